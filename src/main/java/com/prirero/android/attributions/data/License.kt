/*
 * Describes a license by its name alone, which defaults to empty.
 */
package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonProperty

data class License(@JsonProperty("name") val name: String = "")
