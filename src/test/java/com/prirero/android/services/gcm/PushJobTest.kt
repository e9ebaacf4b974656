package com.prirero.android.services.gcm

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A display notification pushed for an event is shown by the app's push service. */
@RunWith(RobolectricTestRunner::class)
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
}
