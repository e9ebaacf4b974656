/*
 * Narrows a flow of script result maps to their non-null "response" entries.
 */
package com.prirero.android.appscripts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppScriptsExecutorExecuteAppScriptFlowInlinedMapNotNullClosure(private val flow: Flow<Any?>): Flow<Any> {
    /**
     * Upstream values must be Maps, or the collector's cast throws.
     */
    override suspend fun collect(collector: FlowCollector<Any>) =
        flow.collect(AppScriptsExecutorResponseCollector(collector))
}
