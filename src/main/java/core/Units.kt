package core

import app.MainApplication

/** Converts density-independent pixels to pixels on this device. */
object Units {
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * MainApplication.getInstance().resources.displayMetrics.density
}
