/*
 * Flow error handler that ignores the collector and logs "Error " plus the throwable's string
 * form.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import o.Logger as AppLog

internal class ErrorLogLambda : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        AppLog.logError("Error $error")
    }
}
