/*
 * Collector that passes each non-null responseJson string downstream, in arrival order.
 */
package com.prirero.android.models.agenda

import o.ResponseEntity as ExceptionHandler
import kotlinx.coroutines.flow.FlowCollector

class NonNullMessageCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ExceptionHandler?> {
    override suspend fun emit(value: ExceptionHandler?) {
        // A null value and a null responseJson are both dropped without notice.
        value?.responseJson?.let { message ->
            collector.emit(message)
        }
    }
}
