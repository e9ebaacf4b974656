/*
 * Type token letting Jackson read JSON into List<Map<String, Any?>>.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class NullableMapListTypeReference : TypeReference<List<Map<String, Any?>>>()
