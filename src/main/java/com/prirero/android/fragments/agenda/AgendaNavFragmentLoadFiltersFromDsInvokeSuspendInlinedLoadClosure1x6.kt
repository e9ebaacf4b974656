/*
 * Captures the full List<FilterCategory> type so that Jackson keeps the element type.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x6 : TypeReference<List<FilterCategory>>()
