package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Holds the event the app currently shows; [write] keeps it and stores it in the database.
 */
class PrireRoRepository(val database: PrireRoDB) {

    lateinit var event: PrireRoEvent

    val isEventInitialized: Boolean
        get() = this::event.isInitialized

    /** The current user is the participant of the event the app shows. */
    val currentUser: PrireRoEvent
        get() = event

    private val api: ApiProvider by lazy { ServiceLocator.retrofit.create(ApiProvider::class.java) }

    fun hasCurrentUser(): Boolean = isEventInitialized

    suspend fun write(event: PrireRoEvent) {
        this.event = event
        database.getUploadWorkerDao().insertEvent(event)
    }

    /** The activation code of the act link the app was opened with; logging out clears it. */
    val selectedActCode = AtomicReference("")

    /** Keeps [event] installed, but no longer as the active one. */
    suspend fun deactivateEvent(event: PrireRoEvent) {
        event.activeEvent = false
        database.getUploadWorkerDao().insertEvent(event)
    }

    inline fun <reified T> getDataFlow(endpoint: String, headers: Map<String, String>, cache: Boolean): Flow<T> =
        dataFlow("GET", endpoint, null, headers, cache, jacksonTypeRef<T>())

    inline fun <reified T> postDataFlow(endpoint: String, params: Map<String, Any>, headers: Map<String, String>, cache: Boolean): Flow<T> =
        dataFlow("POST", endpoint, params, headers, cache, jacksonTypeRef<T>())

    /**
     * Requests [endpoint] and stores the response per end point, parameters hash and event. With [cache] on and a
     * response, emits the stored response each time it changes; otherwise (also when the request fails) emits the
     * stored response once, or nothing when none is stored.
     */
    fun <T> dataFlow(
        method: String,
        endpoint: String,
        params: Map<String, Any>?,
        headers: Map<String, String>,
        cache: Boolean,
        typeRef: TypeReference<T>
    ): Flow<T> = flow {
        val appEIDPID = if (isEventInitialized) event.appEIDPID else ""
        val paramsHash = params?.hashCode() ?: 0
        val response = runCatching { request(method, endpoint, params, headers, cache, appEIDPID, paramsHash) }.getOrNull()
        val dao = database.getUploadWorkerDao()
        if (cache && response != null) {
            emitAll(
                dao.getResponseFlow(endpoint, paramsHash, appEIDPID)
                    .distinctUntilChanged()
                    .mapNotNull { it?.responseJson }
                    .map { ObjectMapperFactory.getMapper().readValue(it, typeRef) }
            )
        } else {
            dao.getResponse(endpoint, paramsHash, appEIDPID)?.responseJson?.let {
                emit(ObjectMapperFactory.getMapper().readValue(it, typeRef))
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Sends the request and stores the response body as JSON text; without [cache] the HTTP cache is bypassed.
     */
    private suspend fun request(
        method: String,
        endpoint: String,
        params: Map<String, Any>?,
        headers: Map<String, String>,
        cache: Boolean,
        appEIDPID: String,
        paramsHash: Int
    ): String {
        val finalHeaders = LinkedHashMap<String, String>()
        if (!cache) {
            finalHeaders["Cache-Control"] = "no-cache"
        }
        finalHeaders.putAll(headers)
        val response = if (method == "POST") {
            api.request(endpoint, params ?: emptyMap(), finalHeaders)
        } else {
            api.raw(endpoint, finalHeaders)
        }
        if (!response.isSuccessful) {
            throw IOException(response.errorBody()?.string())
        }
        val body = ObjectMapperFactory.getMapper().writeValueAsString(response.body())
        database.getUploadWorkerDao().insertResponse(ResponseEntity(endpoint, appEIDPID, paramsHash, body))
        return body
    }
}
