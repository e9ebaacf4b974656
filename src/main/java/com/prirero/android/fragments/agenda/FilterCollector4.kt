package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

/** Collector for the filter [kotlinx.coroutines.flow.Flow]: parses each JSON string into filter categories. */
class FilterCollector<T>(
    private val collector: FlowCollector<List<FilterCategory>>,
    private val typeRef: TypeReference<List<FilterCategory>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast assumes every upstream value is a JSON string; anything else throws
        // ClassCastException.
        val result = ObjectMapperFactory.getMapper().readValue(value as String, typeRef)
        collector.emit(result)
    }
}
