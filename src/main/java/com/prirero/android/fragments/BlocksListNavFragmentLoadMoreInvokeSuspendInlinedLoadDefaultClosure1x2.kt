/*
 * Converts the loader's in-memory data source object into the type of reference with the shared
 * mapper, emitting one value per collection.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/** Emits the data source's content, converted to the type of [reference] */
class BlocksListNavFragmentLoadMoreInvokeSuspendInlinedLoadDefaultClosure1x2(
    private val loader: SourceLoader,
    private val reference: TypeReference<*>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // convertValue maps an already built object rather than JSON text, and throws if it cannot
        // be mapped.
        val parsedItems = ObjectMapperFactory.getMapper()
            .convertValue(loader.dataSource.source, reference)
        collector.emit(parsedItems)
    }
}
