/*
 * Names a component and its version, and both default to empty strings.
 */
package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonProperty

data class Component(
    @JsonProperty("projectName")
    val projectName: String = "",
    @JsonProperty("versionName")
    val versionName: String = "")
