/*
 * Coroutine body that waits, then resets the scanner border colour to none in the shared state.
 */
package o

import com.prirero.android.modules.qrscanner.BorderColor
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class ResetBorderLambda(private val start: ScannerController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Clears the border colour after three seconds.
        delay(3.seconds)

        // update applies the copy atomically, keeping other fields changed during the delay.
        start.stateFlow.update {
            it.copy(
                borderColor = BorderColor.None,
            )
        }
    }

}
