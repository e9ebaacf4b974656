/*
 * Holds one component's notice text, and the component is read from the componentVersionSummary
 * key. The text and project name default to empty.
 */
package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonProperty

data class ComponentNoticeText(
    @JsonProperty("componentVersionSummary")
    val components: Component,
    @JsonProperty("noticeText")
    val noticeText: String = "",
    @JsonProperty("componentProjectName")
    val componentProjectName: String = "")
