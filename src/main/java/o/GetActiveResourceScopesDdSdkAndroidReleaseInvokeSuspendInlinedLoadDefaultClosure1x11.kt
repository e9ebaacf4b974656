/*
 * Sends a POST for the path, then emits the stored response kept by the upload worker DAO, keyed
 * by path, header hash and app id. With streaming on and a non-null reply, it emits each distinct
 * change of that row, extracted as text and decoded on the client's dispatcher. Otherwise it reads
 * the row once and decodes it with the given type reference.
 */
package o

import o.MiscUtilsKt as ResourceClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class GetActiveResourceScopesDdSdkAndroidReleaseInvokeSuspendInlinedLoadDefaultClosure1x11(
  private val streamResults: Boolean,
  private val client: ResourceClient,
  private val path: String,
  private val headers: Map<String, String>,
  private val typeReference: TypeReference<*>,
  private val body: Map<String, String>
) : suspend (FlowCollector<Any?>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<Any?>) {
    // A failed request gives a null text, so the code falls back to the one-shot cache read below
    // instead of throwing.
    val text = runCatching { client.request("POST", path, headers, body, isStatic = streamResults) }.getOrNull()
    if (streamResults && text != null) {
      val detailsType = ConversationDetailsTypeRefB()
      // The event is set late; until then an empty app id is used
      val appId = try {
        client.event.appEIDPID
      } catch (e: UninitializedPropertyAccessException) {
        ""
      }

      val cached = client.database
        .getUploadWorkerDao()
        .getResponseFlow(path, headers.hashCode(), appId)
        .distinctUntilChanged()

      JsonDecodingFlowB(StringExtractingFlow(cached), detailsType)
        .flowOn(client.dispatcher)
        .also { collector.emitAll(it) }
    } else {
      val appEid = try {
        client.event.appEIDPID
      } catch (e: UninitializedPropertyAccessException) {
        ""
      }
      val cacheState = client.database.getUploadWorkerDao().getResponse(path, headers.hashCode(), appEid)

      // With no stored row, nothing is emitted and the flow completes empty.
      if (cacheState != null) {
        val result = ResourceClient.mapper.readValue(cacheState.responseJson, typeReference)
        collector.emit(result)
      }
    }
  }
}
