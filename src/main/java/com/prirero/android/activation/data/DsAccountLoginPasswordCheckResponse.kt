/*
 * Holds the integer score of a login password check, defaulting to zero.
 */
package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty

data class DsAccountLoginPasswordCheckResponse(
    @JsonProperty("score")
    var score: Int = 0
)
