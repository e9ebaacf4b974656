/*
 * Suspending callback that ignores its argument and calls markConsumed on the loader it was built
 * with.
 */
package com.prirero.android.models.agenda

import com.prirero.android.models.ds.SourceLoader

/** Marks the [loader]'s source as consumed. */
class MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x12(
    private val loader: SourceLoader
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
