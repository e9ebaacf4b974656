/*
 * Sends a GET for the path with the parameters as headers and reports any exception instead of
 * rethrowing it. It never emits, so its flow always completes empty.
 */
package o

import o.MiscUtilsKt as ResourceClient

import kotlinx.coroutines.flow.FlowCollector

class GetActiveResourceScopesDdSdkAndroidReleaseInvokeSuspendInlinedLoadDefaultClosure1x5<T>(
  private val client: ResourceClient,
  private val path: String,
  private val parameters: Map<String, String>,
  private val forceNew: Boolean
) : suspend (FlowCollector<T>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<T>) {
    try {
      client.request("GET", path, headers = parameters, isStatic = forceNew)
    } catch (throwable: Exception) {
      ErrorReporter.report(throwable)
    }
  }
}
