/*
 * Fetches an intercepted WebView request and turns the result into a WebResourceResponse or null.
 * The fetch runs as an async block in the given scope and is awaited at once. A successful body is
 * read fully into memory. Images and responses without a content type yield null. JSON bodies are
 * also handed to the app script executor as a map, and every served body goes out under the
 * constructor's mimeType. Failures are logged with the URL, the referer and the HTTP code, and
 * then yield null.
 */
package o

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.io.ByteArrayInputStream
import o.Logger as ErrorLogger
import o.PrireRoWebView as WebViewContainer

class WebResourceFetchTask(
    private val mimeType: String,
    private val url: String,
    private val referer: String,
    private val request: WebResourceRequest,
    private val webViewContainer: WebViewContainer,
    private val webSettingsSetup: WebViewContainer.InterceptedRequest?,
    private val webViewClientSetup: WebViewContainer.ViewClient
) : suspend (CoroutineScope) -> WebResourceResponse? {

    override suspend fun invoke(scope: CoroutineScope): WebResourceResponse? {

        // Calling await right after async suspends this call until the closure finishes. Its
        // NetworkResult is then checked as Success or Error below.
        val result = scope.async(
            block = RumRawEventAddErrorAudioAttributesImplBaseParcelizerDeferredResultClosure1x1(
                request,
                webViewContainer,
                referer,
                webSettingsSetup,
                webViewClientSetup
            )
        ).await()

        when (result) {
            is NetworkResult.Success -> {
                // The body stream is read once here and closed by use; later steps work on these
                // bytes, not the stream.
                val bodyBytes = result.data.byteStream().use { it.readBytes() }
                // A missing content type returns null. Subtypes not listed here, for example html,
                // fall through and are served.
                when (result.data.contentType()?.subtype ?: return null) {
                    // Images are not intercepted
                    "gif",
                    "png",
                    "jpeg",
                    "svg",
                    "svg+xml" -> return null
                    "json" -> {
                        // The JSON text is decoded as UTF-8, read into a generic Map, and then
                        // treated as a map of string values.
                        val map: Map<String, String?> =
                            ObjectMapperFactory.getMapper().readValue(
                                String(bodyBytes, Charsets.UTF_8),
                                Map::class.java
                            ) as Map<String, String?>
                        // Once the events are handled, the same JSON bytes are still returned to
                        // the page.
                        ServiceLocator.appScriptsExecutor.handleEvents(map)
                    }
                }
                // The body bytes are served as received, with UTF-8 as the declared charset,
                // whatever charset the server used.
                return WebResourceResponse(
                    mimeType,
                    "UTF-8",
                    ByteArrayInputStream(bodyBytes)
                )
            }

            else -> {
                // Any result that is not Success is treated as an Error here.
                val error = result as NetworkResult.Error
                ErrorLogger.logError(
                    error.exception, "Unable to process url: \n $url \n $referer," +
                            "\n error code: ${error.httpCode}"
                )
            }
        }

        // Only the error branch reaches this line, because every success path returns inside its
        // own branch.
        return null
    }
}
