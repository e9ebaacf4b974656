/*
 * Maps a JSON reply with one ok flag, false when absent.
 */
package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty

data class DsAccountLoginPasswordRecoveryResponse(
    @JsonProperty("ok") val ok: Boolean = false
)
