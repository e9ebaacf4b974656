/*
 * Undoes a player view's playback wiring: it stops lifecycle callbacks, removes the stats listener
 * from the session, marks the shared bridge inactive if a session exists, and clears the view's
 * controller and listener.
 */
package o

import androidx.lifecycle.Lifecycle
import common.PlayerBridgeProvider
import o.PlayerOverlayView as PlayerView

class PlaybackDetach(
    private val lifecycle: Lifecycle,
    private val lifecycleObserver: PlaybackLifecycleObserver,
    private val view: PlayerView,
    private val statsListener: LiveStreamStatistics
) : Detachable {
    override fun detach() {
        lifecycle.removeObserver(lifecycleObserver)
        view.session?.listeners?.remove(statsListener)
        if (view.session != null) PlayerBridgeProvider.getPlayerBridge().isActive = false
        view.setController(null)
        view.setListener(null)
    }
}
