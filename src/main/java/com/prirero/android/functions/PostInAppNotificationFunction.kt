package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.appreload.intents.InAppNotificationIntent
import shared.App
import o.AppConfig
import shared.ServiceLocator
import o.SyncNotification

open class PostInAppNotificationFunction : UIPrireRoFunction() {

    override fun execute(fragment: Fragment) {
        val params = this.getParameters(InAppNotificationParams::class.java) ?: return

        //send via the shared flow
        val name = params.name
        val notificationData = params.notificationData
        ServiceLocator.getNotificationBus().events
            .tryEmit(SyncNotification(
                name = name,
                data = notificationData ?: emptyMap()
            ))

        //send via the intent
        AppConfig.getInstance(App.instance).send(InAppNotificationIntent(name, notificationData))
    }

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
