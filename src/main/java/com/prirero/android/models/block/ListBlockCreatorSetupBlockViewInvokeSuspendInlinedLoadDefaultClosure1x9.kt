/*
 * Suspend callback that ignores its argument and, on every call, marks the loader consumed.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the [loader] as consumed.
 */
class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x9(
        private val loader: SourceLoader
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
