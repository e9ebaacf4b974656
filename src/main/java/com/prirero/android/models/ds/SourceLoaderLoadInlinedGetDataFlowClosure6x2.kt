/*
 * Maps a flow of response records to their responseJson strings and skips null records or records
 * with no JSON.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import o.ResponseEntity as DataRecord

class SourceLoaderLoadInlinedGetDataFlowClosure6x2(
        private val source: Flow<*>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect {
            // Items that are not DataRecord throw ClassCastException.
            val str = (it as DataRecord?)?.responseJson

            if (null != str) {
                collector.emit(str)
            }
        }
    }
}
