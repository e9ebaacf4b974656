/*
 * Sends a GET request when invoked and never emits to the collector; any Exception from the
 * request is logged and not rethrown.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import o.MiscUtilsKt as UploadRequest
import o.Logger as ErrorLogger

class HttpGetLambda constructor(
    private val request: UploadRequest,
    private val url: String,
    private val headers: Map<String, Any>,
    private val params: Boolean
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        try {
            // The headers map is passed as the data argument, while the request headers are left
            // empty.
            request.request("GET", url, data = headers, headers = emptyMap(), isStatic = params)
        } catch (th: Exception) {
            ErrorLogger.logError(th)
        }
    }

}
