package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

/** UpdateBadgeStringParseCollector is a flow collector that parses each emitted JSON string into a [Badge]
 * and forwards it to [collector].
 */
class UpdateBadgeStringParseCollector(
    private val collector: FlowCollector<Badge>,
    private val typeRef: TypeReference<Badge>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val rawJson = value
        // Invalid JSON throws and stops the whole collection instead of skipping the single bad
        // string.
        val badge = ObjectMapperFactory.getMapper().readValue(rawJson, typeRef)
        collector.emit(badge)
    }
}
