/*
 * Adapts a string collector to accept nullable ExceptionHandler items, forwarding only each item's
 * responseJson.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.ResponseEntity as ExceptionHandler

class ExceptionHandlerStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ExceptionHandler?> {
    override suspend fun emit(value: ExceptionHandler?) {
        // Skips null items and items without content.
        value?.responseJson?.let {
            // Suspends until the downstream collector has handled the string.
            collector.emit(it)
        }
    }
}
