package o

import android.app.Activity
import android.content.res.Resources

/**
 * Screen sizes the carousel is laid out with: density-independent pixels in pixels, and the width an image may take.
 */
object Dimens {
    @JvmStatic
    fun dp(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** The screen's width in pixels. */
    @JvmStatic
    fun getImageSize(activity: Activity?): Int = (activity?.resources ?: Resources.getSystem()).displayMetrics.widthPixels
}
