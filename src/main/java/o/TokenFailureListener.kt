/*
 * Resumes a suspended caller with an IllegalArgumentException when the token request fails.
 */
package o

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class TokenFailureListener(private val continuation: Continuation<String>) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        // The received exception is not passed on, so callers see only this message.
        continuation.resumeWithException(IllegalArgumentException("Impossible to retrieve fcm token"))
    }
}
