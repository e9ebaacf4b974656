/*
 * Suspending gesture handler. It reports onDown for the first press and then reads main-pass
 * events until no change matching that press's read value still has its
 * `MediaBrowserCompat$CustomActionResultReceiver` flag set. It then reports onDragEnd.
 */
package o

import androidx.compose.ui.input.pointer.PointerEventPass

class PinnableParentLauncher internal constructor(private val callbacks: CursorHandleCallbacks) : suspend (GestureScope) -> Unit {
    override suspend fun invoke(state: GestureScope) {
        state.withPointerEvents {
            // Report the first press, then wait until that pointer is no longer pressed.
            val down = awaitDown()
            callbacks.onDown()
            do {
                val event = awaitEvent(PointerEventPass.Main)
                val isTouching = event.changes.any { it.read == down.read && it.`MediaBrowserCompat$CustomActionResultReceiver` }
            } while (isTouching)
            callbacks.onDragEnd()
        }
    }
}
