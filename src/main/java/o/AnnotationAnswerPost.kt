package o

import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

/**
 * Posts a document's annotations ({"doc": ...}) to the annotation url; the answer names the stored document and
 * whether it was created or updated.
 */
class AnnotationAnswerPost(private val url: String,
                           private val body: Map<String, Any>) : suspend (CoroutineScope) -> NetworkResult<PdfAnnotationAnswer> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<PdfAnnotationAnswer> {
        return try {
            val result = ServiceLocator.retrofit.create(PrireRoApi::class.java).postAnnotationAnswer(url, body)
            if (result.isSuccessful) {
                NetworkResult.Success(result.body()!!)
            } else {
                NetworkResult.Error(IOException(result.errorBody()?.string()), result.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
