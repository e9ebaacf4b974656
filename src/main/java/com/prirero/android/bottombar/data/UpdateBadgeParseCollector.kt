package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

/** UpdateBadgeParseCollector is a flow collector that parses each emitted JSON string into a [Badge]
 * and forwards it to [collector].
 */
class UpdateBadgeParseCollector(
    private val collector: FlowCollector<Badge>,
    private val typeRef: TypeReference<Badge>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException for a non-String value and NullPointerException-free
        // failure does not apply: a null value also fails this cast.
        val rawJson = value as String
        // A malformed or mismatched JSON string throws from readValue, ending the collection
        // before anything is emitted for that value.
        val badge = ObjectMapperFactory.getMapper().readValue(rawJson, typeRef)
        collector.emit(badge)
    }
}
