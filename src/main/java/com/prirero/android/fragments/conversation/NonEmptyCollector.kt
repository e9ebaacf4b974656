/*
 * Collector adapter that drops null and empty text and forwards every other value unchanged to the
 * wrapped collector.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyCollector(private val collector: FlowCollector<CharSequence>) :
    FlowCollector<CharSequence?> {
    override suspend fun emit(value: CharSequence?) {
        if (!value.isNullOrEmpty()) {
            collector.emit(value)
        }
    }
}
