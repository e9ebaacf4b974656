/*
 * Answers every call with one openNav event for the nav_newmeeting nav, shown fullscreen and
 * modal; the event, script info and localizer are never read.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.Localizer

class OpenNewMeetingAction: NavigationAction() {

    override fun handleAppScript(event: PrireRoEvent, info: AppScriptInfo, scriptContext: Localizer): Map<String, Any>? {
        val throughNav = mapOf(
            "_id" to "nav_newmeeting",
            "fullscreen" to true,
            "modal" to true)
        val method = "openNav"
        return wrapAsMapOfEvents(listOf(mapOf("method" to method, "params" to throughNav)))
    }
}
