package o

import android.view.View

/** Visibility helper of the event list's views. */
object ViewHelper {
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
