/*
 * Retrofit call that POSTs a map body to a caller-supplied URL and ignores the response body.
 */
package o

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface PostMapApi {
    @POST
    suspend fun postMap(@Url url: String, @Body map: Map<String, Any>): Response<Unit>
}
