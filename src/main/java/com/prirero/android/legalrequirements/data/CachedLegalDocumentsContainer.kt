/*
 * Jackson-mapped container whose "html" JSON node becomes listOfLinks and whose optional "pdf"
 * node becomes listOfPdf, defaulting to null.
 */
package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

data class CachedLegalDocumentsContainer constructor(@JsonProperty("html") val listOfLinks: JsonNode,
                                                     @JsonProperty("pdf") val listOfPdf: JsonNode? = null)
