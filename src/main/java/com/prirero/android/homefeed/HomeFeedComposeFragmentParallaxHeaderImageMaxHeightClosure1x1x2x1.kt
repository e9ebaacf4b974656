package com.prirero.android.homefeed

import o.ActionStateHolder
import shared.HeaderImageState
import shared.getHeight
import shared.getWidth

internal class HomeFeedComposeFragmentParallaxHeaderImageMaxHeightClosure1x1x2x1(
    private val state: HeaderImageState,
    private val heightPx: Int,
) : () -> Float? {
    /**
     * Returns null until the header image has loaded; only then is a height computed.
     */
    override fun invoke(): Float? =
        ((state.imageState as ActionStateHolder<*>).component1() as? HeaderImageState.ImageState.Loaded)?.let {
            val packedSize = it.size.getPackedValue()
            val imageAspectRatio = getWidth(packedSize) / getHeight(packedSize)
            val height = heightPx.toFloat()
            val maxHeight = height / 2.15f
            val idealHeight = imageAspectRatio * height
            val minimumHeight = 45f
            // Clamped to at least 45 and at most height / 2.15; for height 1000 and ratio 0.3,
            // ideal 300 is kept, while ratio 1 yields about 465.
            Math.max(minimumHeight, Math.min(idealHeight, maxHeight))
        }
}
