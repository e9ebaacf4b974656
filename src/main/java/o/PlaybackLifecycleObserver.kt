package o

import com.prirero.android.helpers.FeedHelper

class PlaybackLifecycleObserver internal constructor(
    private val autoplay: Boolean,
    private val view: PlayerView,
    private val videoUrl: String,
    private val statsListener: LiveStreamStatistics,
    private val videoTitle: String
) : LifecycleCallbacks {
    override fun onCreate(owner: LifecycleHost) = Unit
    override fun onStart(owner: LifecycleHost) {
        // Autoplay is skipped when the shared controller is already active, so a second view never
        // takes over playback that is in progress.
        if (!autoplay || PlaybackManager.controller().isActive) return
        with(PlaybackManager) {
            view.setController(controller().apply {
                isActive = true
                play(videoUrl)
                statisticsListeners.add(statsListener)
            })
            view.setListener(object : ControllerListener {
                override fun onVisibilityChanged(visible: Boolean) = Unit
                override fun onHidden() = Unit
                override fun onShown() {
                    view.findActivity()?.let { FeedHelper.openFeed(it, videoTitle, videoUrl) }
                }
            })
        }
    }

    override fun onResume(owner: LifecycleHost) = Unit
    override fun onPause(owner: LifecycleHost) = Unit
    override fun onStop(owner: LifecycleHost) {
        // The listener is removed and playback paused before the controller is detached, because
        // once it is set to null the view no longer reaches it.
        view.controller?.statisticsListeners?.remove(statsListener)
        view.controller?.player?.playWhenReady = false
        view.setController(null)
        view.setListener(null)
    }

    override fun onDestroy(owner: LifecycleHost) = Unit
}
