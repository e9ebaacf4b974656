package o

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.util.ContentLengthInputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.io.InputStream

/**
 * Glide's fetcher of an image's bytes over OkHttp (the fetcher of Glide's okhttp3 integration, which is not served):
 * a GET of the URL on the app's client (part-analytics-7).
 */
class OkHttpStreamFetcher(private val client: OkHttpClient, private val url: String) : DataFetcher<InputStream> {
    @Volatile
    private var call: Call? = null
    private var stream: InputStream? = null
    private var body: ResponseBody? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val newCall = client.newCall(Request.Builder().url(url).build())
        call = newCall
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onLoadFailed(e)

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body
                body = responseBody
                if (response.isSuccessful && responseBody != null) {
                    val input = ContentLengthInputStream.obtain(responseBody.byteStream(), responseBody.contentLength())
                    stream = input
                    callback.onDataReady(input)
                } else {
                    callback.onLoadFailed(HttpException(response.message, response.code))
                }
            }
        })
    }

    override fun cleanup() {
        try {
            stream?.close()
        } catch (ignored: IOException) {
        }
        body?.close()
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.REMOTE
}
