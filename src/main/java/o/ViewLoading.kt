package o

import android.view.View

/** A placeholder view in its loading state is hidden, and shown again once loading is over. */
object ViewLoading {
    fun show(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.VISIBLE
    }
}
