/*
 * Turns a flow of JSON strings into a flow of T by routing each item through PostDecodeCollector
 * as it is collected.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostDecodingFlow<T>(
    private val source: Flow<String>,
    private val typeRef: TypeReference<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(PostDecodeCollector(collector, typeRef))
    }
}
