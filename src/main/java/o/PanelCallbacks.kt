/*
 * Adapts three lambdas to PanelActions: hidden, shown and toggled events each call the matching
 * lambda, and toggled passes the expanded flag through.
 */
package o

class PanelCallbacks internal constructor(
    private val onToggle: (Boolean) -> Unit,
    private val onShow: () -> Unit,
    private val onHide: () -> Unit
) : PanelActions {

    override fun onHidden() {
        onHide.invoke()
    }

    override fun onShown() {
        onShow.invoke()
    }

    override fun onToggled(expanded: Boolean) {
        onToggle.invoke(expanded)
    }
}
