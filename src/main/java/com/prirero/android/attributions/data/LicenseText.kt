/*
 * Holds the wording of one license by its name, together with the components it covers. All three
 * fields default to empty.
 */
package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonProperty

data class LicenseText(
    @JsonProperty("name")
    val name: String = "",
    @JsonProperty("text")
    val text: String = "",
    //Can apply to multiple components
    @JsonProperty("components")
    val components: List<Component> = emptyList())
