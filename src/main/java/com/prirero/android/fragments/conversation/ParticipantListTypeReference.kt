/*
 * Subclassing captures the generic type List<Map<String, Any>> so Jackson can convert to it.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class ParticipantListTypeReference : TypeReference<List<Map<String, Any>>>()
