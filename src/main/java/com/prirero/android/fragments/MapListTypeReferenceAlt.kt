/*
 * Captures List<Map<String, Any?>> so Jackson can deserialize this generic type.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReferenceAlt : TypeReference<List<Map<String, Any?>>>()
