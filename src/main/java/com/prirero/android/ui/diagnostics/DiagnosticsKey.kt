package com.prirero.android.ui.diagnostics

/** Names one row of the diagnostics screen. */
data class DiagnosticsKey(val name: String)
