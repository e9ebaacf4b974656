/*
 * Retrofit GET calls to a full URL: one parses the body into a map, the other ignores the body.
 */
package o

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

@Suppress("FunctionName", "UNUSED")
interface UrlRequestApi {

    @GET
    suspend fun requestJson(@Url endpoint: String): Response<Map<String, Any?>>

    @GET
    suspend fun request(@Url endpoint: String): Response<Unit>

    companion object
}
