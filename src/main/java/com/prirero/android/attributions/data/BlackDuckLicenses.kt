package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every list defaults to empty, so a report missing a section deserializes to an empty list
 * instead of null.
 */
data class BlackDuckLicenses(
    @JsonProperty("componentLicenses")
    val componentLicenses: List<ComponentLicense> = emptyList(),
    @JsonProperty("licenseTexts")
    val licenseTexts: List<LicenseText> = emptyList(),
    @JsonProperty("componentCopyrightTexts")
    val componentCopyrightTexts: List<ComponentCopyrightText> = emptyList(),
    @JsonProperty("componentNoticeTexts")
    val componentNoticeTexts: List<ComponentNoticeText> = emptyList()
)
