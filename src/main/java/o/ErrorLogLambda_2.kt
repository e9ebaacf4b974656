/*
 * Flow error handler that logs the throwable and emits nothing downstream.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import o.Logger as ErrorLogger

internal class ErrorLogLambda_2 {
    suspend operator fun invoke(collector: FlowCollector<String?>, e: Throwable) {
        ErrorLogger.logError(e)
    }
}
