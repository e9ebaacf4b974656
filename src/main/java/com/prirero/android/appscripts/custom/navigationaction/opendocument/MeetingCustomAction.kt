/*
 * Replaces an attempt to open a meeting with a single openNav event when the params hold a
 * non-empty meeting id and an owner other than the event's pid. The response getter checks the
 * params first, then builds one event map and passes it to wrapAsMapOfEvents in a one-element
 * list; null means no replacement.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

import com.prirero.android.appscripts.custom.navigationaction.wrapAsMapOfEvents
import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * if the params contain
 *     a non-empty meeting `id`
 *     an `owner` field that is not the current user
 * then
 * the attempt to open the meeting should be replaced with openNav("meeting", { "fp_type": "meeting",  "model_id": <theMeetingModelId> }
 */
data class MeetingCustomAction(val event: PrireRoEvent, val params: Map<String, Any>) : CustomAppScriptAction() {
    override val response: Map<String, Any>?
        get() {
            // A missing, non-string or empty id returns null, so nothing is replaced.
            val meetingId = (params["id"] as? String)?.takeUnless { it.isEmpty() } ?: return null
            // A missing or non-string owner becomes null, which does not equal a non-null pid, so
            // that meeting is still replaced.
            if (params["owner"] as? String == event.pid) return null //owned by current user
            // Example: id "m1" with no _nav_id or open_in_split_detail gives model_id "m1",
            // _parent_nav_id "" and open_in_split_detail false; the two JS strings differ only in
            // their last argument.
            return wrapAsMapOfEvents(listOf(mapOf(
                    "method" to "openNav",
                    "params" to mapOf(
                            "_id" to "nav_fstg",
                            "page_id" to "meeting",
                            "page_params" to mapOf(
                                    "fp_type" to "meeting",
                                    "model_id" to meetingId
                            ),
                            "_parent_nav_id" to ((params["_nav_id"] as? String) ?: ""),
                            "analytic_params" to mapOf(
                                    "document_id" to meetingId,
                                    "document_type" to "meeting"
                            ),
                            "open_in_split_detail" to (params["open_in_split_detail"] as? Boolean ?: false),
                            "onloadjs" to """fstgNavigateTo("meeting", {"fp_type":"meeting","model_id":"$meetingId"}, "onloadjs")""",
                            "willappearjs" to """fstgNavigateTo("meeting", {"fp_type":"meeting","model_id":"$meetingId"}, "willappearjs")""",
                            "full_width" to true
                    )
            )))
        }
}
