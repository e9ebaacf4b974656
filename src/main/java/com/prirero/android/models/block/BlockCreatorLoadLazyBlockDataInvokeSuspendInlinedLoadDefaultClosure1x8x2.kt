package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow which uses a collector to emit a [String]
 * @property upstream A flow which emits [ServiceResponse]s
 */
class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x8x2(private val upstream : Flow<Any?>) : Flow<String> {
    /**
     * Every upstream item goes through LazyBlockStringCollector, so this flow emits only non-null
     * response strings.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LazyBlockStringCollector(collector))
    }
}
