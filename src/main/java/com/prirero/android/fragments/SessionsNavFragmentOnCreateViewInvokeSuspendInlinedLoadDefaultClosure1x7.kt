/*
 * Sends a GET request through DataRepository, decodes the returned text with DataRepository.mapper
 * into the caller's type, and emits that single result.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt as DataRepository
import kotlinx.coroutines.flow.FlowCollector

class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x7(
    private val accessor: DataRepository,
    private val url: String,
    private val queryParams: Map<String, Any>,
    private val includeDeviceParams: Boolean,
    private val typeReference: TypeReference<*>
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Passes an empty map as the fourth argument and passes includeDeviceParams through
        // unchanged.
        val responseStr = accessor
            .request("GET", url, queryParams, emptyMap(), includeDeviceParams)
        // The target type comes only from typeReference; if parsing throws, nothing is emitted.
        DataRepository.mapper
            .readValue(responseStr, typeReference)
            .let { response ->
                collector.emit(response)
            }
    }
}
