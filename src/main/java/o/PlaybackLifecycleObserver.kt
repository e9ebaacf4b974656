/*
 * Ties autoplay of one video to its lifecycle host. onStart claims the shared player bridge, plays
 * the url, and attaches the stats listener and a dialog-opening controller listener; onStop pauses
 * playback and undoes this. The bridge's isActive flag is shared state that keeps a second
 * observer from starting while one holds the bridge.
 */
package o

import com.prirero.android.helpers.FeedHelper
import common.ActivityFinder
import androidx.lifecycle.DefaultLifecycleObserver as LifecycleCallbacks
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import common.PlayerBridgeProvider as PlaybackManager
import o.PlayerOverlayView as PlayerView

class PlaybackLifecycleObserver internal constructor(
    private val autoplay: Boolean,
    private val view: PlayerView,
    private val videoUrl: String,
    private val statsListener: LiveStreamStatistics,
    private val videoTitle: String
) : LifecycleCallbacks {
    override fun onCreate(owner: LifecycleHost) = Unit
    override fun onStart(owner: LifecycleHost) {
        // Returns without doing anything when autoplay is off or the bridge is already marked
        // active, so a running session is not taken over.
        if (!autoplay || PlaybackManager.getPlayerBridge().isActive) return
        with(PlaybackManager) {
            view.setController(getPlayerBridge().apply {
                isActive = true
                playMovie(videoUrl)
                listeners.add(statsListener)
            })
            view.setListener(object : ControllerListener {
                override fun onVisibilityChanged(visible: Boolean) = Unit
                override fun onHidden() = Unit
                override fun onShown() {
                    ActivityFinder.findPrireRoActivity(view)?.let { FeedHelper.showVideoDialog(it, videoTitle, videoUrl) }
                }
            })
        }
    }

    override fun onResume(owner: LifecycleHost) = Unit
    override fun onPause(owner: LifecycleHost) = Unit
    override fun onStop(owner: LifecycleHost) {
        view.session?.listeners?.remove(statsListener)
        view.session?.player?.playWhenReady = false
        // The flag is cleared only if the view held a session; after that, a later onStart may
        // claim the bridge again.
        if (view.session != null) PlaybackManager.getPlayerBridge().isActive = false
        view.setController(null)
        view.setListener(null)
    }

    override fun onDestroy(owner: LifecycleHost) = Unit
}
