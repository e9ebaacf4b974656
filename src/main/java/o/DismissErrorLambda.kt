/*
 * Handles a failed bottom-sheet result flow by disabling scanning in the controller state, logging
 * the error, then clearing the controller's job.
 */
package o

import com.prirero.android.modules.qrscanner.ScanResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import o.Logger as ErrorLogger

internal class DismissErrorLambda(private val start: ScannerController) :
    suspend (FlowCollector<ScanResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ScanResult>, e: Throwable) {
        // Nothing is emitted to the collector and the error is not rethrown, so the flow simply
        // completes.
        start.stateFlow.update {
            it.copy(
                isScanningEnabled = false,
            )
        }
        ErrorLogger.log(e, "Bottom sheet dismiss result error: ")
        start.job = null
    }
}
