/*
 * Holds an invitation-token reply read by Jackson; token defaults to empty and error to null.
 */
package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonProperty

data class DsInvitationTokenResponse(
    @JsonProperty("error") val error: String? = null,
    @JsonProperty("token") val token: String = ""
)
