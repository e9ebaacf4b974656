/*
 * Takes a collector and a throwable but only passes the throwable to the logger.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import o.Logger as ErrorLog
import kotlinx.coroutines.flow.FlowCollector

// Logs a failure raised while loading the calendar
internal class AgendaNavFragmentLoadCalendarFromDsClosure1x1x2 :
    suspend (FlowCollector<CalendarInfo>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CalendarInfo>, e: Throwable) {
        // Nothing is emitted to the collector, so no fallback value follows a failure.
        ErrorLog.log(e)
    }
}
