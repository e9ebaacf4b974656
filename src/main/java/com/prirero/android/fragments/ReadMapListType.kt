/*
 * Jackson type token that keeps the List<Map<String, Any>> type past erasure.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class ReadMapListType : TypeReference<List<Map<String, Any>>>()
