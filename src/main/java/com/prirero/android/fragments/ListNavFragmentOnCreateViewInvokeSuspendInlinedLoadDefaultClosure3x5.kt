/*
 * Flow body that sends a GET request for the given path, params and cache flag.
 */
package com.prirero.android.fragments

import o.MiscUtilsKt as ApiClient
import o.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector

class ListNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x5<T>(
    private val client: ApiClient,
    private val path: String,
    private val params: Map<String, *>?,
    private val cached: Boolean
) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        try {
            client.request("GET", path, params as Map<String, Any>?, emptyMap(), cached)
        } catch (e: Exception) {
            // Failures are reported but not rethrown, so collection ends normally.
            ErrorReporter.reportError(e)
        }
    }
}
