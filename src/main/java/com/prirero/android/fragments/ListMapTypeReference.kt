/*
 * Holds the full List<Map<String, Any?>> type so Jackson can decode into it despite generic
 * erasure.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class ListMapTypeReference : TypeReference<List<Map<String, Any?>>>()
