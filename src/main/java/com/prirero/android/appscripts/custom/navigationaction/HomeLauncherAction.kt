package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.EventTheme
import o.Localizer

/**
 * Presents the home launcher's nav document, as resolved by the open-document flow; null when
 * there is none.
 */
class HomeLauncherAction(private val navDoc: Map<String, Any>?, private val theme: EventTheme) : NavigationAction() {
    override fun handleAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: Localizer): Map<String, Any>? =
        navDoc?.let { wrapAsMapOfEvents(listOf(mapOf("method" to "presentNav", "params" to it))) }
}
