/*
 * Collector adapter that unwraps each response entity into its raw JSON string, dropping null
 * entities and entities whose JSON is null.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.ResponseEntity as ApiResponse

class ResponseJsonCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ApiResponse?> {

    override suspend fun emit(value: ApiResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
