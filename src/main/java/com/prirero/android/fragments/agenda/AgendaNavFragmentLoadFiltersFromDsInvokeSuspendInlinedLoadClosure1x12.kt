/*
 * Ignores the value it receives and marks the loader's source consumed on every call.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the loader's source as consumed.
 */
class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x12(
    private val loader: SourceLoader,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
