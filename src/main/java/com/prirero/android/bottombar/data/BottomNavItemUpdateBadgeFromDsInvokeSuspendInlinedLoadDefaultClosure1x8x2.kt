/*
 * Adapts a flow of nullable holders into a flow of their responseJson strings, using
 * UpdateBadgeActionCollector to skip null holders and null values.
 */
package com.prirero.android.bottombar.data

import o.ResponseEntity as ActionHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 
 * Maps a flow of [ActionHolder]s to their non-null actions.
 * */
class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x2(
    private val source: Flow<ActionHolder?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each downstream collect starts a new collection of source.
        source.collect(UpdateBadgeActionCollector(collector))
    }
}
