/*
 * Converts the loader's data source value with the shared Jackson mapper into the type described
 * by typeRef, then emits that single result.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.convertSource(
    loader: SourceLoader,
    typeRef: TypeReference<Any>
) {
    // Jackson's convertValue throws when the shapes don't match, so nothing is emitted then.
    ObjectMapperFactory
        .getMapper()
        .convertValue(loader.dataSource.source, typeRef)
        .let { emit(it) }
}
