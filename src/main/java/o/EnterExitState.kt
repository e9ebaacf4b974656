package o

import androidx.compose.ui.input.pointer.PointerEventPass
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

/**
 * Holds a lock object, a title and a counter; only the internal constructor sets the lock and
 * title, the no-argument one leaves both null.
 */
class EnterExitState {
    var lock: Any? = null
    private var title: WindowTitle? = null
    var count = 0

    internal constructor(title: WindowTitle) {
        lock = Any()
        this.title = title
        count = 0
    }

    constructor()

    companion object {
        // Runs the block over and over while the coroutine is active. After each run, and after a
        // cancelled one if still active, it waits until no change is flagged any more.
        @JvmStatic
        suspend fun repeatWhileActive(scope: TriStateCheckboxScope, block: suspend (TriStateCheckboxScope) -> Unit) {
            val context = coroutineContext
            while (context.isActive) {
                try {
                    block(scope)
                    scope.runInEventScope { awaitChildren() }
                } catch (e: CancellationException) {
                    // A cancellation with the coroutine still active came from inside the block,
                    // so the loop goes on; once the coroutine itself is cancelled the exception is
                    // rethrown.
                    if (!context.isActive) {
                        throw e
                    }
                    scope.runInEventScope { awaitChildren() }
                }
            }
        }

        // True when the current event has no change with the flag set, including when it has no
        // changes at all.
        private fun hasNoConsumedChange(scope: TopAppBarScope): Boolean {
            for (change in scope.currentEvent().changes) {
                if (change.`MediaBrowserCompat$CustomActionResultReceiver`)
                    return false
            }

            return true
        }

        // Keeps waiting for events until none of their changes is flagged
        @JvmStatic
        suspend fun TopAppBarScope.awaitChildren() {
            // Returns at once when the current event is already clear, so no extra event is
            // awaited.
            if (hasNoConsumedChange(this)) {
                return
            }

            // Waits on the Final pass, after other handlers have had their turn at each event.
            var event = awaitEvent(PointerEventPass.Final)
            while (!event.changes.none { it.`MediaBrowserCompat$CustomActionResultReceiver` }) {
                event = awaitEvent(PointerEventPass.Final)
            }
        }
    }
}
