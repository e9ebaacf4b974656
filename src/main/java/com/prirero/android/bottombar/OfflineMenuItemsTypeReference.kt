/*
 * Jackson type token that keeps the generic Map<String, Any> type at runtime.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference

class OfflineMenuItemsTypeReference : TypeReference<Map<String, Any>>()
