/*
 * Another TypeReference subclass that captures the same list-of-maps type and differs only by
 * class.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class ConversationNavWriteTypeReference : TypeReference<List<Map<String, Any?>>>()
