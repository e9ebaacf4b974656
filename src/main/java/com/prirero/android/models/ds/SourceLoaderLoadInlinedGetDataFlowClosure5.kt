/*
 * Flow-builder block that sends one GET request and emits exactly one T decoded from the response
 * body with the shared mapper.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import o.MiscUtilsKt

class SourceLoaderLoadInlinedGetDataFlowClosure5<T>(
    private val misc: MiscUtilsKt,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<T>
) : suspend (FlowCollector<T>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<T>) {
        // A non-null response that is not a String throws ClassCastException here.
        val str = misc.request("GET",
            endpoint,
            headers = additionalHeaders,
            isStatic = cache
        ) as String?

        collector.emit(if (str == null) MiscUtilsKt.mapper.convertValue(str, typeRef) else MiscUtilsKt.mapper.readValue(str, typeRef))
    }
}
