/*
 * Keeps the list-of-maps type at runtime for Jackson, and declares no members.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x11x3 :
    TypeReference<List<Map<String, Any?>>>()
