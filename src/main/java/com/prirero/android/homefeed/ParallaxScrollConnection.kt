/*
 * Tracks a header offset from nested scrolling: each pre-scroll adds the vertical delta to the
 * shared offset state, and every callback reports zero consumption, so the scrolling child still
 * receives the full scroll and fling.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal class ParallaxScrollConnection(
    private val offset: MutableState<Float>,
    private val maxOffset: Float,
) : NestedScrollConnection {

    // Moves the header by the vertical scroll delta, kept within [-maxOffset, 0], without consuming the scroll
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Example: with maxOffset 200, offset -150 and a delta of -80, the sum -230 is clamped to
        // -200.
        val newOffset: Float = offset.value.plus(available.y).coerceIn(-maxOffset, 0f)
        offset.value = newOffset
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return Velocity.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        Offset.Zero

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return Velocity.Zero
    }
}
