package o

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.TimeoutException

/**
 * Runnable to time out an operation and cancel the future that it is running on.
 */
class TimeoutWatchdog(
    val future: CancellableFuture,
    val completer: CallbackToFutureAdapter.Completer<*>,
    val timeoutMillis: Long
) : Runnable {
    /**
     * Cancels the future if necessary and propagates a TimeoutException into the completer.
     */
    override fun run() {
        // The check skips futures that already completed, so a finished result is never
        // overwritten by a timeout.
        if (!future.isDone) {
            // The completer gets the exception before the cancel, so waiters see a
            // TimeoutException rather than a cancellation.
            completer.setException(
                TimeoutException("Cannot complete surfaceList within $timeoutMillis")
            )
            future.cancel(true)
        }
    }

    /**
     * The property is assigned with the flag false, for any string including an empty one.
     */
    companion object {
        /**
         * Returns [modifier] with [value] assigned to its properties.
         */
        @JvmStatic
        fun withStringProperty(modifier: UiModifier, value: String): UiModifier =
            PropertyModifiers.properties(modifier, false) { receiver: PropertyReceiver ->
                StringProperty.assign(receiver, value)
            }
    }
}
