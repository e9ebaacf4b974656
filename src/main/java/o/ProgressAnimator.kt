@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package o

import androidx.compose.runtime.State as ValueHolder

class ProgressAnimator(
    private val state: RefreshState,
    private val dragAmount: Float,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Jumps from the current value by the given amount without animating
        val targetValue = ((state.elevation.internalState.valueState as ValueHolder).currentValue() as Number).toFloat() + dragAmount

        state.elevation.snapTo(targetValue)
    }
}
