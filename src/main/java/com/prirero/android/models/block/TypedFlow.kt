/*
 * Flow adapter paired with TypedCollector: each collect wraps the downstream collector, so
 * upstream JSON strings arrive parsed as T.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedFlow<T>(
        private val flow: Flow<String>,
        private val typeRef: TypeReference<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Emissions follow the upstream one-to-one and in order, with no buffering.
        flow.collect(TypedCollector(collector, typeRef))
    }
}
