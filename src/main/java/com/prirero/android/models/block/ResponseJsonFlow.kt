/*
 * Flow adapter that collects the upstream entity flow through ResponseJsonCollector on each
 * collection, so downstream receives only non-null JSON strings.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.ResponseEntity as ApiResponse

class ResponseJsonFlow(
    private val flow: Flow<ApiResponse?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ResponseJsonCollector(collector))
    }
}
