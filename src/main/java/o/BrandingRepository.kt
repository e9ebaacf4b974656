/*
 * Fetches one brand's branding with a blocking OkHttp call on the calling thread and wraps the
 * outcome in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Request

/** Loads the branding of [brand] from the app's backend. */
class BrandingRepository(val brand: String, val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * Any exception, whether from the network or from parsing, is returned as an Error instead of
     * being thrown.
     */
    fun fetchBranding(): NetworkResult<Map<String, Any>> = try {
        val request = Request.Builder().url(baseUrl() + "branding/" + brand).build()
        // use closes the response, and with it the connection, on every path.
        ServiceLocator.httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                NetworkResult.Error(IllegalStateException("Branding request failed: " + response.code), response.code)
            } else {
                // A missing body becomes an empty string, which Jackson cannot parse, so the catch
                // turns it into an Error.
                val body = response.body?.string().orEmpty()
                NetworkResult.Success(ObjectMapperFactory.getMapper().readValue(body, BrandingManager.MapTypeReference()))
            }
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
