/*
 * Forwards each raw value from a source flow to a typed collector, after casting it to String and
 * parsing it with Jackson using typeRef.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class ParsedSlotCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val mapper = ObjectMapperFactory.getMapper()
        // A value that is not a String fails the cast, and a parse error propagates out of emit.
        val slots = mapper.readValue(value as String, typeRef)
        collector.emit(slots)
    }
}
