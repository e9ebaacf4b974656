package core

import app.MainApplication

/** Converts density-independent pixels to pixels on this device. */
object Units {
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * MainApplication.getInstance().resources.displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * MainApplication.getInstance().resources.displayMetrics.density

    /** Theme corner radii are given in dp. */
    @JvmStatic
    fun cornerRadiusToPx(radius: Float): Float = dpToPx(radius)
}
