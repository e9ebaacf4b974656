/*
 * Collector adapter that converts each untyped value to the target type T with the shared Jackson
 * mapper, then forwards it to the wrapped collector.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

internal class MappedSearchCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        ObjectMapperFactory.getMapper().convertValue(value, reference).let { collector.emit(it) }
    }
}
