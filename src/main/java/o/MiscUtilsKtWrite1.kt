package o

import o.ResponseEntity as ExceptionHandler

import kotlinx.coroutines.flow.FlowCollector

/** Passes on the message of each incoming [ExceptionHandler] that has one. */
class `MiscUtilsKt$write$1`<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    (value as ExceptionHandler?)?.responseJson?.let { downstream.emit(it) }
  }
}
