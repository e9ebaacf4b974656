package o

import androidx.compose.runtime.CompositionLocal as ValueHolderCallback

/**
 * Holds a composition local with a value and a flag, exposed as plain JVM fields without getters.
 */
class OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure<T>(
    @JvmField val callback: ValueHolderCallback<T>,
    @JvmField val value: T,
    @JvmField val flag: Boolean
)
