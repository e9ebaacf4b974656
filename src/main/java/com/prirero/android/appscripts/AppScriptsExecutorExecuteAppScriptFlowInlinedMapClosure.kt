/*
 * Wraps an untyped flow as a Flow<T> whose values are each converted to the type held in typeRef.
 */
package com.prirero.android.appscripts

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppScriptsExecutorExecuteAppScriptFlowInlinedMapClosure<T>(
    private val flow: Flow<Any?>,
    private val typeRef: TypeReference<T>,
): Flow<T> {
    /**
     * Conversion runs value by value, and only while a collector is collecting.
     */
    override suspend fun collect(collector: FlowCollector<T>) =
        flow.collect(
            AppScriptsExecutorConvertingCollector(collector, typeRef)
        )
}
