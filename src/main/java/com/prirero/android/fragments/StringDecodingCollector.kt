/*
 * Passes on the responseJson text of each response; null responses or null text emit nothing.
 */
package com.prirero.android.fragments

import o.ResponseEntity as JsonResponse
import kotlinx.coroutines.flow.FlowCollector

class StringDecodingCollector(private val collector: FlowCollector<String>) :
    FlowCollector<JsonResponse?> {
    override suspend fun emit(value: JsonResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
