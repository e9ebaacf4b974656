/*
 * Jackson maps one JSON record onto this immutable value: the "_id" key becomes id, alongside
 * parent, owner, external id, two type strings and annotations.
 */
package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonProperty

data class PdfAnnotationDocument(
    @JsonProperty("_id")
    val id: String,
    @JsonProperty("parent_doc_id") val parentDocId: String,
    @JsonProperty("fp_owner") val fpOwner: String,
    @JsonProperty("fp_ext_id") val fpExternalId: String,
    @JsonProperty("type") val type: String,
    @JsonProperty("fp_type") val fpType: String,
    @JsonProperty("annotations") val annotations: List<PdfAnnotation>
)
