package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.ResponseEntity as Payload

// Forwards the serialized text of each non-null value and skips the rest.
class PostEncodeCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Payload?> {

    override suspend fun emit(value: Payload?) {
        value?.responseJson?.let {
            collector.emit(it)
        }
    }
}
