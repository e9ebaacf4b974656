/*
 * Suspend block that sends a GET request and parses the response body into the referenced type. It
 * then emits that single value. The request and the parsing run without a try block.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt as MiscUtils
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x7(
    private val utils: MiscUtils,
    private val url: String,
    private val headers: Map<String, String>,
    private val authenticated: Boolean,
    private val reference: TypeReference<*>
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<Any?>
    ) {
        val response = utils.request("GET", url, headers = headers, isStatic = authenticated)
        // readValue treats the response as JSON text. A malformed body makes Jackson throw, and
        // that exception ends the flow.
        collector.emit(ObjectMapperFactory.getMapper().readValue(response, reference))
    }
}
