/*
 * Marks the loader consumed whenever a value arrives, whatever the value is.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoader

internal class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadClosure1x1x9(
    private val loader: SourceLoader
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
