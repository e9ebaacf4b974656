/*
 * Supplies JsonDecodingFlow with the List<Map<String, Any>> target type for decoding.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReferenceD : TypeReference<List<Map<String, Any>>>()
