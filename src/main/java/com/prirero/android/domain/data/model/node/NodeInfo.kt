/*
 * Maps Jackson JSON keys such as "eid", "nodes" and "code" onto readable node activation
 * properties. Every property has a default, so Kotlin also generates a no-argument constructor.
 * getNodeUrl takes its result from the first entry of nodesSent.
 */
package com.prirero.android.domain.data.model.node

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

data class NodeInfo(

    @JsonProperty("eid")
    var eventId: String = "",

    @JsonProperty("nodes")
    var nodesSent: List<NodeUrl> = emptyList(),

    @JsonProperty("code")
    var activationCode: String = "",

    var isBlockersAgreed: Boolean = false,

    var activationPlus: ActivationPlus = ActivationPlus(),

    var status: String = "",

    @JsonProperty("app_manifest")
    var appManifest: Map<String, Any> = emptyMap(),

    @JsonProperty("revoke_app_access")
    var isRevokeAppAccess: Boolean = false

) {

    data class ActivationPlus(val paxField: String = "", val paxValue: String = "")


    /**
     * url is nullable, so an "instanceurl" that is absent or null stays null.
     */
    data class NodeUrl(
        @JsonProperty("instanceurl")
        var url: String? = null
    )

    data class ServiceErrorInfo (
        val errorText: String? = null,
        val errorCode: Int? = null,
        val errorMessage: String? = null
    )

    // In case node url ends with '/' remove it
    @JsonIgnore
    fun getNodeUrl() = nodesSent
                        .firstOrNull()
                        ?.url
                        ?.let {
                            if (it.endsWith("/")) it.substring(0, it.length - 1) else it
                        }
}
