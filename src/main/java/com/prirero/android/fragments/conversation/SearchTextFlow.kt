/*
 * Flow that collects the source anew for each collector and passes through only non-null,
 * non-empty text via NonEmptyCollector.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchTextFlow(private val source: Flow<CharSequence?>) : Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        source.collect(NonEmptyCollector(collector))
    }
}
