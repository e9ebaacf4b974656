package com.prirero.android.offline

import common.RemoteImagePainter
import common.SizeMath
import common.ValueState
import kotlin.math.max
import kotlin.math.min

/**
 * Maximum height of the loaded image, or null while it is not loaded.
 */
internal class OfflineHomeFragmentOnCreateViewMaxHeightClosure1x2x1x2x2x1x2x1(
    private val imagePainter: RemoteImagePainter,
    private val containerSize: Int
) : () -> Float? {

    override fun invoke(): Float? {
        val loadState = (imagePainter.loadState as ValueState<*>).current() as RemoteImagePainter.LoadState
        var maxHeight: Float? = null
        // Every load state other than Loaded yields null.
        val loaded = loadState as? RemoteImagePainter.LoadState.Loaded
        if (loaded != null) {
            val size = loaded.painter.packedSize()
            // Height over width; a zero width gives infinity or NaN.
            val ratio = SizeMath.height(size) / SizeMath.width(size)
            val available = containerSize.toFloat()
            // Scaled height, capped at a fraction of the available size and never below 45.
            maxHeight = max(45.0f, min(ratio * available, available / 2.15f))
        }
        return maxHeight
    }
}
