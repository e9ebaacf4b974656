/*
 * Bridges an OkHttp asynchronous call to a suspended coroutine. A response resumes the
 * continuation with that response, and an I/O failure resumes it with the exception. Invoking the
 * object as a function cancels the call.
 */
package o

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ResponseCallback(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>
) :
    Callback, Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        try {
            // Any error from cancelling is swallowed, so this handler never throws.
            call.cancel()
        } catch (ignored: Throwable) {
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call, e: IOException) {
        // A failure on a cancelled call is not passed to the continuation.
        if (call.isCanceled()) {
            return
        } else {
            continuation.resumeWithException(e)
        }
    }
}
