/*
 * Pairs a document id with its status string from the JSON keys id and status.
 */
package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonProperty

data class PdfAnnotationAnswer(@JsonProperty("id") val documentId: String,
                               @JsonProperty("status") val documentStatus: String)
