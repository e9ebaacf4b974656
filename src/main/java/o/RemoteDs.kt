package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * Reads a nav doc's remote data source: [path] is taken relative to the current event's node url.
 */
object RemoteDs {

    fun url(path: String, params: List<Pair<String, String>>): HttpUrl {
        val base = ServiceLocator.miscUtils.event.nodeUrl.trimEnd('/')
        return (base + "/" + path.trimStart('/')).toHttpUrl().newBuilder().apply {
            params.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
    }

    /**
     * Fails with an IllegalStateException on any status other than 200.
     */
    suspend fun fetch(url: HttpUrl): Map<String, Any?> = withContext(Dispatchers.IO) {
        ServiceLocator.httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            check(response.code == 200) { "Remote data source answered ${response.code}" }
            ObjectMapperFactory.getMapper().readValue(response.body!!.string(), object : TypeReference<Map<String, Any?>>() {})
        }
    }
}
