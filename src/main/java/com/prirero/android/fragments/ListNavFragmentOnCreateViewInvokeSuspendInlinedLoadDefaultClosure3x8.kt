/*
 * Reads the stored response for the path and event from the database, decodes it as a list of maps
 * and emits the first result.
 */
package com.prirero.android.fragments

import o.MiscUtilsKt as ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class ListNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x8(
    private val client: ApiClient,
    private val path: String
) : suspend (FlowCollector<List<Map<String, Any>>?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Map<String, Any>>?>, value: Any?) {
        // The event is set late; until then an empty id is used.
        val eid = try {
            client.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val reference = MapListTypeReference()
        val flow = client.database.getUploadWorkerDao().getResponseFlow(path, 0, eid).distinctUntilChanged()

        // The upstream database reads and decoding run on the client's dispatcher.
        val flow1 = DecodingFlow(MappedFlow(flow), reference).flowOn(client.dispatcher)
        // firstOrNull cancels after one value and yields null if the flow ends without emitting.
        val first = flow1.firstOrNull()

        collector.emit(first)
    }
}
