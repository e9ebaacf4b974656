package com.prirero.android.appscripts.custom.navigationaction.opendocument

import com.prirero.android.appscripts.custom.navigationaction.wrapAsMapOfEvents
import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * If the params contain
 *     a non-empty session `id`
 *     `video_breakout_id` does not exist
 *     `live_stream` does not exist (or empty)
 *     `can_register` is not `true`
 * then
 * the attempt to open the session should be replaced with openNav to the page from `fstgPage` or `fp_fstg_page`
 * (default "session"), with { "fp_type": "session", "model_id": <theSessionModelId> }
 */
data class SessionCustomAction(val event: PrireRoEvent, val params: Map<String, Any>) : CustomAppScriptAction() {
    override val response: Map<String, Any>?
        get() {
            val sessionId = (params["id"] as? String)?.takeUnless { it.isEmpty() } ?: return null
            if (params["video_breakout_id"] as? String != null) return null
            if ((params["live_stream"] as? String)?.isNotEmpty() == true) return null
            if (params["can_register"] as? Boolean == true) return null
            val fstgPage = ((params["fstgPage"] as? String)?.takeUnless { it.isEmpty() } ?:
                (params["fp_fstg_page"] as? String)?.takeUnless { it.isEmpty() }) ?: "session"
            return wrapAsMapOfEvents(listOf(mapOf(
                    "method" to "openNav",
                    "params" to mapOf(
                            "_id" to "nav_fstg",
                            "page_params" to mapOf(
                                    "fp_type" to "session",
                                    "model_id" to sessionId
                            ),
                            "_parent_nav_id" to ((params["_nav_id"] as? String) ?: ""),
                            "analytic_params" to mapOf(
                                    "document_id" to sessionId,
                                    "document_type" to "session"
                            ),
                            "open_in_split_detail" to (params["open_in_split_detail"] as? Boolean ?: false),
                            "onloadjs" to """fstgNavigateTo("$fstgPage", {"fp_type":"session","model_id":"$sessionId"}, "onloadjs")""",
                            "willappearjs" to """fstgNavigateTo("$fstgPage", {"fp_type":"session","model_id":"$sessionId"}, "willappearjs")"""
                    )
            )))
        }
}
