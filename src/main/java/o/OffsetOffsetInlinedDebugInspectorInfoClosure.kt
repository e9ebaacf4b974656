package o

import androidx.compose.runtime.MutableState as BooleanState
import kotlinx.coroutines.CoroutineScope

/**
 * Joins a mutable state and a coroutine scope in one type.
 */
interface OffsetOffsetInlinedDebugInspectorInfoClosure<T> : BooleanState<T>, CoroutineScope
