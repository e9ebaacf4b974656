package com.prirero.android.models.agenda

// Indicator update that does nothing
internal object MasterAgendaRowInfoDisplaySlotRowsClosure : () -> Unit {
    override fun invoke() {}
}
