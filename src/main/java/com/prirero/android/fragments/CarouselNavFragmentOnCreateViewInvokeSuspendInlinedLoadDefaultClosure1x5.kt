/*
 * Suspend block that sends a GET request to the stored url with the given headers and passes the
 * authenticated flag as isStatic. The response is not emitted.
 */
package com.prirero.android.fragments

import o.Logger as ErrorLogger
import o.MiscUtilsKt as MiscUtils
import kotlinx.coroutines.flow.FlowCollector

class CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x5(
    private val utils: MiscUtils,
    private val url: String,
    private val headers: Map<String, String>,
    private val authenticated: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<Any?>
    ) {
        // Any exception from the request is logged here and not rethrown, so the block returns
        // normally.
        try {
            utils.request("GET", url, headers = headers, isStatic = authenticated)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }
}
