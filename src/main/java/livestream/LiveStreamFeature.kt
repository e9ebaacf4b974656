package livestream

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.ui.livestream.model.PollExecution
import java.util.concurrent.atomic.AtomicReference
import o.LiveStreamStore

/**
 * What the signal receivers (this package's *SignalReceiver classes) read of the live stream signals they belong to:
 * the mapper, the store told about changes, the poll execution last executed, and following an execution's results.
 * [o.WebSocketManagerImpl] is the one the live stream screen uses; app.LiveStreamSignalsHandler is the form driven by
 * the player's timed metadata.
 */
interface LiveStreamFeature {
    val objectMapper: ObjectMapper
    val listener: LiveStreamStore?
    val currentPollExecution: AtomicReference<PollExecution>
    fun listenToChoiceResults(executionId: String)
    fun listenToWordCloudResults(executionId: String)
}
