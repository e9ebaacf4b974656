/*
 * Jackson type token that keeps the CalendarInfo type available for readValue.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadClosure1x1x1 : TypeReference<CalendarInfo>()
