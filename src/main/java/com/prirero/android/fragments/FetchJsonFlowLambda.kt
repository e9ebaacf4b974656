/*
 * Builds a flow of JSON rows for a POST endpoint by first attempting the request, then serving
 * responses stored in the upload worker DAO under the URL, header hash and appEIDPID.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class FetchJsonFlowLambda(
    private val useCache: Boolean,
    private val utils: MiscUtilsKt,
    private val url: String,
    private val headers: Map<String, Any?>,
    private val typeReference: TypeReference<List<Map<String, Any>>>,
    private val params: Map<String, Any?>
) : suspend (FlowCollector<List<Map<String, Any>>>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<List<Map<String, Any>>>) {
      // Any exception from the request becomes null, and the result is used only in the null check
      // below.
      val resp = runCatching {
        utils.request(
            "POST",
            url,
            headers as Map<String, Any>,
            params as Map<String, String>,
                useCache
        )
      }.getOrNull()

      // The live path needs caching on and a successful request; otherwise at most one stored row
      // is decoded and emitted once.
      if (useCache && resp != null) {
        // Emit every distinct stored response, decoded
        val decodeType = MapListTypeReferenceD()
        val hash = utils.event.appEIDPID ?: ""
        // Keying on headers.hashCode() makes maps with equal contents share one stored entry.
        val resRead = utils.database.getUploadWorkerDao().getResponseFlow(url, headers.hashCode(), hash)
        collector.emitAll(
            JsonDecodingFlow(StringFlowAdapter(resRead.distinctUntilChanged()), decodeType)
                .flowOn(utils.dispatcher)
        )
      } else {
        val hash = utils.event.appEIDPID ?: ""
        val resp = utils.database.getUploadWorkerDao().getResponse(url, headers.hashCode(), hash)
        if (resp != null) {
          collector.emit(MiscUtilsKt.mapper.readValue(resp.responseJson, typeReference))
        }
      }
  }
}
