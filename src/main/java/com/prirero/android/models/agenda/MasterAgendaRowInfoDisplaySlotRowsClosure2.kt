/*
 * Wraps a no-argument callback so that invoking this object runs it.
 */
package com.prirero.android.models.agenda

internal class MasterAgendaRowInfoDisplaySlotRowsClosure2(private val updateIndicator: () -> Unit) : () -> Unit {
    override fun invoke() = updateIndicator()
}
