package com.prirero.android.appscripts

import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.flow.collect

/**
 * Runs the AppScript [jsSourceName] with [params], reporting the outcome
 * through [successCallback] or [errorCallback].
 */
suspend fun AppScriptsExecutor.executeAppScript(
    jsSourceName: String,
    params: Map<String, Any>,
    successCallback: () -> Unit,
    errorCallback: (Throwable) -> Unit
) {

    val appScript = AppScriptInfo(jsSourceName, params)

    // The flow's values are discarded; collecting only drives the script so the callbacks fire.
    executeAppScriptFlow<Any>(appScript, successCallback, errorCallback).collect()
}
