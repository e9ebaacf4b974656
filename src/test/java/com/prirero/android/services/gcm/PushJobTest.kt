package com.prirero.android.services.gcm

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.ShadowEventAuthKey
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pushes received by the app's push service: a display notification is shown; a live app script runs at once for
 * the active event, and for another stored event it waits behind a notification until that event is selected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowEventAuthKey::class], instrumentedPackages = ["com.prirero.android.domain.data.model"])
class PushJobTest {

    @Test
    fun pushedDisplayNotificationIsShown() {
        val service = Robolectric.setupService(PrireRoMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("notification_type", "display_notification")
            putString("eid", "ev-spring-2025")
            putString("pid", "p-anna")
            putString("data", """{"message":{"title":"Ben","body":"See you at the keynote"},"notification_group_id":"c1"}""")
        }))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Ben", shadowOf(shown).contentTitle)
        assertEquals("See you at the keynote", shadowOf(shown).contentText)
        assertEquals("ev-spring-2025", shadowOf(shown.contentIntent).savedIntent.getStringExtra("event_id"))
    }

    private val functions = mutableListOf<String>()

    private fun receiveFunctions() = ServiceLocator.appConfig.registerReceiver(object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            functions += intent.getStringExtra("target")!!
        }
    }, IntentFilter(AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION))

    private fun pushLiveAppScript(eid: String) =
        Robolectric.setupService(PrireRoMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("notification_type", "live_app_script")
            putString("eid", eid)
            putString("pid", "p-anna")
            putString("data", """{"message":{"title":"Live poll","body":"Vote now"},
                "app_script":{"path":"actions/open-document","params":{"id":"nav_agenda","source":"push"}}}""")
        }))

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    private fun event(eid: String) = PrireRoEvent(eid, "p-anna", allNavs = mapOf("nav_agenda" to mapOf("_id" to "nav_agenda")))

    @Test
    fun liveAppScriptPushRunsItsScriptForTheActiveEvent() {
        receiveFunctions()
        val event = event("ev-spring-2025")
        ServiceLocator.repository.event = event
        runBlocking { ServiceLocator.miscUtils.selectEvent(event) }

        pushLiveAppScript("ev-spring-2025")

        waitFor { functions.isNotEmpty() }
        assertTrue(functions.single(), functions.single().startsWith("prirero://openNav?"))
    }

    @Test
    fun liveAppScriptPushForAnotherEventWaitsBehindANotificationUntilThatEventIsSelected() {
        receiveFunctions()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val waiting = event("ev-autumn-2025")
        runBlocking { ServiceLocator.database.getUploadWorkerDao().insertEvent(waiting) }

        pushLiveAppScript("ev-autumn-2025")

        waitFor { ServiceLocator.eventTracker.listeners.isNotEmpty() }
        assertEquals("Live poll", shadowOf(shadowOf(manager).allNotifications.single()).contentTitle)
        assertTrue(functions.isEmpty())

        ServiceLocator.repository.event = waiting
        runBlocking { ServiceLocator.miscUtils.selectEvent(waiting) }

        waitFor { functions.isNotEmpty() }
        assertTrue(functions.single(), functions.single().startsWith("prirero://openNav?"))
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
