/*
 * Declares Retrofit suspend endpoints for live stream sync, initial state, acknowledgements and
 * interactions. Each endpoint takes its address per call through @Url. Paired overloads differ by
 * an optional map sent as the request body, which also changes the response type.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface LiveStreamApi {

    @GET
    suspend fun sync(@Url syncUrl: String): Response<LiveStream>

    @POST
    suspend fun sync(@Url syncUrl: String, @Body params: MutableMap<String, Any>): Response<Map<String, Any>>

    @GET
    suspend fun fetch(@Url syncUrl: String): Response<InitialState>

    @POST
    suspend fun fetch(
        @Url syncUrl: String,
        @Body params: MutableMap<String, Any>
    ): Response<PollExecution>

    /**
     * Without a Response wrapper, Retrofit throws an HttpException for a non-2xx status instead of
     * returning it, and the body is discarded.
     */
    @POST
    suspend fun postAck(@Url syncUrl: String)

    @POST
    suspend fun postAck(@Url syncUrl: String, @Body params: MutableMap<String, Any>): Response<Map<String, Any>>

    @POST
    suspend fun postInteraction(@Url syncUrl: String): Response<Interaction>

    @POST
    suspend fun postInteraction(
        @Url syncUrl: String,
        @Body params: MutableMap<String, Any>
    ): Response<Any>
}
