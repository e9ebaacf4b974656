/*
 * Emits the first decoded value stored for url. DAO records pass through StacktraceUrlFlow, which
 * keeps only non-null responseJson strings, then through StacktraceReadFlow, which decodes each
 * string into a list of maps.
 */
package core

import o.MiscUtilsKt as MiscUtils

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class GetStacktraceInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val kt: MiscUtils,
    private val url: String) : suspend (FlowCollector<List<Map<String, Any>>?>, Any?) -> Unit {

  override suspend fun invoke(collector: FlowCollector<List<Map<String, Any>>?>, value: Any?) {

    val typeReference = StacktraceListTypeReference()

    // without an event the query runs with an empty id
    val event = kt.event
    val eid = if (event != null) event.appEIDPID else ""

    val resultFlow = kt.database.getUploadWorkerDao().getResponseFlow(url, 0, eid).distinctUntilChanged()

    val flow = StacktraceReadFlow(StacktraceUrlFlow(resultFlow), typeReference).flowOn(kt.dispatcher)
    // firstOrNull stops collecting after one element, so the collector gets a single list, or null
    // if the flow ends empty.
    collector.emit(flow.firstOrNull())
  }
}
