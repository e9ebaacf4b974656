package com.prirero.android.models.block

import o.ResponseEntity as ServiceResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * A helper class to standardize a flow collector. This will read the body into a [String] from the flow
 * @property collector The response collector from a flow
 */
class LazyBlockStringCollector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    /**
     * A null value, or a null body from write(), is dropped silently. Nothing is emitted
     * downstream in either case.
     */
    override suspend fun emit(value: Any?) {
        val data = value as ServiceResponse?
        val responseString = data?.responseJson
        responseString?.let { collector.emit(it) }
    }
}
