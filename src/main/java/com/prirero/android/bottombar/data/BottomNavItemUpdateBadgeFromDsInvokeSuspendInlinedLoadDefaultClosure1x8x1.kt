/*
 * Declares a Jackson type token that lets readValue deserialize JSON into Badge.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference

class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x1 : TypeReference<Badge>()
