/*
 * Flow body that fetches the path with a GET request, decodes the response string with the given
 * type reference and emits the single result. Nothing is caught, so request, cast and parse
 * failures reach the caller of collect.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt as ApiClient
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class ListNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x7<T>(
    private val client: ApiClient,
    private val path: String,
    private val params: Map<String, *>?,
    private val cached: Boolean,
    private val reference: TypeReference<T>
) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        // The cast throws ClassCastException if the request returns anything other than a String.
        val string = client.request("GET", path, params as Map<String, Any>?, emptyMap(), cached) as String
        val t = ObjectMapperFactory.getMapper().readValue(string, reference)

        collector.emit(t)
    }
}
