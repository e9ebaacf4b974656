package o

import android.content.res.ColorStateList

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import util.ImageLoader

class BannerRowBinder: ImageRowBinder() {
    private val contrastMode: ContrastModeHelper = App.contrastModeHelper()

    override fun bind(holder: RowBinder.RowHolder, info: BaseRowInfo) {
        super.bind(holder, info)
        if (!info.imageUrl.isNullOrEmpty()) {
            ImageLoader.load(info.imageUrl, holder.icon, text = null, crossFade = false)
        }
    }

    override fun applyStyle(holder: RowBinder.RowHolder, info: BaseRowInfo) {
        super.applyStyle(holder, info)

        if (!info.imageUrl.isNullOrEmpty()) {
            // "banner_overlay_alpha" is a percentage, e.g. 40 gives 0.4; without it the overlay is
            // 0.2.
            if (styles().has("banner_overlay_alpha")) {
                val alpha = styles().get("banner_overlay_alpha").asInt()
                holder.overlay.alpha = alpha / 100f
            } else {
                holder.overlay.alpha = 0.2f
            }
        } else {
            // With no image there is nothing to darken, so the overlay is fully transparent.
            holder.overlay.alpha = 0f
        }

        val backgroundColor = styles().get("background_color").asText("#ffffffff")
        // In a non-default contrast mode the border takes the Background4 colour (fallback -1).
        // Otherwise it uses the row background colour, defaulting to opaque white.
        val borderColor = ColorStateList.valueOf(
                if (contrastMode.appearance != ContrastModeHelper.Appearance.Default)
                    contrastMode.color(ContrastModeColor.Background4, -1)
                else ThemeHelper.instance().parseColor(backgroundColor))
        (holder.image as BorderedImageView).setBorderColor(borderColor)
    }
}
