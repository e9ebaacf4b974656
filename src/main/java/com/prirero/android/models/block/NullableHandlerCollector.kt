/*
 * Forwards each non-null responseJson from incoming nullable values to the wrapped string
 * collector; a null value or null JSON is dropped.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.ResponseEntity as ExceptionHandler

class NullableHandlerCollector(
        private val col: FlowCollector<String>
) : FlowCollector<ExceptionHandler?> {
    override suspend fun emit(value: ExceptionHandler?) {
        val str = value?.responseJson
        str?.let { col.emit(it) }
    }
}
