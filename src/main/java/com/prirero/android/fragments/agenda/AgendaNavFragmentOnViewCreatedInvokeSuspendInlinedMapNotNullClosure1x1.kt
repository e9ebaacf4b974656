/*
 * Turns a flow of content updates into the session update ids they carry, collecting the source
 * again each time this flow is collected.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.contentupdates.ContentUUIDs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AgendaNavFragmentOnViewCreatedInvokeSuspendInlinedMapNotNullClosure1x1(
    private val source: Flow<ContentUUIDs>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect {
            val uuid = it.updates["SESSIONS_UPDATE"]
            // Updates without a SESSIONS_UPDATE entry are skipped, so collectors receive only ids
            // that are present.
            if (uuid != null) {
                collector.emit(uuid)
            }
        }
    }
}
