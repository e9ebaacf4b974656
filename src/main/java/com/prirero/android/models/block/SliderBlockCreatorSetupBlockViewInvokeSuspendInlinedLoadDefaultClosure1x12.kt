/*
 * Suspending callback that ignores the value it receives and only calls markConsumed on the
 * SourceLoader it was given.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoader

class SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x12(
    private val sourceLoader: SourceLoader
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        sourceLoader.markConsumed()
    }
}
