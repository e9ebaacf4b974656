/*
 * Reports a failure to the callback as an IOException with HTTP 401 status, then sets the shared
 * flag to false.
 */
package o

import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicReference

class OnFailureCallback(
    private val callback: (IOException, Int) -> Unit,
    private val flag: AtomicReference<Boolean?>
) : () -> Unit {
    override fun invoke() {
        callback(IOException("{}"), HttpURLConnection.HTTP_UNAUTHORIZED)
        flag.set(false)
    }
}
