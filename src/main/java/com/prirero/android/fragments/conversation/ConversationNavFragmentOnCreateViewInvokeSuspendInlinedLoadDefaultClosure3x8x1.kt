/*
 * Captures List<Map<String, Any?>> so Jackson can parse JSON arrays of objects.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x8x1 : TypeReference<List<Map<String, Any?>>>()
