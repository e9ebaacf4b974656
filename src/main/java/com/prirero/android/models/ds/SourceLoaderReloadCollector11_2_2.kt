/*
 * Forwards the JSON text of each non-null cached response to the wrapped string collector,
 * skipping nulls.
 */
package com.prirero.android.models.ds

import o.ResponseEntity as CachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SourceLoaderReloadCollector11_2_2<T : Any?>(
    private val transformed: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(it: T) {
        (it as CachedResponse?)?.responseJson?.let { transformed.emit(it) }
    }
}
