/*
 * Flow callback that ignores the value it receives and only calls markConsumed on the loader.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoader

class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x12(
        private val loader: SourceLoader
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
