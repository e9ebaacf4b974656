/*
 * Submits the holder's text, to onEmpty in mode or else to onValue with readNanos, then clears it.
 */
package o

import androidx.compose.runtime.MutableState as BooleanState
import kotlin.jvm.internal.Lambda

internal class RumResourceScopeClosure1x1x1x4x1(
    private val holder: ResourceIdHolder,
    private val onEmpty: (String) -> Unit,
    private val onValue: (String, Boolean) -> Unit,
    private val readNanos: BooleanState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        if (holder.modeState.value) {
            onEmpty(holder.textState.value)
        } else {
            onValue(holder.textState.value, readNanos.value)
        }
        // Clearing after the callback lets it read the text first.
        holder.textState.set("")
    }
}
