/*
 * Suspending handler for a collector and a throwable that only logs the throwable through
 * ErrorLogger and never emits anything.
 */
package com.prirero.android.models.block

import o.Logger as ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

internal class SliderBlockCreatorSetupBlockViewClosure1x1 :
    suspend (FlowCollector<List<BlockInfo<*, *>>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>, e: Throwable) {
        ErrorLogger.logError(e)
    }
}
