package com.prirero.android.appscripts

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Talks to the event's server for app scripts: posts a script's params and reads its JSON result.
 * ServiceLocator builds one and [register]s it; the executor reaches it as its repository.
 */
class AppScriptsSync(
    val okHttpClient: OkHttpClient,
    val scope: CoroutineScope,
    val context: Context,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /** POSTs [body] as JSON to [url]; a GET when [body] is null. */
    suspend fun request(url: String, body: Any?): NetworkResult<Any?> = withContext(ioDispatcher) {
        try {
            val builder = Request.Builder().url(url)
            if (body != null) {
                builder.post(mapper.writeValueAsString(body).toRequestBody(JSON))
            }
            okHttpClient.newCall(builder.build()).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful) {
                    NetworkResult.Error(IOException("HTTP ${response.code} for $url"), response.code)
                } else {
                    NetworkResult.Success(if (text.isEmpty()) null else mapper.readValue(text, Any::class.java))
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val mapper = ObjectMapper()

        @Volatile
        @JvmStatic
        var instance: AppScriptsSync? = null
            private set

        @JvmStatic
        fun register(sync: AppScriptsSync) {
            instance = sync
        }
    }
}
