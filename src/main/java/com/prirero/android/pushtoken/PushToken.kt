/*
 * Holds a push token id read from the JSON key pushTokenId, defaulting to empty.
 */
package com.prirero.android.pushtoken

import com.fasterxml.jackson.annotation.JsonProperty

data class PushToken(@param:JsonProperty("pushTokenId")
                     val pushTokenId: String = "")
