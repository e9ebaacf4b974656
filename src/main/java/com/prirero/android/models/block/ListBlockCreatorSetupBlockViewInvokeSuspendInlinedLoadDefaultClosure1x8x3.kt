/*
 * Turns a flow of JSON strings into a flow of ListRowBlockInfo lists. Collecting it starts the
 * upstream flow, and ListBlockTypedStringCollector parses each string with the given type
 * reference.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x8x3(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<List<ListRowBlockInfo>>
) : Flow<List<ListRowBlockInfo>> {
    override suspend fun collect(collector: FlowCollector<List<ListRowBlockInfo>>) {
        upstream.collect(
            ListBlockTypedStringCollector(
                collector,
                typeRef
            )
        )
    }
}
