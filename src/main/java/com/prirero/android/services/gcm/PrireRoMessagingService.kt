package com.prirero.android.services.gcm

import app.PushRegistration
import com.fasterxml.jackson.core.JsonProcessingException
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.appreload.intents.InAppNotificationIntent
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.utils.ObjectMapperFactory
import o.AppScriptNotifier
import o.AppScriptsPushHandler
import o.Logger
import o.ServiceLocator

/**
 * Receives the app's pushes (Firebase messaging): the message's fields are a NotificationContent (notification_type,
 * eid, pid and its "data" as JSON text). A display notification goes to AppScriptsPushHandler (its handler script or
 * the open conversation may take it, else it is shown), an in-app notification goes to the screens
 * that listen for its name, a live app script runs when its event is the active one, else waits for it behind a notification. A new token registers the current event again.
 */
class PrireRoMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        if (ServiceLocator.miscUtils.isEventSelected) {
            PushRegistration.register(ServiceLocator.miscUtils.event)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val mapper = ObjectMapperFactory.getMapper()
        val content = try {
            val fields = message.data.mapValues { (key, value) -> if (key == "data") mapper.readTree(value) else value }
            mapper.convertValue(fields, NotificationContent::class.java)
        } catch (e: IllegalArgumentException) {
            Logger.warn(e, "Unable to read push: ${message.data}")
            return
        } catch (e: JsonProcessingException) {
            Logger.warn(e, "Unable to read push: ${message.data}")
            return
        }
        when (content) {
            is DisplayMessageContent -> AppScriptsPushHandler(content).handle()
            is InAppNotificationContent -> content.data?.let { data ->
                ServiceLocator.appConfig.sendBroadcast(InAppNotificationIntent(data.notificationName, data.notificationData))
            }
            is LiveAppScriptContent -> AppScriptNotifier(content).handle()
            else -> Logger.info("Push not handled: $content")
        }
    }
}
