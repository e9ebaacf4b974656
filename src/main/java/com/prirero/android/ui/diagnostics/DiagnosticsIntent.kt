package com.prirero.android.ui.diagnostics

/**
 * What the diagnostics screen asks of its view model (o.DropdownSelectedIntent,
 * o.ElementToggleAction, o.NavigationAction, [ConnectivityErrorEvent]).
 */
abstract class DiagnosticsIntent

/** A clickable row was clicked. */
data class ConnectivityErrorEvent(val key: DiagnosticsKey) : DiagnosticsIntent()
