/*
 * An anonymous TypeReference subclass that lets Jackson read JSON as List<BaseAgendaRowInfo>.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

class MasterAgendaRowInfoLoadSlotsFromDsClosure1x1 : TypeReference<List<BaseAgendaRowInfo>>()
