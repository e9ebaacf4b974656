/*
 * Fetches a URL as an InputStream for Glide by enqueueing an OkHttp request and passing the
 * outcome to a data callback. write parses the URL, builds the request, stores the Call and
 * enqueues a ResponseCallback that holds this fetcher. That callback stores the response body back
 * on the fetcher, then delivers either the body's byte stream or an exception.
 * IconCompatParcelizer cancels the stored call and read closes the body, so both only act once
 * write and the response have set those fields.
 */
package o

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import o.Logger as getStartReason
import o.onCleared
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class OkHttpStreamFetcher(
    private val client: Call.Factory,
    private val url: String
) : onCleared<InputStream> {
    // Set by the response callback so that cleanup can close it
    internal var responseBody: ResponseBody? = null

    /**
     * Volatile because write assigns it on the calling thread while IconCompatParcelizer may read
     * it from another thread to cancel.
     */
    @Volatile
    private var call: Call? = null
    private var stream: InputStream? = null

    override fun read() {
        stream?.close()
        responseBody?.close()
    }

    override fun IconCompatParcelizer() {
        call?.cancel()
    }

    override fun AudioAttributesCompatParcelizer(): DataSource {
        return DataSource.REMOTE
    }

    override fun write(priority: Priority, callback: onCleared.IconCompatParcelizer<in InputStream>) {
        // A malformed URL is logged and reported through the callback, and the null result means
        // no request is built or enqueued.
        val parsedUrl = try {
            URL(url)
        } catch (e: MalformedURLException) {
            getStartReason.logError(e)
            callback.read(MalformedURLException("Following url: $url is malformed"))
            null
        }
        if (parsedUrl != null) {
            val request = Request.Builder().url(parsedUrl).build()
            call = client.newCall(request)
            call?.enqueue(ResponseCallback(callback, this))
        }
    }

    override fun RemoteActionCompatParcelizer(): Class<InputStream> {
        return InputStream::class.java
    }

    class ResponseCallback internal constructor(
        private val callback: onCleared.IconCompatParcelizer<in InputStream>,
        private val fetcher: OkHttpStreamFetcher
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            callback.read(e)
        }

        override fun onResponse(call: Call, response: Response) {
            // Stored before the success check so read can also close the body of error responses.
            fetcher.responseBody = response.body
            if (response.isSuccessful) {
                val body = fetcher.responseBody
                if (body != null) {
                    callback.read(body.byteStream())
                } else {
                    callback.read(HttpException("respondBody is null", 404))
                    return
                }
            } else {
                // A non-success response becomes an HttpException carrying the response's own
                // message and status code.
                callback.read(HttpException(response.message, response.code))
            }
        }
    }
}
