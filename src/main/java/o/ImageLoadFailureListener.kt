/*
 * Image loader callback for message rows: it runs the base failure handling and then, when
 * enabled, paints the row's title-derived colour behind the image view.
 */
package o

import android.widget.ImageView
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo
import util.ImageLoader

internal class ImageLoadFailureListener(
    private val fallbackToPlaceholder: Boolean,
    private val imageView: ImageView,
    private val info: MessageRowInfo?
) : ImageLoader.Listener() {

    override fun onLoadingFailed(e: Exception?) {
        super.onLoadingFailed(e)
        if (fallbackToPlaceholder) {
            MessageRowInflater.setFallbackBackground(imageView, info)
        }
    }
}
