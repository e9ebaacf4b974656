/*
 * Suspend lambda that, when run, writes the captured value into state's value.
 */
package o

import kotlinx.coroutines.CoroutineScope
import o.`IntrinsicMeasureBlocks$VerticalMinHeight$1`

internal class OnStopResourceWithStackTraceClosure8x1x3x1(
    private val value: Float,
    private val state: `IntrinsicMeasureBlocks$VerticalMinHeight$1`<Float>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        state.value = value
    }
}
