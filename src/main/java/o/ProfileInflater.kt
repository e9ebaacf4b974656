package o

import common.toggle
import android.view.View
import android.widget.ImageView
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import util.ImageLoader

/**
 * Profile rows: the avatar goes into the image view and the background image into the row's own
 * background image view, with its overlay shown only over a background image.
 */
class ProfileInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    override fun bind(holder: RowViewHolder?, row: BaseRowInfo?) {
        super.bind(holder, row)
        val backgroundUrl = row!!.backgroundImage?.takeIf { it.isNotEmpty() }
        holder!!.backgroundImageView?.apply {
            if (backgroundUrl == null) {
                setImageBitmap(null)
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                ImageLoader.load(backgroundUrl, this)
            }
        }
        holder.backgroundOverlayView?.toggle(backgroundUrl != null)
    }

    /**
     * The background image has its own view here, so only the avatar is loaded into the image.
     */
    override fun loadImage(imageUrl: String?, imageView: ImageView?, row: BaseRowInfo?, backgroundImageUrl: String?) {
        super.loadImage(imageUrl, imageView, row, null)
    }
}
