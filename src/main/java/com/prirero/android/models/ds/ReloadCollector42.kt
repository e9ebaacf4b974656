/*
 * Turns a stream of JSON strings into typed values by parsing each string with the shared mapper
 * and passing the result on to downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class ReloadCollector42<T>(
    private val downstream: FlowCollector<T?>,
    private val ref: TypeReference<*>
) : FlowCollector<String> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: String) {
        // With T erased, this cast never fails here; a mismatch between ref and T shows up only
        // where downstream uses the value.
        val typed: T = ObjectMapperFactory.getMapper()
            .readValue(value, ref) as T

        downstream.emit(typed)
    }
}
