/*
 * Turns a ContentUUIDs flow into a String flow by wrapping each downstream collector in
 * SessionUpdateCollector, which passes on only the sessions update values.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.contentupdates.ContentUUIDs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AgendaDayFragmentSubscribeInvokeSuspendInlinedMapNotNullClosure3x1(private val flow: Flow<ContentUUIDs>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = flow.collect(SessionUpdateCollector(collector))
}
