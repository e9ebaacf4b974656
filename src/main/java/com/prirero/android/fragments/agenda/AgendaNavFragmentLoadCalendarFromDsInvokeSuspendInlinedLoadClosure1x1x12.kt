/*
 * Ignores the value it receives and only marks its SourceLoader as consumed.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoader

class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadClosure1x1x12(private val loader: SourceLoader) :
    suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
