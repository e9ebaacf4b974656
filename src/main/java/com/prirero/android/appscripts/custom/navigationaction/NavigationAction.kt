package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.Localizer

/**
 * An app script answered on the device; the result has the form of a server result, whose
 * "events" AppScriptsExecutor.handleEvents runs as functions. Null when it cannot be answered here.
 */
abstract class NavigationAction {
    abstract fun handleAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: Localizer): Map<String, Any>?
}

/** A script result carrying [events], each a map of "method" and "params". */
fun wrapAsMapOfEvents(events: List<Map<String, Any>>): Map<String, List<Map<String, Any>>> = mapOf("events" to events)
