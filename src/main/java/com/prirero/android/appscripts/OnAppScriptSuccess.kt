/*
 * Handles the result's events, then runs the optional success callback, swallowing anything it
 * throws.
 */
package com.prirero.android.appscripts

internal suspend fun AppScriptsExecutor.onAppScriptSuccess(
        result: Map<String, Any>?,
        successCallback: (() -> Unit)?
) {
    handleEvents(result)
    runCatching { successCallback?.invoke() }
}
