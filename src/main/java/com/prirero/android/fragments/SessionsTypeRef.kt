/*
 * Type token for reading a list of string-keyed maps with Jackson.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class SessionsTypeRef : TypeReference<List<Map<String, Any>>>()
