/*
 * Each invocation forwards directly to the wrapped updateIndicator callback, nothing else.
 */
package com.prirero.android.models.agenda

internal class MasterAgendaRowInfoLoadSlotsFromDsClosure1x3x1(private val updateIndicator: () -> Unit) : () -> Unit {
    override operator fun invoke() = updateIndicator()
}
