package o

import o.MiscUtilsKt as ResourceClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class GetActiveResourceScopesDdSdkAndroidReleaseInvokeSuspendInlinedLoadDefaultClosure1x7<T>(
  private val client: ResourceClient,
  private val path: String,
  private val parameters: Map<String, String>,
  private val forceNew: Boolean,
  private val typeReference: TypeReference<T>
) : suspend (FlowCollector<T>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<T>) {
    // Unlike the cache-warming variant, request failures propagate to the collector here.
    val text = client.request("GET", path, headers = parameters, isStatic = forceNew)

    // The response is the body's JSON text; reading it throws if it can't form a T.
    ResourceClient.mapper.readValue(text, typeReference)
      .also { collector.emit(it) }
  }
}
