/*
 * Retrofit service whose endpoints each take their full address at call time through @Url, so one
 * instance can reach any node. Most calls also attach caller-built headers through @HeaderMap.
 * Request bodies are string-to-any maps serialized by whatever converter the Retrofit instance is
 * built with, and responses are either typed models or raw maps and bodies. Every call suspends,
 * and all but postUnit return Response, so callers check status codes themselves instead of
 * catching HTTP errors; SessionRenewer uses renewSession this way.
 */
package o

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.pushtoken.PushToken
import com.prirero.android.ui.livestream.model.Reactions

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * Keeps Map<String, Any> and List parameters from compiling to wildcard types such as Map<String,
 * ? extends Object>, which Retrofit rejects when it builds the service.
 */
@JvmSuppressWildcards
interface PrireRoApi {

    @GET
    suspend fun fetchAnnotationDocument(
        @Url url: String
    ): Response<PdfAnnotationDocument>

    @POST
    suspend fun postTplInvitation(
        @Url url: String,
        @Body invitation: Map<String, Any>,
        @HeaderMap headers: Map<String, Any>
    ): Response<TplInvitationResponse>

    @POST
    suspend fun postPushToken(
        @Url url: String,
        @Body token: Map<String, Any>,
        @HeaderMap headers: Map<String, Any>
    ): Response<PushToken>

    /**
     * Sends no per-call headers.
     */
    @POST
    suspend fun postAnnotationAnswer(
        @Url url: String,
        @Body answer: Map<String, Any>
    ): Response<PdfAnnotationAnswer>

    /**
     * The ResponseBody is left unparsed, and the caller must read and close it to release the
     * connection.
     */
    @POST
    suspend fun postResponseBody(
        @Url url: String,
        @Body answer: Map<String, Any>,
        @HeaderMap headers: Map<String, Any>
    ): Response<ResponseBody>

    @PUT
    suspend fun putResponseBody(
        @Url url: String,
        @Body answer: Map<String, Any>,
        @HeaderMap headers: Map<String, Any>
    ): Response<ResponseBody>

    @GET
    suspend fun fetchResponseBody(
        @Url url: String,
        @HeaderMap headers: Map<String, Any>
    ): Response<ResponseBody>

    /**
     * The converter parses the reply into a generic map, so numbers and nested objects arrive in
     * whatever types that converter picks.
     */
    @POST
    suspend fun postMap(
        @Url url: String,
        @Body data: Map<String, Any>,
        @HeaderMap headers: Map<String, Any>
    ): Response<Map<String, Any>>

    @GET
    suspend fun fetchMap(
        @Url url: String,
        @HeaderMap headers: Map<String, Any>
    ): Response<Map<String, Any>>

    @GET
    suspend fun fetchMapList(
        @Url url: String,
        @HeaderMap headers: Map<String, Any>
    ): Response<List<Map<String, Any>>>

    @DELETE
    suspend fun deleteMap(
        @Url url: String,
        @HeaderMap headers: Map<String, Any>
    ): Response<Map<String, Any>>

    /**
     * Builds a multipart/form-data request in parameter order: the single part goes first, then
     * every part of the list in list order.
     */
    @Multipart
    @POST
    suspend fun uploadParts(
        @Url url: String,
        @Part part: MultipartBody.Part,
        @Part parts: List<MultipartBody.Part>
    ): Response<Map<String, Any>>

    /**
     * With no Response wrapper, Retrofit's suspend support throws an HttpException on a non-2xx
     * status and discards the body.
     */
    @POST
    suspend fun postUnit(@Url url: String)

    /**
     * SessionRenewer calls this with an empty body and reads only the success flag and the status
     * code.
     */
    @POST
    suspend fun renewSession(
        @Url url: String,
        @Body map: Map<String, Any>,
        @HeaderMap headers: Map<String, Any>
    ): Response<RenewalResponse>

    @POST
    suspend fun postEvent(
        @Url url: String,
        @Body map: Map<String, Any>,
        @HeaderMap headers: Map<String, Any>
    ): Response<PrireRoEvent>

    @GET
    suspend fun fetchNodeInfo(
        @Url url: String,
        @HeaderMap headers: Map<String, Any>
    ): Response<NodeInfo>

    @GET
    suspend fun fetchSession(
        @Url url: String,
        @HeaderMap headers: Map<String, Any>
    ): Response<Session>

    @GET
    suspend fun fetchReactions(
        @Url url: String
    ): Response<Reactions>

    @GET
    suspend fun fetchEventMap(
        @Url url: String,
        @HeaderMap headers: Map<String, Any>
    ): Response<Map<String, Any>>

    @POST
    suspend fun postInvitation(
        @Url url: String,
        @Body invitation: Map<String, Any>
    ): Response<InvitationResponse>
}
