/*
 * Pairs a component with its licenses, and the adapter shows one row per such pair.
 */
package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonProperty

data class ComponentLicense(
    @JsonProperty("component")
    val component: Component,
    //Can have multiple licenses
    @JsonProperty("licenses")
    val licenses: List<License> = emptyList())
