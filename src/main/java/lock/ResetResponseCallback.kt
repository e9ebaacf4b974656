package lock

import o.RecoveryEmailRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** Hands the answer to an app lock reset request to its callback: a success, or the failure with its cause. */
class ResetResponseCallback(private val callback: RecoveryEmailRequest.Callback) : Callback {
    override fun onFailure(call: Call, e: IOException) = callback.onFailure(e)

    override fun onResponse(call: Call, response: Response) = response.use {
        if (it.isSuccessful) callback.onSuccess() else callback.onFailure(IOException("HTTP " + it.code))
    }
}
