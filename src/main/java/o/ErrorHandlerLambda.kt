/*
 * Flow error handler that ignores the collector and passes the throwable to Logger.logThrowable.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import o.Logger as AppLog

internal class ErrorHandlerLambda : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        AppLog.logThrowable(error)
    }
}
