package o

import android.view.View
import android.widget.PopupMenu

/** Shows the row's overflow menu when its overflow button is tapped. */
class OverflowClickListener(private val popupMenu: PopupMenu) : View.OnClickListener {
    override fun onClick(view: View) {
        popupMenu.show()
    }
}
