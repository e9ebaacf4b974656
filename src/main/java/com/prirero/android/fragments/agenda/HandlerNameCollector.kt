/*
 * Forwards only the responseJson of non-null documents; a null document or null JSON is skipped
 * without emitting anything.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import o.ResponseEntity as CachedDocument

internal class HandlerNameCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedDocument?> {
    override suspend fun emit(value: CachedDocument?) =
        value?.responseJson?.let { collector.emit(it) } ?: Unit
}
