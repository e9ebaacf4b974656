package com.prirero.android.activation

import android.os.Looper
import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import o.ShadowBaseUrl
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * One stand-in server for the activation tests of a sandbox: ApiClient builds its URLs once from the base URL, so
 * every test of the sandbox talks to the same server (each test uses addresses of its own).
 */
object Backend {
    val server: StandInServer by lazy {
        StandInServer().start(0).also { ShadowBaseUrl.url = it.baseUrl() + "/" }
    }

    /** Idles the main looper until the LiveData holds a final (non-Loading) result. */
    fun <T> await(data: LiveData<out NetworkResult<T>>): NetworkResult<T> {
        var last: NetworkResult<T>? = null
        data.observeForever { last = it }
        val end = System.currentTimeMillis() + 10_000
        while (last == null || last is NetworkResult.Loading) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return last!!
    }

    fun <T> data(result: NetworkResult<T>): T = (result as NetworkResult.Success<T>).data
}
