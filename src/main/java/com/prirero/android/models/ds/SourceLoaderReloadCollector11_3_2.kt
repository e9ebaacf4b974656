/*
 * Parses each upstream value as a JSON string into typeRef's type using the shared Jackson mapper,
 * and passes it downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

internal class SourceLoaderReloadCollector11_3_2<T : Any?>(
    private val transformed: FlowCollector<Any>,
    private val typeRef: TypeReference<Any>
) : FlowCollector<T> {
    override suspend fun emit(it: T) {
        // A value that isn't a String fails the cast and throws.
        transformed.emit(ObjectMapperFactory.getMapper().readValue(it as String, typeRef))
    }
}
