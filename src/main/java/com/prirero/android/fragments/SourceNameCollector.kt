/*
 * Forwards the responseJson string of each upstream setupExceptionHandler value. Null values and
 * null responseJson fields are skipped, so nothing is emitted for them.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.ResponseEntity as setupExceptionHandler

class SourceNameCollector(
    private val collector: FlowCollector<String?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as setupExceptionHandler?)?.let {
            it.responseJson?.let { sourceName ->
                collector.emit(sourceName)
            }
        }
    }
}
