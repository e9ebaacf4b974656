/*
 * Creates a new worker from the shared provider and passes it the URL and file type to upload. Any
 * exception reaches the caller.
 */
package o

import kotlinx.coroutines.CoroutineScope

public class UploadRequest(
    private val miscUtils: MiscUtilsKt,
    private val url: String,
    private val fileType: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val worker = miscUtils.workerProvider.create()
        worker.upload(url, fileType)
    }
}
