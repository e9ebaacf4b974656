/*
 * Sends a multipart upload of one part plus a list of further parts to the given URL, and reports
 * the outcome as a NetworkResult instead of throwing.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody

class MiscUtilsClosure27(private val utils: MiscUtilsKt, private val url: String, private val part: MultipartBody.Part, private val parts: List<MultipartBody.Part>) : suspend (CoroutineScope) -> NetworkResult<Any?> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any?> {
        return try {
            val result = utils.api.upload(
                url = url,
                part = part,
                parts = parts,
            )

            if (result.isSuccessful()) {
                // a successful response without a body ends up as an Error via the catch below
                NetworkResult.Success(result.body()!!)
            } else {
                NetworkResult.Error(IOException(result.errorBody()?.string()), result.raw().code)
            }
        } catch (e: Exception) {
            // Any exception from the upload or from the body check, including a
            // CoroutineCancellationException, is returned here as an Error built from the
            // exception alone.
            NetworkResult.Error(e)
        }
    }
}
