/*
 * Analytics "view" event for a document, with a notification_seen flag that defaults to true,
 * alongside the document id and type.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty

class NotificationSeenEvent(
        @JsonProperty("document_id")
        docId: String,
        @JsonProperty("document_type")
        docType: String?,
        @JsonProperty("notification_seen")
        val notificationSeen: Boolean = true
) : PrireRoAnalyticsEvent("view", docId, docType)
