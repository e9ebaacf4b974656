package com.prirero.android.contentupdates

import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A content update arriving over the event's websocket (a nav/update signal) is taken by the content update
 * manager started for the event and kept as the event's new menu uuid. The socket's URL comes from a hidden
 * helper, so the test hands the socket's message to the app's socket listener behind that read.
 */
@RunWith(RobolectricTestRunner::class)
class ContentUpdatesJobTest {

    @Test
    fun navUpdateSignalOverTheWebsocketIsKeptForTheEvent() {
        val event = PrireRoEvent("ev-spring-2025", "p-anna")
        ServiceLocator.repository.event = event
        ServiceLocator.contentUpdateManager.start(false)

        ServiceLocator.webSocketManager.SocketListener().onMessage(NoSocket,
            """{"signal":{"type":"nav/update","uuid":"menu-7"}}""")

        val dao = ServiceLocator.database.getUploadWorkerDao()
        val end = System.currentTimeMillis() + 5_000
        while (runBlocking { dao.getContentUuids(event.appEIDPID) }?.uuids?.get("MENU_UPDATE") != "menu-7" &&
            System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("menu-7", runBlocking { dao.getContentUuids(event.appEIDPID) }?.uuids?.get("MENU_UPDATE"))
    }

    /** The socket a signal came on; nothing is sent back. */
    internal object NoSocket : WebSocket {
        override fun request() = Request.Builder().url("http://localhost/").build()
        override fun queueSize() = 0L
        override fun send(text: String) = true
        override fun send(bytes: ByteString) = true
        override fun close(code: Int, reason: String?) = true
        override fun cancel() {}
    }
}
