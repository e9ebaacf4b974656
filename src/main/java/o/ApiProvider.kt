/*
 * Each suspend call returns the Retrofit Response as it is, so callers see non-2xx results and
 * must check them; the overloads differ by HTTP method, by how data is sent (a @Body map the
 * converter serializes, @FieldMap form fields or a @QueryMap) and by whether a header map goes
 * along.
 */
package o

import com.prirero.android.activation.data.TplInvitationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The requests MiscUtilsKt makes to the event's node; every call takes the full url, so the
 * Retrofit base url is not used by them.
 */
@JvmSuppressWildcards
interface ApiProvider {
    @GET
    suspend fun raw(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<Any>

    @POST
    suspend fun request(
        @Url url: String,
        @Body params: Map<String, Any?>,
        @HeaderMap headers: Map<String, Any?>
    ): Response<Any>

    /** A GET without headers (ReactionsFetcher reads a stream's reactions). */
    @GET
    suspend fun fetch(@Url url: String): Response<Any>

    @GET
    suspend fun requestWithParams(@Url url: String, @HeaderMap headers: Map<String, Any?>): Response<Any>

    @PATCH
    suspend fun patch(
        @Url path: String,
        @Body body: Map<String, Any?>,
        @HeaderMap headers: Map<String, Any?>
    ): Response<Any>

    @POST
    suspend fun post(@Url path: String, @Body body: Map<String, Any?>): Response<Any>

    /**
     * Same HTTP method as the two-argument post; the extra header map selects this overload, and
     * neither of its maps takes null values.
     */
    @POST
    suspend fun post(
        @Url url: String,
        @Body params: Map<String, Any>,
        @HeaderMap headers: Map<String, String>
    ): Response<Any>

    @PUT
    suspend fun put(@Url path: String, @Body body: Map<String, Any?>): Response<Any>

    @FormUrlEncoded
    @PUT
    suspend fun put(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap fields: Map<String, Any>
    ): Response<Any>

    /**
     * The only call typed to TplInvitationResponse, so the converter parses its body into that
     * type instead of Any.
     */
    @FormUrlEncoded
    @POST
    suspend fun postForm(
        @Url url: String,
        @HeaderMap headers: Map<String, Any>,
        @FieldMap fields: Map<String, String>
    ): Response<TplInvitationResponse>

    /**
     * The defaults let callers pass just the url, and an empty query map adds nothing to it.
     */
    @DELETE
    suspend fun delete(
        @Url url: String,
        @HeaderMap headers: Map<String, String> = emptyMap(),
        @QueryMap parameters: Map<String, String> = emptyMap()
    ): Response<Any>

    @GET
    suspend fun get(@Url path: String, @QueryMap parameters: Map<String, Any?>): Response<Any>
}
