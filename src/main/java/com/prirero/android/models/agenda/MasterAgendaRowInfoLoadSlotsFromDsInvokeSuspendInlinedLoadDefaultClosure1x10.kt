/*
 * A TypeReference subclass that keeps the list's BaseAgendaRowInfo element type for Jackson
 * deserialization.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

class MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x10 : TypeReference<List<BaseAgendaRowInfo>>()
