/*
 * Catch handler for the scan result flow that logs the error, disables scanning, shows a red
 * border and then clears the controller's job.
 */
package o

import com.prirero.android.modules.qrscanner.BorderColor
import com.prirero.android.modules.qrscanner.ScanResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import o.Logger as ErrorLogger

internal class ScanErrorLambda(private val start: ScannerController) :
    suspend (FlowCollector<ScanResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ScanResult>, e: Throwable) {
        ErrorLogger.log(e, "scanner_nav.scan result error")
        // Also flags the failure with a red border, and nothing is emitted or rethrown.
        start.stateFlow.update {
            it.copy(
                isScanningEnabled = false,
                borderColor = BorderColor.Red,
            )
        }
        start.job = null
    }

}
