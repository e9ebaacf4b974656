/*
 * Drives PrireRoMessagingService directly. Each push is a RemoteMessage built from a Bundle
 * holding notification_type, eid, pid and a JSON data string, and each one goes to a newly set-up
 * service. Before pushing, tests set the app's state: foreground or background through the app's
 * lifecycle observer, the active event through the repository and miscUtils.selectEvent, and
 * stored events through the upload-worker DAO. Outcomes are read from the shadow
 * NotificationManager, from broadcasts caught by receivers registered on ServiceLocator.appConfig,
 * from the event tracker's listeners and from PushRegistration's pending storage. Asynchronous
 * results are awaited with idleUntil.
 */
package com.prirero.android.services.gcm

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import app.PushRegistration
import java.net.URL
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.prirero.android.activation.Backend.idleUntil
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.ShadowEventAuthKey
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import androidx.lifecycle.ProcessLifecycleOwner
import app.AppLifecycleObserver
import app.AppStateMonitor
import com.prirero.android.PrireRoActivity
import org.junit.Assert.assertEquals
import shared.LiveSessionActivity
import stubs.server.StandInServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Pushes received by the app's push service: a display notification is shown, unless the app is shown and the open
 * conversation takes it (a failing handler script still shows it); a live app script runs at once for
 * the active event, and for another stored event it waits behind a notification until that event is selected; a push
 * whose data isn't JSON is dropped. A new push token registers the current event with its server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowEventAuthKey::class], instrumentedPackages = ["com.prirero.android.domain.data.model"])
class PushJobTest {

