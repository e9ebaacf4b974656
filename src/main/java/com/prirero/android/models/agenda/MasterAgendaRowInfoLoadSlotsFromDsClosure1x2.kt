/*
 * Takes a collector of slot lists and a Throwable, emits nothing to the collector, and passes the
 * error to ErrorReporter.report.
 */
package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector

import o.ErrorReporter

// Reports an error raised while loading the slots
internal class MasterAgendaRowInfoLoadSlotsFromDsClosure1x2 :
    suspend (FlowCollector<List<BaseAgendaRowInfo>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>>, error: Throwable) {
        ErrorReporter.report(error)
    }
}
