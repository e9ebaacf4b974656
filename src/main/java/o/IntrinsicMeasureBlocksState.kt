package o

import androidx.compose.runtime.MutableState

/** The renamed Compose state that OnStopResourceWithStackTraceClosure8x1x3x1 (and RumMonitor's text fields) write. */
typealias `IntrinsicMeasureBlocks$VerticalMinHeight$1`<T> = MutableState<T>
