package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class GetActiveResourceScopesDdSdkAndroidReleaseInvokeSuspendInlinedLoadDefaultClosure1x7<T>(
  private val client: ResourceClient,
  private val path: String,
  private val parameters: Map<String, Any?>?,
  private val forceNew: Boolean,
  private val typeReference: TypeReference<T>
) : suspend (FlowCollector<T>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<T>) {
    // Unlike the cache-warming variant, request failures propagate to the collector here.
    val text = client.request("GET", path, body = parameters, forceNew = forceNew)

    // convertValue maps the response object rather than parsing text, so it must already be a
    // Jackson-mappable value.
    ResourceClient.mapper().convertValue(text, typeReference)
      .also { collector.emit(it) }
  }
}
