/*
 * Turns a flow of JSON strings into a flow of Badge objects, parsing each string with the given
 * type token through UpdateBadgeStringParseCollector.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Uses [UpdateBadgeStringParseCollector] to parse the strings of [source] into [Badge]s.
 * */
class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x3(
    private val source: Flow<String>,
    private val typeRef: TypeReference<Badge>
) : Flow<Badge> {
    override suspend fun collect(collector: FlowCollector<Badge>) {
        // A string that Jackson cannot read as a Badge throws from emit and ends this collection
        // with that exception.
        source.collect(UpdateBadgeStringParseCollector(collector, typeRef))
    }
}
