/*
 * A collector stage that turns each incoming JSON string into a list of filter categories and
 * passes it downstream.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

/**
 * Parses each raw JSON body into filter categories.
 */
class AgendaNavFragmentLoadFiltersFromDsLoad8Parser(
    private val collector: FlowCollector<List<FilterCategory>>,
    private val typeRef: TypeReference<List<FilterCategory>>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not a string fails this cast, so the upstream stage must emit only
        // strings.
        val rawJson = value as String
        // A malformed body throws here and stops the whole collection.
        val filters = ObjectMapperFactory.getMapper().readValue(rawJson, typeRef)
        collector.emit(filters)
    }
}
