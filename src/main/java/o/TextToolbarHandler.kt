package o

import androidx.compose.ui.geometry.Rect as PlacedRect
import androidx.compose.ui.platform.TextToolbarStatus

/**
 * A null callback means that action is not offered; showMenu can be called again to update the
 * rect or actions, and hide dismisses the toolbar.
 */
public interface TextToolbarHandler {
	/**
     * Whether the text toolbar is currently shown.
     */
    fun status(): TextToolbarStatus

    /**
     * Shows the text toolbar. Area is defined by the passed rectangle.
     *
     * @param rect selection area to be displayed next to
     * @param onCopyRequested callback to be called if copy action is requested
     * @param onPasteRequested callback to be called if paste action is requested
     * @param onCutRequested callback to be called if cut action is requested
     * @param onSelectAllRequested callback to be called if select all action is requested
     */
    fun showMenu(
        rect: PlacedRect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?
    )

    /**
     * Hides the text toolbar.
     */
    fun hide()
}
