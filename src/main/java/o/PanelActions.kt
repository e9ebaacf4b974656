package o

/**
 * Events of a panel that can be shown, hidden and toggled.
 */
interface PanelActions {
    fun onHidden()

    fun onShown()

    fun onToggled(expanded: Boolean)
}
