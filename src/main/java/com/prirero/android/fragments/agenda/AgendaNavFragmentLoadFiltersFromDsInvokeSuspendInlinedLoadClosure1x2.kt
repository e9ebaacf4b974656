/*
 * Turns a loader's in-memory source into filter categories and emits them exactly once.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits categories from a given data source.
 **/
class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x2(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<List<FilterCategory>>,
) : suspend (FlowCollector<List<FilterCategory>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<FilterCategory>>) {
        val source = loader.dataSource.source
        // convertValue maps the existing object structure onto List<FilterCategory> without any
        // JSON text, and throws IllegalArgumentException if the shape does not fit.
        val result = ObjectMapperFactory.getMapper().convertValue(source, typeRef)
        collector.emit(result)
    }
}
