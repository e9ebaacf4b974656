package com.prirero.android.utils.image

import android.widget.ImageView

/** Image scale modes a theme can name; each maps to the ImageView scale type of the same name. */
enum class ScaleMode(val scaleType: ImageView.ScaleType) {
    CENTER(ImageView.ScaleType.CENTER),
    CENTER_CROP(ImageView.ScaleType.CENTER_CROP),
    CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE),
    FIT_CENTER(ImageView.ScaleType.FIT_CENTER),
    FIT_END(ImageView.ScaleType.FIT_END),
    FIT_START(ImageView.ScaleType.FIT_START),
    FIT_XY(ImageView.ScaleType.FIT_XY),
    MATRIX(ImageView.ScaleType.MATRIX);

    companion object {
        /** Case-insensitive match on the constant name; null or unknown names give FIT_CENTER. */
        @JvmStatic
        fun fromName(name: String?): ScaleMode =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: FIT_CENTER
    }
}
