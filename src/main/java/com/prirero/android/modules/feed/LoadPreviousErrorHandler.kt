/*
 * Flow error handler that logs the exception and resets the creator's isLoading flag without
 * emitting anything to the collector.
 */
package com.prirero.android.modules.feed

import o.Logger as ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

class LoadPreviousErrorHandler(private val creator: TopLevelFeedBlockCreator<*, *>) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<List<InlineBlockInfo>>,
        exception: Throwable
    ) {
        ErrorLogger.log(exception)
        creator.isLoading = false
    }
}
