package com.prirero.android.appscripts

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the non-null "response" entry of each script result map.
class AppScriptsExecutorResponseCollector(private val collector: FlowCollector<Any>): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throws ClassCastException if a result is not a Map; missing and null responses are both
        // dropped.
        val response = (value as Map<*, *>)["response"]
        if (response != null) {
            collector.emit(response)
        }
    }
}
