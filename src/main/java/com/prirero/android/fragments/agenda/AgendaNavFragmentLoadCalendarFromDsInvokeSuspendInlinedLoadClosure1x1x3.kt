/*
 * Subclassing TypeReference keeps CalendarInfo as the generic type argument that Jackson mapper
 * calls read.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadClosure1x1x3 : TypeReference<CalendarInfo>()
