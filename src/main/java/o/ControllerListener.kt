package o

/**
 * Told when a [PlayerOverlayView]'s controls show or hide (PlaybackLifecycleObserver, FeedActionListener): the
 * overlay's [ControlsListener], its buttons left to the overlay.
 */
interface ControllerListener : ControlsListener {
    fun onVisibilityChanged(visible: Boolean)
    fun onHidden()
    fun onShown()

    override fun onControlsVisibilityChanged(visible: Boolean) {
        onVisibilityChanged(visible)
        if (visible) onShown() else onHidden()
    }

    override fun onFullscreenClick() = Unit
    override fun onSubtitlesClick() = Unit
}
