package com.prirero.android.ui.diagnostics

/** One-off events the diagnostics view model sends its screen (handled by o.download20Collector). */
sealed class DiagnosticsEvent {
    /** A short message for the snackbar. */
    data class ErrorEvent(val message: String) : DiagnosticsEvent()

    /** An error shown in a dialog. */
    data class SchemaErrorEvent(val error: String) : DiagnosticsEvent()

    /** Take the device status document again. */
    object RefreshEvent : DiagnosticsEvent()

    /** Load the rows again. */
    object ReconnectEvent : DiagnosticsEvent()
}
