/*
 * Relays a notification inside the app: execute binds the parameters to InAppNotificationParams
 * and broadcasts its name and data as an InAppNotificationIntent through the app config.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.appreload.intents.InAppNotificationIntent
import o.ServiceLocator

open class PostInAppNotificationFunction : UIPrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // A null result ends execute, and nothing is broadcast.
        val params = this.getParameters(InAppNotificationParams::class.java) ?: return

        val name = params.name
        val notificationData = params.notificationData

        //send via the intent
        ServiceLocator.appConfig.sendBroadcast(InAppNotificationIntent(name, notificationData))
    }

    /**
     * Jackson fills these from the name and data keys. data keeps insertion order because it is a
     * LinkedHashMap.
     */
    open class InAppNotificationParams {
        @JsonProperty("name")
        var name: String? = null
        @JsonProperty("data")
        var notificationData: LinkedHashMap<String, Any?>? = null
    }

    companion object {
        private const val TAG = "PostInAppNotificationFunction"
    }
}
