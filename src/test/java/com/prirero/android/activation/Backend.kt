package com.prirero.android.activation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.result.NetworkResult
import o.ShadowBaseUrl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInServer

/**
 * One stand-in server for the activation tests of a sandbox: ApiClient builds its URLs once from the base URL, so
 * every test of the sandbox talks to the same server (each test uses addresses of its own).
 */
object Backend {
    val server: StandInServer by lazy {
        StandInServer().start(0).also { ShadowBaseUrl.url = it.baseUrl() + "/" }
    }

    /** Starts the app, with the server up and the device online. */
    fun startOnline(): PrireRoActivity {
        server
        goOnline()
        return Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
    }

    /** Tells the app that the device is online (Robolectric's default network has no internet). */
    fun goOnline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /** Idles the main looper until [done]. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Idles the main looper until the LiveData holds a final (non-Loading) result. */
    fun <T> await(data: LiveData<out NetworkResult<T>>): NetworkResult<T> {
        var last: NetworkResult<T>? = null
        data.observeForever { last = it }
        idleUntil { last != null && last !is NetworkResult.Loading }
        return last!!
    }

    fun <T> data(result: NetworkResult<T>): T = (result as NetworkResult.Success<T>).data
}
