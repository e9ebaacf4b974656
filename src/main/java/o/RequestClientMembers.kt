package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import okhttp3.MultipartBody
import retrofit2.Response

/*
 * Request-client members the first commit's files call under other names than the tree's
 * MiscUtilsKt, its ApiProvider and the DAO have; each one is that member under its called name.
 */

/** The client's database (the repository the request closures read the cache from). */
val MiscUtilsKt.repository: PrireRoDB get() = database

/** The client's retrofit service. */
val MiscUtilsKt.apiService: ApiProvider get() = api

/** The event the app shows, or null before one is selected. */
val MiscUtilsKt.currentEvent: PrireRoEvent? get() = getCurrentEvent()

/** `MiscUtilsKt.fetch` called in its static form, the client first. */
suspend fun MiscUtilsKt.Companion.fetch(client: MiscUtilsKt, url: String) = client.fetch(url)

/** Rows with their nested "value" and "doc" maps merged in. */
fun MiscUtilsKt.Companion.convertRows(rows: List<*>): List<Any?> = flattenRows(rows)

fun MiscUtilsKt.Companion.objectMapper() = mapper

/** Hands out the app's request client. */
object ApiClientProvider {
    fun provideApiClient(): MiscUtilsKt = ServiceLocator.miscUtils
}

/** A POST of a JSON body with headers ([ApiProvider.request]). */
suspend fun ApiProvider.post(path: String, body: Map<String, Any?>, headers: Map<String, String>): Response<Any> =
    request(path, body, headers)

/** A GET with the given headers whose body is a JSON object ([ApiProvider.requestWithParams]). */
@Suppress("UNCHECKED_CAST")
suspend fun ApiProvider.fetch(url: String, params: Map<String, Any?>): Response<Map<String, Any>> =
    requestWithParams(url, params) as Response<Map<String, Any>>

/** A multipart POST, the first part before the others, through the app's retrofit ([PrireRoApi.uploadParts]). */
suspend fun ApiProvider.upload(url: String, part: MultipartBody.Part, parts: List<MultipartBody.Part>) =
    ServiceLocator.actionDataApi.uploadParts(url, part, parts)

/** The database's one DAO, under the names its callers use. */
fun PrireRoDB.cacheDao(): UploadWorkerDao = getUploadWorkerDao()

fun PrireRoDB.statusDao(): UploadWorkerDao = getUploadWorkerDao()

fun PrireRoDB.createUploadWorker(): UploadWorkerDao = getUploadWorkerDao()

/** The cached response of [url] for the parameters' hash and the event, observed. */
fun UploadWorkerDao.observe(url: String?, paramsHash: Int, appEIDPID: String?) = getResponseFlow(url, paramsHash, appEIDPID)

fun UploadWorkerDao.observeStatus(url: String?, paramsHash: Int, appEIDPID: String?) =
    getResponseFlow(url, paramsHash, appEIDPID)

/** The cached response of [url] for the parameters' hash and the event, read once. */
suspend fun UploadWorkerDao.fetch(url: String?, paramsHash: Int, appEIDPID: String?) = getResponse(url, paramsHash, appEIDPID)

/** The number of stored events (as `MiscUtilsClosure9` reads it). */
suspend fun UploadWorkerDao.execute() = getEventsCount()

/** The cached response's JSON. */
val ResponseEntity.body: String? get() = responseJson

/** The decoders' working state under the names their files use. */
typealias IndexState = DecodeState

typealias CharArrayDecoder = DecoderState
