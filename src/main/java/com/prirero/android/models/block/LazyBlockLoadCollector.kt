package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * A helper class to standardize a flow collector. This will read response strings into the expected type from the flow
 * @param collector The response collector from a flow
 * @param typeRef The <T> class responses should be read into
 */
class LazyBlockLoadCollector <T> (private val collector: FlowCollector<T>, private val typeRef : TypeReference<T>) :
    FlowCollector<Any?> {
    /**
     * Throws ClassCastException when the upstream emits anything other than a String. Each string
     * is parsed with the shared object mapper before being passed on.
     */
    override suspend fun emit(value: Any?) {
        val str = value as String
        val data : T = ObjectMapperFactory.getMapper().readValue(str, typeRef)
        collector.emit(data)
    }
}
