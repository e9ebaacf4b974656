/*
 * Ignores the emitted value and only marks the loader consumed, whatever the value is.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoader

class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x12(
    private val loader: SourceLoader
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
