package common

import android.view.View

/** Hands a listener the smaller side of a view, in px, once the view has been laid out. */
object PaddingApplier {

    interface Listener {
        fun onChange(padding: Int)
    }

    @JvmStatic
    fun apply(view: View, listener: Listener) {
        if (view.isLaidOut) {
            listener.onChange(Math.min(view.width, view.height))
            return
        }
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                listener.onChange(Math.min(right - left, bottom - top))
            }
        })
    }
}
