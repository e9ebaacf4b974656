/*
 * Adapters that executeAppScriptFlow plugs into its chain. remoteFetch defers the server call
 * until collection. The two handler factories capture the executor and its optional callbacks in
 * lambdas that forward to the executor's error and success routines.
 */
package com.prirero.android.appscripts

import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Runs [appScriptInfo] on the event's server; emits the result map on success.
 */
fun AppScriptsExecutor.remoteFetch(appScriptInfo: AppScriptInfo): Flow<Map<String, Any>> =
    flow { collectAppScriptResult(this, appScriptInfo) }

@Suppress("UNCHECKED_CAST")
fun <T> catchHandler(
    executor: AppScriptsExecutor,
    errorCallback: ((e: Throwable) -> Unit)? = null
): suspend FlowCollector<T>.(Throwable) -> Unit = {
    executor.handleAppScriptError(this as FlowCollector<Map<String, Any>>, it, errorCallback)
}

/**
 * A non-null value that is not a map fails this cast with ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
fun onEachHandler(
    executor: AppScriptsExecutor,
    successCallback: (() -> Unit)? = null
): suspend (Any?) -> Unit = {
    executor.onAppScriptSuccess(it as Map<String, Any>?, successCallback)
}

fun Flow<Any?>.mapNotNullFlow(): Flow<Any> = AppScriptsExecutorExecuteAppScriptFlowInlinedMapNotNullClosure(this)
