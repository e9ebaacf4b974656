/*
 * A suspend callback that ignores the value it receives and only marks the held loader as
 * consumed.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the loader as consumed.
 */
class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x9(
    private val loader: SourceLoader
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
