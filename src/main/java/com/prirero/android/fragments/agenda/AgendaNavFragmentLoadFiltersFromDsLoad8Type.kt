package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Type token for deserializing a list of filter categories.
 */
class AgendaNavFragmentLoadFiltersFromDsLoad8Type : TypeReference<List<FilterCategory>>()
