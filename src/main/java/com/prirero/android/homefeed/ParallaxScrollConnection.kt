package com.prirero.android.homefeed

import o.BooleanState
import shared.FlingVelocity
import shared.ScrollConnection
import shared.ScrollOffset

/**
 * Scroll connection that moves a header by shifting a shared offset, which stays within
 * [-maxOffset, 0].
 */
internal class ParallaxScrollConnection(
    private val offset: BooleanState<Float>,
    private val maxOffset: Float,
) : ScrollConnection {

    // Moves the header by the vertical scroll delta, kept within [-maxOffset, 0], without consuming the scroll
    override fun onPreScroll(available: ScrollOffset, source: Int): ScrollOffset {
        // With maxOffset 200 and offset -150, a delta of -80 clamps to -200 and a delta of +300
        // clamps to 0.
        val newOffset: Float = offset.value.plus(available.y).coerceIn(-maxOffset, 0f)
        offset.value = newOffset
        // Returning zero leaves the whole delta to the scrolling child.
        return ScrollOffset.Zero
    }

    override suspend fun onPreFling(available: FlingVelocity): FlingVelocity {
        return FlingVelocity.Zero
    }

    override fun onPostScroll(consumed: ScrollOffset, available: ScrollOffset, source: Int): ScrollOffset =
        ScrollOffset.Zero

    override suspend fun onPostFling(consumed: FlingVelocity, available: FlingVelocity): FlingVelocity {
        return FlingVelocity.Zero
    }
}
