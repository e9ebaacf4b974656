package common

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/** What a window-bound view asks of its display: its visible frame and layout updates. */
interface DisplayCallbacks {

    fun onViewChanged(visibleRectView: View, width: Int, height: Int)

    fun getVisibleDisplayFrame(view: View, rect: Rect)

    fun updateLayout(windowManager: WindowManager, view: View, layoutParams: ViewGroup.LayoutParams)
}
