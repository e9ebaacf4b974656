package common

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Shown when [visible], else gone. */
fun View.toggle(visible: Boolean) {
    if (visible) show() else hide()
}
