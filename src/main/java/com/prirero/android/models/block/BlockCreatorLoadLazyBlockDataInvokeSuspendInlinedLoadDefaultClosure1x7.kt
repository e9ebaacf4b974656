package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches data from a lazy block endpoint and emits it as a <T> object
 * @property kt A class for making network calls
 * @property endpoint The endpoint to pull data from
 * @property additionalHeaders Additional headers sent with the request
 * @property cache The cache flag passed to the request
 * @property typeRef The template for the type that response strings should be read into
 */
class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x7 <T> (private val kt: MiscUtilsKt,
                              private val endpoint : String,
                              private val additionalHeaders: Map<String, String>,
                              private val cache : Boolean,
                              private val typeRef: TypeReference<T>) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        // The request runs every time the closure is invoked. A non-String result throws
        // ClassCastException.
        val value = kt.request("GET", endpoint, null, additionalHeaders, cache) as String
        // The response string is parsed as JSON text with readValue.
        val data: T = ObjectMapperFactory.getMapper().readValue(value, typeRef)
        collector.emit(data)
    }
}
