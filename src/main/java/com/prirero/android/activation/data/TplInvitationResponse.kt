/*
 * Maps a JSON invitation reply that carries an account name, as a subtype of InvitationResponse.
 */
package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.InvitationResponse

data class TplInvitationResponse(
    @JsonProperty("account_name") val accountName: String = ""
) : InvitationResponse()
