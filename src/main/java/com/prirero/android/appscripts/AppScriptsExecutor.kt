/*
 * Runs one app script as a flow and routes its result to the executor's success and error
 * routines. A non-null local answer is used as is; otherwise remoteFetch supplies the result when
 * the flow is collected. catchHandler and onEachHandler wrap the raw results. These are then
 * narrowed to non-null values, typed and passed through a last onEach, and flowOn moves all
 * upstream work to dispatcher. executeAppScript launches that flow in scope, and handleEvents
 * turns a result's "events" into local EXECUTE_PRIRERO_FUNCTION broadcasts.
 */
package com.prirero.android.appscripts

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.espresso.idling.CountingIdlingResource
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Runs app scripts: locally when [localAppScriptsExecutor] handles the path, otherwise on the
 * event's server. The "events" of a result are run as functions through the
 * EXECUTE_PRIRERO_FUNCTION broadcast.
 */
class AppScriptsExecutor(
    val context: Context,
    val repository: AppScriptsSync,
    val localAppScriptsExecutor: LocalAppScriptsExecutor,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Shared by every flow built here; each collection increments it in onStart, so Espresso sees
     * the executor as busy while its count is above zero.
     */
    val espressoIdlingResource = CountingIdlingResource("AppScriptsExecutor")

    /**
     * Emits the script's "response" converted to [T]; its events run first, then [successCallback].
     * Errors go to [errorCallback] and end the flow empty.
     */
    inline fun <reified T> executeAppScriptFlow(
        appScriptInfo: AppScriptInfo,
        noinline successCallback: (() -> Unit)? = null,
        noinline errorCallback: ((Throwable) -> Unit)? = null
    ): Flow<T> {
        // Called eagerly when the flow is built, not when it is collected; null means the device
        // does not answer this path.
        val localResult = localAppScriptsExecutor.executeAppScriptFlowLocally(appScriptInfo)
        // catch sits after onStart and before onEach, so failures of either source reach the error
        // handler while onEach sees only results.
        val results: Flow<Any?> = (localResult?.let { flowOf(it) }
            ?: flow { emitAll(remoteFetch(appScriptInfo)) })
            .onStart { espressoIdlingResource.increment() }
            .catch(catchHandler(this, errorCallback))
            .onEach(onEachHandler(this, successCallback))
        return AppScriptsExecutorExecuteAppScriptFlowInlinedMapClosure(
            results.mapNotNullFlow(),
            object : AppScriptsExecutorExecuteAppScriptFlowInlinedJacksonTypeRefClosure<T>() {}
        )
            .onEach(AppScriptsExecutorExecuteAppScriptInvokeSuspendInlinedExecuteAppScriptFlowClosure2x3(this))
            .flowOn(dispatcher)
    }

    /**
     * Gives Java callers a form without the error callback.
     */
    @JvmOverloads
    fun executeAppScript(appScriptInfo: AppScriptInfo, errorCallback: ((Throwable) -> Unit)? = null) {
        scope.launch {
            executeAppScriptFlow<Any?>(appScriptInfo, null, errorCallback).collect()
        }
    }

    fun executeAppScript(path: String, params: Map<String, Any>) {
        executeAppScript(AppScriptInfo(path, params))
    }

    /**
     * Sends each {"method", "params"} entry of [result]'s "events" as a function url to the activity.
     */
    fun handleEvents(result: Map<*, *>?) {
        val events = result?.get("events") as? List<*> ?: return
        for (event in events) {
            // Entries that are not maps or lack a string "method" are skipped, not fatal.
            val method = (event as? Map<*, *>)?.get("method") as? String ?: continue
            val params = mapper.writeValueAsString(event["params"] ?: emptyMap<String, Any>())
            val intent = Intent(EXECUTE_PRIRERO_FUNCTION)
                .putExtra("target", "prirero://$method?" + URLEncoder.encode(params, "UTF-8"))
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    companion object {
        const val EXECUTE_PRIRERO_FUNCTION = "com.prirero.android.EXECUTE_PRIRERO_FUNCTION"

        private val mapper = ObjectMapper()
    }
}
