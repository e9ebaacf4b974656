package o

/**
 * Told by [PlayerOverlayView] when its controls show or hide and when its buttons are tapped.
 */
interface ControlsListener {
    fun onControlsVisibilityChanged(visible: Boolean)
    fun onFullscreenClick()
    fun onSubtitlesClick()
}
