package o

/**
 * Events of a panel that can be shown, hidden and toggled: a player view's controls (ControllerListener), toggled
 * when they show or hide.
 */
interface PanelActions : ControllerListener {
    override fun onHidden()

    override fun onShown()

    fun onToggled(expanded: Boolean)

    override fun onVisibilityChanged(visible: Boolean) = onToggled(visible)
}
