/*
 * Wraps a record flow so that collectors see only non-null responseJson strings, which
 * StacktraceUrlCollector filters on each collect.
 */
package core

import o.ResponseEntity as StoredRecord

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StacktraceUrlFlow(private val flow: Flow<StoredRecord?>) : Flow<String> {

  override suspend fun collect(collector: FlowCollector<String>) {
    return flow.collect(StacktraceUrlCollector(collector))
  }
}
