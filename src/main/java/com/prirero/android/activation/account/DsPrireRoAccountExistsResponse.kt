/*
 * Holds Jackson's reading of the "exists" flag, which is false when the field is absent.
 */
package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonProperty

data class DsPrireRoAccountExistsResponse(
    @JsonProperty("exists") val exists: Boolean = false
)
