package common

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Reads and updates a view's place on the display: its visible frame and its window layout.
 */
interface DisplayCallbacks {
    fun onViewChanged(visibleRectView: View, width: Int, height: Int)
    fun getVisibleDisplayFrame(view: View, rect: Rect)
    fun updateLayout(windowManager: WindowManager, view: View, layoutParams: ViewGroup.LayoutParams)
}
