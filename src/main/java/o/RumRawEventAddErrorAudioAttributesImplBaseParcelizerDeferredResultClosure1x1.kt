package o

import android.webkit.WebResourceRequest
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * The fetch of a WebResourceFetchTask: sends the web view's [request] to [referer] through the app's
 * ElementSource, with the headers and body the page's interceptor script recorded ([intercepted]). A
 * response without a body or with an error status, and any exception, become an Error.
 */
class RumRawEventAddErrorAudioAttributesImplBaseParcelizerDeferredResultClosure1x1(
    private val request: WebResourceRequest,
    private val webView: PrireRoWebView,
    private val referer: String,
    private val intercepted: PrireRoWebView.InterceptedRequest?,
    private val client: PrireRoWebView.ViewClient
) : suspend (CoroutineScope) -> NetworkResult<ResponseBody> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<ResponseBody> = withContext(Dispatchers.IO) {
        try {
            val response = ServiceLocator.elementSource.call(request, referer, referer, intercepted)
            val body = response.body
            if (response.isSuccessful && body != null) {
                NetworkResult.Success(body)
            } else {
                response.close()
                NetworkResult.Error(IOException(response.message), response.code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
