/*
 * Builds a form body from the parts and posts it with the sync's OkHttp client on its IO
 * dispatcher, so the call blocks only that dispatcher. The outcome always comes back as a
 * NetworkResult rather than a thrown exception.
 */
package o

import com.prirero.android.appscripts.AppScriptsSync
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.Request

/**
 * Posts an app script's files and its "params" part to [url] as multipart form data; the JSON
 * answer is read as [AppScriptsSync.request] reads it.
 */
suspend fun AppScriptsSync.sendMultipartPart(
    url: String,
    parts: List<MultipartBody.Part>,
    paramsPart: MultipartBody.Part
): NetworkResult<Any?> = withContext(ioDispatcher) {
    try {
        // Parts go in list order, with paramsPart always last.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .apply { parts.forEach { addPart(it) } }
            .addPart(paramsPart)
            .build()
        // use closes the response even when parsing throws.
        okHttpClient.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                NetworkResult.Error(IOException("HTTP ${response.code} for $url"), response.code)
            } else {
                // An empty body gives Success(null), not a parse error.
                NetworkResult.Success(if (text.isEmpty()) null else ObjectMapperFactory.getMapper().readValue(text, Any::class.java))
            }
        }
    } catch (e: Exception) {
        // A bad URL, a network failure or unparsable JSON ends here, with no status code.
        NetworkResult.Error(e)
    }
}
