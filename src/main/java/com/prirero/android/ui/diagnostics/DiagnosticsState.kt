package com.prirero.android.ui.diagnostics

import o.DiagnosticsRow

/** The state one row is drawn from; [snapshot] is the key of the row it was taken of. */
class DiagnosticsState(val row: DiagnosticsRow) {
    fun snapshot(): DiagnosticsKey = row.key
}
