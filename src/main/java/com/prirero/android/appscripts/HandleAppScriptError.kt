/*
 * Logs an app script failure, passes it to the optional error callback, then decrements
 * espressoIdlingResource.
 */
package com.prirero.android.appscripts

import kotlinx.coroutines.flow.FlowCollector
import o.Logger.logError

internal suspend fun AppScriptsExecutor.handleAppScriptError(
        collector: FlowCollector<Map<String, Any>>,
        it: Throwable,
        errorCallback: ((e: Throwable) -> Unit)?
) {
    logError(it)
    errorCallback?.invoke(it)
    espressoIdlingResource.decrement()
}
