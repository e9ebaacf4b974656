/*
 * Turns an optional bitmap into a clamped banner height in pixels, and yields null when there is
 * no bitmap.
 */
package com.prirero.android.homefeed

import androidx.compose.ui.graphics.ImageBitmap

internal class HomeFeedComposeFragmentParallaxHeaderImageMaxHeightClosure1x1x2x1(
    private val image: ImageBitmap?,
    private val heightPx: Int,
) : () -> Float? {
    override fun invoke(): Float? =
        image?.let {
            // Float divided by Int stays floating-point, so a zero-width image gives Infinity or
            // NaN rather than throwing.
            val imageAspectRatio = it.height.toFloat() / it.width
            val height = heightPx.toFloat()
            val maxHeight = height / HomeFeedComposeFragment.DEFAULT_BANNER_IMAGE_RATIO
            val idealHeight = imageAspectRatio * height
            val minimumHeight = HomeFeedComposeFragment.BANNER_MIN_HEIGHT.toFloat()
            // The floor is applied last, so BANNER_MIN_HEIGHT wins even over a smaller cap.
            Math.max(minimumHeight, Math.min(idealHeight, maxHeight))
        }
}
