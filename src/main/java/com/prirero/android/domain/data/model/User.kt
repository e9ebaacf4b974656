/*
 * Holds a user record; Jackson maps each property to the JSON key named in its annotation.
 */
package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All parameters have defaults, so a User can be built with no arguments; only id, serverAuthKey,
 * privateKey and the extension map are var.
 */
data class User(
    @JsonProperty("_id") var id: String = "",
    @JsonProperty("_rev") val revision: String = "",
    @JsonProperty("fname") val fName: String = "",
    @JsonProperty("fp_status") val fpStatus: String = "",
    @JsonProperty("lname") val lName: String = "",
    @JsonProperty("do_not_track") val doNotTrack: Boolean = false,
    @JsonProperty("email") val email: String = "",
    @JsonProperty("auth_key") var serverAuthKey: String = "",
    @JsonProperty("private_key") var privateKey: String = "",
    @JsonProperty("_ext") var activatedPersonExtensionsMap: Map<String, Any> = mutableMapOf()
)
