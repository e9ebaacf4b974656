package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key componentVersionSummary maps to components, a single Component rather than a list.
 */
data class ComponentCopyrightText(
    @JsonProperty("componentVersionSummary")
    val components: Component,
    //Can have multiple copyright texts
    @JsonProperty("copyrightTexts")
    val copyrightTexts: List<String> = emptyList(),
    @JsonProperty("componentProjectName")
    val componentProjectName: String = "") {

}
