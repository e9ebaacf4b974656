/*
 * Subclassing TypeReference keeps the list-of-maps type argument available to Jackson at runtime.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class ConversationNavReadTypeReference : TypeReference<List<Map<String, Any?>>>()
