/*
 * Analytics "view" event for opening a navigation document. It can be built directly or from a
 * NavDoc, whose id, nav type, fp type and analytic params supply its fields. The doNotTrack flag
 * is passed through to PrireRoAnalyticsEvent.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.navdoc.NavDoc

class NewNavEvent(
        @JsonProperty("name")
        name: String,
        @JsonProperty("document_id")
        docId: String,
        @JsonProperty("document_type")
        docType: String,
        @JsonProperty("fp_type")
        val fpType: String?,
        doNotTrack: Boolean
) : PrireRoAnalyticsEvent(name, docId, docType, doNotTrack = doNotTrack) {

    companion object {
        const val NAV_EVT_NAME = "view"
    }

    /**
     * fpType falls back to "nav" when the NavDoc has none. doNotTrack is true only when
     * analyticParams holds a Boolean true under "do_not_track". A missing map or key, or a string
     * such as "true", gives false.
     */
    constructor(navDoc: NavDoc) : this(
            name = NAV_EVT_NAME,
            docId = navDoc.id,
            docType = navDoc.navtype,
            fpType = navDoc.fpType ?: "nav",
            doNotTrack = navDoc.analyticParams?.let { it["do_not_track"] as? Boolean } ?: false
    )
}
