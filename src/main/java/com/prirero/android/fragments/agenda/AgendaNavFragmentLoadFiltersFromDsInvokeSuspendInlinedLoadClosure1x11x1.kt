package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Type reference for Filter categories. */
internal class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x11x1 : TypeReference<List<FilterCategory>>()
