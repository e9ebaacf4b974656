/*
 * A flow of decoded JSON rows, built from an upstream flow of JSON strings by parsing each string
 * with the given type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(
    private val upstream: Flow<String>,
    private val decodeType: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // Nothing is read until collect runs, and each new collection collects upstream again.
        upstream.collect(
            JsonDecodingCollector(
                collector,
                decodeType
            )
        )
    }
}
