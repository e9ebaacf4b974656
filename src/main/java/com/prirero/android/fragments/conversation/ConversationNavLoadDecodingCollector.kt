package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory

/**
 * Adapts a collector of T so it can receive raw upstream values.
 */
class ConversationNavLoadDecodingCollector<T>(
        private val collector: FlowCollector<T>,
        private val typeReference: TypeReference<T>
) : FlowCollector<Any?> {

    // Each emitted value is a JSON string that is parsed before being passed on
    override suspend fun emit(value: Any?) {
        // A value that is not a String fails the cast with ClassCastException, and malformed JSON
        // makes readValue throw; either aborts the collection.
        collector.emit(
                ObjectMapperFactory.getMapper()
                        .readValue(
                                value as String,
                                typeReference
                        )
        )
    }
}
