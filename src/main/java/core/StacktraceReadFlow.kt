/*
 * Turns a flow of JSON strings into a flow of decoded lists of maps. Each collect subscribes
 * upstream through a fresh StacktraceReadCollector.
 */
package core

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StacktraceReadFlow(
    private val flow: Flow<String>,
    private val type: TypeReference<List<Map<String, Any>>>) : Flow<List<Map<String, Any>>> {

  override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
    return flow.collect(StacktraceReadCollector(collector, type))
  }
}
