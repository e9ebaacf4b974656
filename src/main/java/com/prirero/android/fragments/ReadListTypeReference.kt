/*
 * Keeps the List<Map<String, Any?>> type available at runtime so Jackson can decode into a list of
 * maps.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class ReadListTypeReference : TypeReference<List<Map<String, Any?>>>()
