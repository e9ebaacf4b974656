/*
 * Flow-builder block that sends one GET request through misc and emits nothing, so collectors
 * always get an empty flow.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector

import o.MiscUtilsKt
import o.ErrorReporter.reportError

/**
 * Запрос GET без выдачи результата; ошибки только сообщаются.
 */
class SourceLoaderLoadInlinedGetDataFlowClosure3<T>(
    private val misc: MiscUtilsKt,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) : suspend (FlowCollector<T>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<T>) {
        try {
            // The response is discarded, and cache is passed on as isStatic.
            misc.request("GET",
                endpoint,
                headers = additionalHeaders,
                isStatic = cache
            )
        } catch (e: Exception) {
            // Any Exception is reported and then swallowed, so the block ends normally instead of
            // failing the flow.
            reportError(e)
        }
    }
}
