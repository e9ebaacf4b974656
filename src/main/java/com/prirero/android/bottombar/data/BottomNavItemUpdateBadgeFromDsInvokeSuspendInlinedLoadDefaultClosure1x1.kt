/*
 * Captures Badge as a full generic type token for Jackson deserialization.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference

class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x1 : TypeReference<Badge>() {}
