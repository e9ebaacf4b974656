/*
 * Answers the open-agenda script on the device with one openNav event carrying the event's agenda
 * nav document.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.Localizer

/**
 * Opens the event's nav_agenda node; null when the event has none.
 */
class OpenAgendaAction : NavigationAction() {
    override fun handleAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: Localizer): Map<String, Any>? {
        // A missing or non-map entry yields null; appScriptInfo and trHelper are not read.
        val navDoc = event.allNavs["nav_agenda"] as? Map<*, *> ?: return null
        return wrapAsMapOfEvents(listOf(mapOf("method" to "openNav", "params" to navDoc)))
    }
}
