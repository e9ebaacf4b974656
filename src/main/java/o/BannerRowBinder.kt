/*
 * Binds banner rows. bind runs the base binding and then loads the row's image if one is set.
 * applyTheme runs the base theming first. It then sets the overlay's opacity and tints the image
 * border, reading both settings from the row through readRow().
 */
package o

import android.content.res.ColorStateList

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.makeramen.roundedimageview.RoundedImageView
import util.ImageLoader

class BannerRowBinder: BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {
    private val contrastMode: ContrastModeHelper = ServiceLocator.contrastModeHelper

    override fun bind(holder: BaseRowInflater.RowViewHolder?, info: BaseRowInfo?) {
        super.bind(holder, info)
        if (!info!!.img.isNullOrEmpty()) {
            ImageLoader.load(info.img, holder!!.image!!, text = null, crossFade = false)
        }
    }

    override fun applyTheme(holder: BaseRowInflater.RowViewHolder?, info: BaseRowInfo?) {
        super.applyTheme(holder, info)

        if (!info!!.img.isNullOrEmpty()) {
            // A row with an image reads banner_overlay_alpha as a percentage, so 35 gives alpha
            // 0.35. Without that setting the overlay is 0.2, and with no image it is 0.
            if (readRow().has("banner_overlay_alpha")) {
                val alpha = readRow().get("banner_overlay_alpha").asInt()
                holder!!.backgroundOverlayView?.alpha = alpha / 100f
            } else {
                holder!!.backgroundOverlayView?.alpha = 0.2f
            }
        } else {
            holder!!.backgroundOverlayView?.alpha = 0f
        }

        // The border takes the row's background_color, white when absent, unless a non-default
        // contrast appearance is active; then Background4 is used. The image view must be a
        // RoundedImageView or the cast throws.
        val backgroundColor = readRow().path("background_color").asText("#ffffffff")
        val borderColor = ColorStateList.valueOf(
                if (contrastMode.appearance != ContrastModeHelper.Appearance.Default)
                    contrastMode.colorOf(ContrastModeColor.Background4, -1)
                else ThemeHelper.getInstance().parseColor(backgroundColor))
        (holder.image as RoundedImageView).setBorderColor(borderColor)
    }
}
