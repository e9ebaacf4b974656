/*
 * Re-types the loader's in-memory source object with Jackson's convertValue and emits it once to
 * the collector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <reified T : Any> FlowCollector<T>.reloadConvert(
    loader: SourceLoader,
    typeRef: TypeReference<T>
) {
    // No JSON text is parsed here.
    emit(ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, typeRef))
}
