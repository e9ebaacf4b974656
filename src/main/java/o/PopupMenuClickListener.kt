package o

import android.view.View
import android.widget.PopupMenu

/** Shows the given [PopupMenu] when the view is clicked. */
class PopupMenuClickListener(private val menu: PopupMenu) : View.OnClickListener {

    /**
     * The menu is shown again on every click, with no check whether it is already open.
     */
    override fun onClick(v: View?) {
        menu.show()
    }

}
