/*
 * Maps a JSON reply with an ok flag and an optional error string.
 */
package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty

data class DsAccountLoginRecoveryResponse(
    @JsonProperty("ok") var ok: Boolean = false,
    @JsonProperty("error") var error: String? = null
)
