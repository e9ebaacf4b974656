/*
 * Forwards the responseJson of each record, skipping null records and records whose responseJson
 * is null.
 */
package core

import o.ResponseEntity as StoredRecord

import kotlinx.coroutines.flow.FlowCollector

class StacktraceUrlCollector(private val collector: FlowCollector<String>) : FlowCollector<StoredRecord?> {

  override suspend fun emit(payload: StoredRecord?) {

    val url = payload?.responseJson

    if (url != null) {
      collector.emit(url)
    }
  }
}
