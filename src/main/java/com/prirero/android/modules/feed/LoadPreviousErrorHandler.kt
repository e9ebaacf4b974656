package com.prirero.android.modules.feed

import common.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

class LoadPreviousErrorHandler(private val creator: TopLevelFeedBlockCreator) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<List<InlineBlockInfo>>,
        exception: Throwable
    ) {
        ErrorLogger.log(exception)
        creator.loading = false
    }
}
