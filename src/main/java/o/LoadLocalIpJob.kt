/*
 * Posts the request map as JSON to a campaign URL and reports the outcome to a LiveData emitter:
 * first Loading, then Success or Error. When invoked, the job builds headers from the promo code,
 * the environment and the device language. It resolves the campaign id through the parser's
 * normalizeUrl and adds the device's local IP as a "localip" query parameter. On the parser's
 * ioDispatcher it serializes the body, runs the call and passes the response with the parse
 * function to the parser's handleResponse.
 */
package o

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import androidx.lifecycle.LiveDataScope as ResultEmitter
import common.DeviceInfo
import common.NetworkInfo
import o.`SystemInfo$BatteryStatus` as RequestConfig

class LoadLocalIpJob(
    private val expected: TplInvitationParser,
    private val campaignId: String,
    private val promoCode: String,
    private val request: Map<String, Any?>,
    private val parse: (ResponseBody) -> TplInvitationResponse,
) : suspend (ResultEmitter<NetworkResult<TplInvitationResponse>>) -> Unit {
    override suspend fun invoke(emitter: ResultEmitter<NetworkResult<TplInvitationResponse>>) {
        // LinkedHashMap keeps the headers in the order they are inserted here.
        val headers: MutableMap<String, String> = LinkedHashMap()
        headers["Accept"] = "application/json"
        headers["Content-Type"] = "application/json"
        headers["branding"] = promoCode
        headers["scheme"] = NetworkConfig().environment.scheme()
        val language: String = DeviceInfo.getSystemIso639Language()
        headers["language"] = language
        headers["deviceId"] = NetworkConfig().environment.deviceId()
        val httpUrl: RequestConfig = RequestConfig(expected.normalizeUrl(campaignId), headers)
        val params: MutableMap<String, String> = LinkedHashMap()
        val localIp: String = NetworkInfo.getIpAddress()
        params["localip"] = localIp
        // Loading is emitted before switching dispatchers, so observers see it before any network
        // work starts.
        emitter.emit(NetworkResult.Loading)
        withContext(expected.ioDispatcher, block = {
            var response: Response? = null
            try {
                val body = RequestBody.create(httpUrl.mediaType, ObjectMapperFactory.getMapper().writeValueAsBytes(request))
                val httpRequest = Request.Builder().url(UrlBuilder.withQuery(httpUrl.url, params)).post(body).headers(httpUrl.headers).build()
                // execute() blocks the calling thread, which is why this whole block runs inside
                // withContext on the I/O dispatcher.
                response = HttpClientProvider.client().newCall(httpRequest).execute()
                emitter.emit(NetworkResult.Success(expected.handleResponse(response, parse)))
            } catch (e: Throwable) {
                // The code is null when the failure happens before execute returns, for example
                // during serialization or connection.
                emitter.emit(NetworkResult.Error(e, response?.code))
            }
        })
    }
}
