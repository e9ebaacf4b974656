package com.prirero.android.fragments.conversation

import o.ResponseEntity as StoredRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the string value of every upstream record, skipping missing records and values.
 */
class ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x11x1(
    private val upstream: Flow<StoredRecord?>
) : Flow<String> {
    /**
     * Null records and records with a null value are dropped without error, so downstream only
     * ever receives non-null strings.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { record ->
            val value = record?.responseJson
            if (value != null) {
                collector.emit(value)
            }
        }
    }
}
