/*
 * Wraps a string flow so that each collected string reaches the collector as a decoded T, one per
 * item, in order.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodingFlow<T>(
    private val source: Flow<String>,
    private val typeRef: TypeReference<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(DecodingCollector(collector, typeRef))
    }
}
