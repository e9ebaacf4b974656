package o

import androidx.compose.runtime.MutableState as BooleanState
import kotlin.coroutines.CoroutineContext

/**
 * Wraps a given mutable state with a coroutine context and forwards every state read and write to
 * holder.
 */
class OffsetModifierMeasureClosure<T>(
    holder: BooleanState<T>,
    override val coroutineContext: CoroutineContext
) : OffsetOffsetInlinedDebugInspectorInfoClosure<T>, BooleanState<T> by holder
