/*
 * Resumes a suspended caller with the token string once the request succeeds.
 */
package o

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TokenSuccessListener(private val continuation: Continuation<String>) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any) {
        // A non-String result throws ClassCastException here, and the continuation is not resumed.
        val token = result as String
        continuation.resume(token)
    }
}
