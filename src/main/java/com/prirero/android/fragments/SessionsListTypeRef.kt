/*
 * Type token letting Jackson read a list of string-keyed maps.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class SessionsListTypeRef : TypeReference<List<Map<String, Any>>>()
