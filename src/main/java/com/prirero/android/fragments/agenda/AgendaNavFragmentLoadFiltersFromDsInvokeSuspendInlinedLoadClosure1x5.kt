/*
 * Fires a GET request for the endpoint, discards its result and logs any exception. It never
 * emits, so a flow built on it completes without values.
 */
package com.prirero.android.fragments.agenda

import o.ErrorReporter
import o.MiscUtilsKt as ApiClient
import kotlinx.coroutines.flow.FlowCollector

/** Sends a GET request to the endpoint and only reports failures. */
class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x5(
    private val client: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean,
) : suspend (FlowCollector<List<FilterCategory>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<FilterCategory>>) {
        try {
            // The cache flag is passed as isStatic, and headers default to an empty map when none
            // are given.
            client.request("GET", endpoint, headers = additionalHeaders.orEmpty(), isStatic = cache)
        }
        catch (e: Exception) {
            ErrorReporter.logError(e)
        }
    }
}
