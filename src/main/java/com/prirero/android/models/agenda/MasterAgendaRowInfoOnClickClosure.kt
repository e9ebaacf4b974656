/*
 * A click callback that just calls the supplied indicator update function.
 */
package com.prirero.android.models.agenda

internal class MasterAgendaRowInfoOnClickClosure(
    private val updateIndicator: () -> Unit,
) : Function0<Unit> {
    override operator fun invoke() {
        updateIndicator.invoke()
    }
}
