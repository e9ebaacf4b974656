/*
 * Holds the diagnostics sections in a state flow and one-off screen events in a shared flow.
 * refresh rebuilds the single Device section from DeviceStatus.document and runs once at
 * construction. onEvent passes each intent to handle, which either emits the refresh events or
 * rewrites every row that has the intent's key.
 */
package com.prirero.android.ui.diagnostics

import androidx.lifecycle.ViewModel
import com.prirero.android.models.DeviceStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import o.DiagnosticsActions
import o.DiagnosticsRow
import o.DiagnosticsSection
import o.DropdownSelectedIntent
import o.ElementToggleAction

/**
 * The diagnostics screen's sections: the device status document, one row per entry, and a row
 * that takes it again. Dropdown and toggle intents set the value of the row with their key.
 */
class DiagnosticsViewModel : ViewModel(), DiagnosticsActions {

    private val sections = MutableStateFlow<List<DiagnosticsSection>>(emptyList())
    /**
     * With the extra buffer, tryEmit succeeds without suspending while up to eight events wait for
     * slow collectors; when there is no collector, emitted events are dropped.
     */
    private val events = MutableSharedFlow<DiagnosticsEvent>(extraBufferCapacity = 8)

    /**
     * state and items both expose the same flow.
     */
    override val state: StateFlow<List<DiagnosticsSection>>
        get() = sections

    val items: StateFlow<List<DiagnosticsSection>>
        get() = sections

    val eventFlow: SharedFlow<DiagnosticsEvent>
        get() = events

    init {
        refresh()
    }

    fun refresh() {
        // Every value is shown as its toString text; a document with no entries still yields the
        // section, holding only the Refresh row.
        val rows = DeviceStatus.document.map { (name, value) -> DiagnosticsRow.DataRow(DiagnosticsKey(name), name, value.toString()) }
        sections.value = listOf(DiagnosticsSection("Device", rows + DiagnosticsRow.ClickableRow(REFRESH, "Refresh")))
    }

    fun onEvent(intent: DiagnosticsIntent) {
        when (intent) {
            is DropdownSelectedIntent -> handle(intent.key, intent.selectedValue)
            is ElementToggleAction -> handle(intent.key, intent.toggleValue)
            is ConnectivityErrorEvent -> handle(intent.key, null)
        }
    }

    /**
     * Returns whether any row had the key; for example, a toggle for key X sets isChecked on every
     * CheckableRow keyed X in every section. A DropdownRow expects a String value and a
     * CheckableRow a Boolean; other kinds of row stay as they are.
     */
    override fun handle(key: DiagnosticsKey, value: Any?): Boolean {
        if (key == REFRESH) {
            // Refresh is emitted before Reconnect; the Refresh row itself is left unchanged.
            events.tryEmit(DiagnosticsEvent.RefreshEvent)
            events.tryEmit(DiagnosticsEvent.ReconnectEvent)
            return true
        }
        var handled = false
        sections.value = sections.value.map { section ->
            section.copy(rows = section.rows.map { row ->
                if (row.key != key) row else {
                    // The map lambdas run eagerly, so handled is final by the time it is returned.
                    handled = true
                    when (row) {
                        is DiagnosticsRow.DropdownRow -> row.copy(selectedValue = value as String)
                        is DiagnosticsRow.CheckableRow -> row.copy(isChecked = value as Boolean)
                        else -> row
                    }
                }
            })
        }
        return handled
    }

    override fun clear() {
        sections.value = emptyList()
    }

    companion object {
        private val REFRESH = DiagnosticsKey("refresh")
    }
}
