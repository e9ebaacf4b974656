/*
 * Presents a flow of strings as a flow of ListRowBlockInfo lists. Collecting it starts the
 * upstream flow, and ListBlockTypedCollector parses each string with the given type reference
 * before passing it on.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x4(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<List<ListRowBlockInfo>>
) : Flow<List<ListRowBlockInfo>> {
    override suspend fun collect(collector: FlowCollector<List<ListRowBlockInfo>>) {
        upstream.collect(
            ListBlockTypedCollector(
                collector,
                typeRef
            )
        )
    }
}
