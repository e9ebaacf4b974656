/*
 * Sends a GET request through MiscUtils and emits the response, parsed by Jackson, as one list of
 * ListRowBlockInfo. Request failures are not caught, so they reach the caller before anything is
 * emitted.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.MiscUtilsKt as MiscUtils
import com.prirero.android.utils.ObjectMapperFactory

class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x7(
    private val misc: MiscUtils,
    private val endpoint: String,
    private val headers: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<List<ListRowBlockInfo>>
) {

    suspend operator fun invoke(collector: FlowCollector<List<ListRowBlockInfo>>) {
        // Parsing waits until the request returns, so each call emits at most one list.
        val result = misc.request(
            method = "GET",
            endpoint = endpoint,
            headers = headers,
            isStatic = cache
        )
        // The response string is parsed as JSON text; a shape mismatch throws to the caller
        // uncaught.
        collector.emit(ObjectMapperFactory.getMapper().readValue(result, typeRef))
    }
}
