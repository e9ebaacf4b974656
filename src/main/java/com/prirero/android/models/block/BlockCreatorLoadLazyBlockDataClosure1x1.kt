/*
 * Flow error handler with the (collector, throwable) shape: it leaves the collector untouched,
 * passes the throwable to logError, and emits nothing.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.Logger as ErrorLogger

/**
 * Logs the error caught from the flow.
 */
internal class BlockCreatorLoadLazyBlockDataClosure1x1 : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        ErrorLogger.logError(e)
    }
}
