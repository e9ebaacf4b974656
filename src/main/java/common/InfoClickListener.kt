package common

import android.view.View
import android.widget.TextView

/** Shows or hides an installed event's info text in the accounts dialog. */
class InfoClickListener(private val eventInfo: TextView) : View.OnClickListener {
    override fun onClick(view: View?) {
        AccountsDialog.toggleVisibility(eventInfo)
    }
}
