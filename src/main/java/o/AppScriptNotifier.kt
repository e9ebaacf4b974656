/*
 * Handles a push that carries an app script for an event, running the script at once when that
 * event is selected and active and otherwise deferring it. Deferring saves the script info as JSON
 * in encrypted preferences under the event's appEIDPID, posts a high-priority notification and
 * registers an active-event listener. When the event later becomes active, the listener calls
 * restore, which runs and deletes the stored script, then cancels the notification.
 */
package o

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle

import androidx.core.content.edit

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.launch
import app.MainApplication

class AppScriptNotifier(notificationContent: LiveAppScriptContent) :
    PushHandler<LiveAppScriptContent.LiveAppScriptsData>(notificationContent) {

    override fun handle() {
        // Without the payload there is nothing to run or show, so the push is dropped after
        // logging.
        if (data.data == null) {
            Logger.log("Got app scripts push without the data: $data")
            return
        }

        val eid = data.eventId
        val pid = data.personId
        val push = data.data.nonActiveEventMessage
        val scriptInfo = data.data.appScriptInfo
        // All four values are needed later, and checking these local vals here also lets the
        // coroutine use them as non-null.
        if (eid == null || pid == null || scriptInfo == null || push == null) {
            Logger.log("Malformed push app scripts data: $data")
            return
        }

        // We will execute appscripts only when the event is live
        scope().launch(dispatcher()) {
            if (ServiceLocator.miscUtils.isEventSelected) {
                val roomObject = ServiceLocator.eventTracker
                // Both conditions must hold for the script to run at once; if either fails, the
                // script is deferred below.
                if (roomObject.isEventActive(eid, pid)) {
                    NotificationHelper.runAppScript(scriptInfo, null, null)
                    return@launch
                }
            }

            val event = eventDao.getEvent(eid, pid)
                ?: throw RuntimeException("No event found for given eid/pid: $eid/$pid")

            // Saving before the listener is registered means restore can find the script, and a
            // later push for the same event overwrites it under the same key.
            saveAppScript(event, scriptInfo)

            val targetEventInfo: TargetEventInfo? = data
            val bundle = targetEventInfo?.let {
                Bundle().apply {
                    putString("event_id", it.eventId)
                    putString("person_id", it.personId)
                    putBoolean("live_interactivity", true)
                }
            }
            val notification = NotificationHelper.createBuilder(
                NotificationHelper.Priority.HIGH,
                push.title,
                push.body,
                bundle
            ).build()
            // The id is computed from the eventId and personId pair, so the cancel in the listener
            // gets the same value and removes this notification.
            NotificationHelper.postNotification(arrayOf(data.eventId, data.personId).contentHashCode(), notification)

            ServiceLocator.eventTracker.addListener(event, object : EventTracker.ActiveEventListener {
                override fun onEventActive(event: PrireRoEvent) {
                    restore(event)

                    val notificationManager = MainApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(arrayOf(data.eventId, data.personId).contentHashCode())
                }
            })
        }
    }

    companion object {
        fun saveAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo) {
            val json = ObjectMapperFactory.getMapper().writeValueAsString(appScriptInfo)
            ServiceLocator.encryptedPrefs("legal_encrypted_shared_prefs").edit {
                putString(event.appEIDPID, json)
            }
        }

        @JvmStatic
        fun restore(event: PrireRoEvent) {
            val preferences = ServiceLocator.encryptedPrefs("legal_encrypted_shared_prefs")

            // With no stored entry nothing runs; the entry is removed only after executeAppScript
            // returns, so each saved script is run once.
            preferences.getString(event.appEIDPID, null)?.let { json ->
                val typeRef = object : TypeReference<AppScriptInfo>() {}

                val info = ObjectMapperFactory.getMapper().readValue(json, typeRef)

                ServiceLocator.appScriptsExecutor.executeAppScript(info)

                preferences.edit {
                    remove(event.appEIDPID)
                }
            }
        }
    }
}
