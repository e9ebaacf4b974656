/*
 * Turns a flow of untyped values into a flow of Badge objects, reading each upstream value as JSON
 * text through UpdateBadgeParseCollector.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Uses [UpdateBadgeParseCollector] to parse the values of [source] into [Badge]s.
 * */
class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x4(
    private val source: Flow<Any?>,
    private val typeRef: TypeReference<Badge>
) : Flow<Badge> {
    override suspend fun collect(collector: FlowCollector<Badge>) {
        // Each collect starts a fresh collection of source; a value that is not a String fails the
        // cast and ends collection.
        source.collect(UpdateBadgeParseCollector(collector, typeRef))
    }
}
