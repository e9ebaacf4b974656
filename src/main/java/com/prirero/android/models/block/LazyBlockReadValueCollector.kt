package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * A helper class to standardize a flow collector. This will read the body into a [T] from the flow
 * @property collector The response collector from a flow
 * @property typeRef The template for the type that response strings should be read into
 */
class LazyBlockReadValueCollector <T> (private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>) :
    FlowCollector<Any?> {
    /**
     * Behaves the same as LazyBlockLoadCollector. A non-String value throws ClassCastException,
     * and malformed JSON makes the mapper throw before anything is emitted.
     */
    override suspend fun emit(value: Any?) {
        val str = value as String
        val data : T = ObjectMapperFactory.getMapper().readValue(str, typeRef)
        collector.emit(data)
    }
}