    /**
     * A getter, so the NotificationManager is fetched from the application on each use.
     */
    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * setupService creates a new service instance for every push.
     */
    private fun pushDisplayNotification(eid: String, data: String) =
        Robolectric.setupService(PrireRoMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("notification_type", "display_notification")
            putString("eid", eid)
            putString("pid", "p-anna")
            putString("data", data)
        }))

    /** The app in the foreground (its screen started) or not, as the process lifecycle tells the app's observer. */
    private fun appInForeground(foreground: Boolean) {
        // The cast fails unless the monitor's observer is an AppLifecycleObserver.
        val observer = AppStateMonitor.getLifecycleObserver() as AppLifecycleObserver
        if (foreground) {
            // In the foreground case, an activity is started as the shown screen before the
            // observer is told.
            Robolectric.buildActivity(PrireRoActivity::class.java).setup()
            observer.onStart(ProcessLifecycleOwner.get())
        } else {
            observer.onStop(ProcessLifecycleOwner.get())
        }
    }

    @Test
    fun pushedDisplayNotificationIsShown() {
        appInForeground(false)
        // The event is stored first, so a push for it can be shown while the app is in the
        // background.
        runBlocking { ServiceLocator.database.getUploadWorkerDao().insertEvent(event("ev-spring-2025")) }
        pushDisplayNotification("ev-spring-2025", "{broken") // data that isn't JSON: the push is dropped
        pushDisplayNotification("ev-spring-2025", """{"message":{"title":"Ben","body":"See you at the keynote"},"notification_group_id":"c1",
            "notification_app_script":{"path":"chats/open-chat","params":{"_id":"c1"}}}""")

        idleUntil { shadowOf(manager).allNotifications.isNotEmpty() }
        // single() also proves that the broken push added no notification.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Ben", shadowOf(shown).contentTitle)
        assertEquals("See you at the keynote", shadowOf(shown).contentText)
        // Tapping the notification opens an intent that carries the event id.
        assertEquals("ev-spring-2025", shadowOf(shown.contentIntent).savedIntent.getStringExtra("event_id"))
    }

    /** The event's url is read from a class named in a hidden table; behind that read it is the stand-in's. */
    @Implements(className = "o.ClassResolver")
    class ShadowEventUrl {
        companion object {
            /**
             * Ignores all three arguments and always returns EventUrl's class.
             */
            @JvmStatic @Implementation
            fun resolve(key: Char, offset: Int, length: Int): Any = EventUrl::class.java
        }
    }

    /**
     * For example, a node url of "<base>/node" gives "<base>/node/api/v1/eid/ev-spring-2025". The
     * node url here carries no trailing slash.
     */
    object EventUrl {
        @JvmStatic
        fun write(nodeUrl: String, eid: String) = "$nodeUrl/api/v1/eid/$eid"
    }

    /** A new token (Firebase's, from the push token stand-in) registers the current event with its server and empties its pending retry. */
    @Test
    @Config(shadows = [ShadowEventUrl::class], instrumentedPackages = ["o.ClassResolver"])
    fun aNewTokenRegistersTheCurrentEvent() {
        val server = StandInServer().start(0)
        try {
            activeEvent("ev-spring-2025", server.baseUrl() + "/node")
            // Queues a pending registration for the current event. The new token should clear it.
            PushRegistration.storage.addPendingRegistration(ServiceLocator.miscUtils.event)
            val token = FirebaseMessaging.getInstance().token.result

            Robolectric.setupService(PrireRoMessagingService::class.java).onNewToken(token)

            // The pending list empties once the server has taken the registration.
            idleUntil { PushRegistration.storage.pending.all.isEmpty() }
            // Reading the event's push path back from the server shows that the token was stored.
            assertTrue(URL(server.baseUrl() + "/node/api/v1/eid/ev-spring-2025/push").readText().contains(token))
        } finally {
            server.stop()
        }
    }

    /**
     * %s is filled by format with the handler script path. Each test can then choose a handler
     * that succeeds or one that fails.
     */
    private val chatMessage = """{"message":{"title":"Ben","body":"See you at the keynote"},"notification_group_id":"c1",
        "notification_app_script":{"path":"chats/open-chat","params":{"_id":"c1"}},
        "handle_message_app_script":{"path":"%s","params":{"_id":"c1"}}}"""

    /**
     * nodeUrl defaults to empty for tests that never reach a server. The event is set in the
     * repository, selected and stored in the database.
     */
    private fun activeEvent(eid: String, nodeUrl: String = "") {
        val event = event(eid).copy(nodeUrl = nodeUrl)
        ServiceLocator.repository.event = event
        runBlocking {
            ServiceLocator.miscUtils.selectEvent(event)
            ServiceLocator.database.getUploadWorkerDao().insertEvent(event)
        }
    }

    @Test
    fun displayPushForAChatWhileTheAppIsShownReloadsTheConversationInsteadOfNotifying() {
        appInForeground(true)
        activeEvent("ev-spring-2025")
        val reloads = mutableListOf<String>()
        // Collects the message_info of each "notify_or_reload_conversation" broadcast.
        ServiceLocator.appConfig.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                reloads += intent.getStringExtra("message_info")!!
            }
        }, IntentFilter("notify_or_reload_conversation"))

        // Only the handler script: the push is not shown on its own, and the seen event looks the chat up there.
        pushDisplayNotification("ev-spring-2025", """{"message":{"title":"Ben","body":"See you at the keynote"},
            "handle_message_app_script":{"path":"chats/handle-new-message-from-push","params":{"_id":"c1"}}}""")

        idleUntil { reloads.isNotEmpty() }
        assertTrue(reloads.single(), reloads.single().contains("See you at the keynote"))
        // Beyond the reload carrying the pushed body, nothing may appear in the notification
        // shade.
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun displayPushWhoseHandlerScriptFailsIsShownAsANotification() {
        appInForeground(true)
        activeEvent("ev-spring-2025")

        // With chats/mark-as-received as the handler, the script fails, and the push must fall
        // back to a notification.
        pushDisplayNotification("ev-spring-2025", chatMessage.format("chats/mark-as-received"))

        idleUntil { shadowOf(manager).allNotifications.isNotEmpty() }
        assertEquals("Ben", shadowOf(shadowOf(manager).allNotifications.single()).contentTitle)
    }

    /**
     * The stream id serves as the group id, the doc_id and the suffix of execution_id.
     */
    private fun pollPush(streamId: String, title: String) = """{"message":{"title":"$title","body":"Vote now"},
        "notification_group_id":"$streamId","ctx":"polls","type":"vote","execution_id":"x-$streamId","doc_id":"$streamId",
        "notification_app_script":{"path":"actions/open-document","params":{"id":"$streamId"}}}"""

    @Test
    fun pollPushForTheStreamBeingWatchedIsDroppedAndForAnotherStreamShown() {
        val server = StandInServer().start(0)
        try {
            appInForeground(true)
            activeEvent("ev-spring-2025", server.baseUrl() + "/live")
            // Watching ls-keynote is what marks that stream's poll as the one to drop.
            val session = Robolectric.buildActivity(LiveSessionActivity::class.java,
                LiveSessionActivity.newIntent(RuntimeEnvironment.getApplication(), "Panel", "ls-keynote")).setup()

            pushDisplayNotification("ev-spring-2025", pollPush("ls-keynote", "Keynote poll"))
            pushDisplayNotification("ev-spring-2025", pollPush("ls-workshop", "Workshop poll"))

            idleUntil { shadowOf(manager).allNotifications.isNotEmpty() }
            // Sleeping and idling once more leaves time for a late keynote notification to appear.
            // single() then proves it was dropped, not merely slow.
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Workshop poll", shadowOf(shadowOf(manager).allNotifications.single()).contentTitle)
            session.destroy()
        } finally {
            server.stop()
        }
    }

    /**
     * Targets collected by receiveFunctions. Each test instance starts with an empty list.
     */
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

    /**
     * The event carries nav_agenda, the nav the live script's open-document action names.
     */
    private fun event(eid: String) = PrireRoEvent(eid, "p-anna", allNavs = mapOf("nav_agenda" to mapOf("_id" to "nav_agenda")))

    @Test
    fun liveAppScriptPushRunsItsScriptForTheActiveEvent() {
        receiveFunctions()
        val event = event("ev-spring-2025")
        ServiceLocator.repository.event = event
        runBlocking { ServiceLocator.miscUtils.selectEvent(event) }

        pushLiveAppScript("ev-spring-2025")

        idleUntil { functions.isNotEmpty() }
        assertTrue(functions.single(), functions.single().startsWith("prirero://openNav?"))
    }

    @Test
    fun liveAppScriptPushForAnotherEventWaitsBehindANotificationUntilThatEventIsSelected() {
        receiveFunctions()
        // The same NotificationManager as the manager property, fetched once here.
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val waiting = event("ev-autumn-2025")
        runBlocking { ServiceLocator.database.getUploadWorkerDao().insertEvent(waiting) }

        pushLiveAppScript("ev-autumn-2025")

        // A listener on the event tracker shows that the script is waiting for its event to be
        // selected.
        idleUntil { ServiceLocator.eventTracker.listeners.isNotEmpty() }
        assertEquals("Live poll", shadowOf(shadowOf(manager).allNotifications.single()).contentTitle)
        assertTrue(functions.isEmpty())

        ServiceLocator.repository.event = waiting
        // Selecting the waiting event is what lets its script run.
        runBlocking { ServiceLocator.miscUtils.selectEvent(waiting) }

        idleUntil { functions.isNotEmpty() }
        assertTrue(functions.single(), functions.single().startsWith("prirero://openNav?"))
        // Once the script has run, its notification is removed.
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
