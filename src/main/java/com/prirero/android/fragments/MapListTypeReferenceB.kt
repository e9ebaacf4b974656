/*
 * Type token letting Jackson decode a JSON array into List<Map<String, Any>>.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReferenceB : TypeReference<List<Map<String, Any>>>()
