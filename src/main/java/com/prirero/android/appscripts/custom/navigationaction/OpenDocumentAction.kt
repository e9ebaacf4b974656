/*
 * Turns an open-document app script into a list of navigation events. handleAppScript builds an
 * action key from the script params and looks it up in the event's custom actions. With no match,
 * it resolves the document itself: it opens a nav directly, or it opens the nav_fstg page for
 * person, presenter and sponsor documents. A matched custom action is handled by the class for its
 * CustomActionType, unless it turns off local resolution, in which case the result is null.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.appscripts.custom.navigationaction.opendocument.CustomActionType
import com.prirero.android.appscripts.custom.navigationaction.opendocument.HomeFeedCustomAction
import com.prirero.android.appscripts.custom.navigationaction.opendocument.MeetingCustomAction
import com.prirero.android.appscripts.custom.navigationaction.opendocument.SessionCustomAction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.Localizer

class OpenDocumentAction : NavigationAction() {
    private val supportedFpTypes = listOf("person", "presenter", "sponsor", "nav")

    /**
     * Builds the key used to look up eventActions: a nav with a string id gives
     * "fp_type:nav:<id>", and anything else gives "fp_type:<type>". Example: no fp_type with id
     * "nav_home" gives "fp_type:nav:nav_home", while fp_type "person" gives "fp_type:person".
     */
    private fun parseActionType(parameters: Map<String, *>): String {
        val fpType = parameters["fp_type"] as? String ?: "nav"
        // The elvis picks id over fp_ext_id before the cast, so an id that is present but not a
        // string yields null instead of falling back to fp_ext_id.
        val id = (parameters["id"] ?: parameters["fp_ext_id"]) as? String

        return if(fpType == "nav" && id != null)
            "fp_type:$fpType:$id"
        else
            "fp_type:$fpType"
    }

    private fun customAction(event: PrireRoEvent, type: String): Map<String, *>? =
        event.eventActions[type] as? Map<String, *>

    override fun handleAppScript(event: PrireRoEvent, info: AppScriptInfo, scriptContext: Localizer): Map<String, Any>? {
        val actionType = parseActionType(info.params ?: mapOf<String, Any?>())

        val customAction = customAction(event, actionType) ?: return resolveRegularOpenDocumentAction(event, info)

        return if (shouldTryToResolveLocally(customAction)) tryToResolveCustomAction(actionType, event, info, scriptContext) else null
    }

    /**
     * Returns null when no id is found or the type is not in supportedFpTypes. The id is taken
     * from id, then _id, then fp_ext_id, and fp_ext_id is used only when fp_type is nav.
     */
    private fun resolveRegularOpenDocumentAction(event: PrireRoEvent, appScriptInfo: AppScriptInfo): Map<String, List<Map<String, *>>>? {
        val fpType = (appScriptInfo.params?.get("fp_type") as? String)
        val extId = if (fpType == "nav") (appScriptInfo.params?.get("fp_ext_id") as? String) else null
        val id = (appScriptInfo.params?.get("id") as? String) ?: (appScriptInfo.params?.get("_id") as? String) ?: extId ?: return null
        val breakoutId = (appScriptInfo.params ?: mapOf<String, Any>())["video_breakout_id"] as? String

        // A document without a type whose id is a known nav is opened as a nav
        val fixedFpType = if (fpType == null && id.isNotEmpty() && event.allNavs.containsKey(id)) "nav" else fpType

        // A missing type whose id is not a known nav stays null and fails this check.
        if (!supportedFpTypes.contains(fixedFpType)) return null

        if (fixedFpType == "nav") {
            val spotManSource = appScriptInfo.params?.get("source") as? String ?: ""
            // Calls from spotman or home present the nav, and all other sources push it with
            // openNav.
            val shouldPresent = spotManSource in listOf("spotman", "home")
            val parentNavId = appScriptInfo.params?.get("_nav_id") as? String ?: ""
            val openInSplitDetail = (appScriptInfo.params?.get("open_in_split_detail") as? Boolean) ?: false

            val throughNav = mapOf(
                "_id" to id,
                "_parent_nav_id" to parentNavId,
                "open_in_split_detail" to openInSplitDetail
            )

            val method = if (shouldPresent) "presentNav" else "openNav"

            return wrapAsMapOfEvents(listOf(mapOf("method" to method, "params" to throughNav)))
        } else {
            val fstgPage = appScriptInfo.params?.get("fstgPage") as? String
            val fstgPageFallback = appScriptInfo.params?.get("fp_fstg_page") as? String
            // The page name falls back from fstgPage to fp_fstg_page to the type, skipping empty
            // strings; for example, only fp_type "sponsor" gives page "sponsor".
            val fstgPageFull = fstgPage.takeIf { !it.isNullOrEmpty() } ?: fstgPageFallback.takeIf { !it.isNullOrEmpty() } ?: fixedFpType ?: ""

            val parentNavId = appScriptInfo.params?.get("_nav_id") as? String ?: ""
            val openInSplitDetail = (appScriptInfo.params?.get("open_in_split_detail") as? Boolean) ?: false

            val jsPage = jsString(fstgPageFull)
            val jsFpType = jsString(fixedFpType)
            val jsId = jsString(id)

            // Every non-nav type opens the shared nav_fstg nav, whose load and appear scripts both
            // navigate to the page. Example: type "person" with id "p1" gives onloadjs
            // fstgNavigateTo("person", {"fp_type":"person","model_id":"p1"}, "onloadjs").
            val throughFstgNav = mutableMapOf<String, Any?>(
                "_id" to "nav_fstg",
                "_parent_nav_id" to parentNavId,
                "analytic_params" to mapOf("document_id" to id, "document_type" to fixedFpType),
                "page_params" to mapOf("model_id" to id, "fp_type" to fixedFpType),
                "onloadjs" to "fstgNavigateTo($jsPage, {\"fp_type\":$jsFpType,\"model_id\":$jsId}, \"onloadjs\")",
                "open_in_split_detail" to openInSplitDetail,
                "willappearjs" to "fstgNavigateTo($jsPage, {\"fp_type\":$jsFpType,\"model_id\":$jsId}, \"willappearjs\")"
            )
            // The breakout id is added only when it is present and non-empty.
            if (!breakoutId.isNullOrEmpty()) {
                throughFstgNav["video_breakout_id"] = breakoutId
            }

            val method = "openNav"
            return wrapAsMapOfEvents(listOf(mapOf("method" to method, "params" to throughFstgNav)))
        }
    }

    private fun tryToResolveCustomAction(type: String, event: PrireRoEvent, info:  AppScriptInfo, scriptContext: Localizer): Map<String, Any>? {
        // An action key with no matching CustomActionType gives null.
        val actionType = CustomActionType.from(type) ?: return null

        val params = info.params ?: mapOf()

        return when(actionType) {
            CustomActionType.HomeFeed -> HomeFeedCustomAction(event, params).response
            CustomActionType.Meeting -> MeetingCustomAction(event, params).response
            // Scan actions need the scanner nav document; if the event's navs lack it the result
            // is null.
            CustomActionType.Scan ->
                (event.allNavs["nav_qr_scanner"] as Map<String, Any>?)?.let {
                    ScannerAction(it).handleAppScript(event, info, scriptContext)
                }
            // Works like Scan but uses the nav_bcx_scan document.
            CustomActionType.ScanBCX ->
                (event.allNavs["nav_bcx_scan"] as Map<String, Any>?)?.let {
                    ScannerAction(it).handleAppScript(event, info, scriptContext)
                }
            CustomActionType.Session -> SessionCustomAction(event, params).response
        }
    }

    /**
     * A missing or non-boolean local_resolution counts as true.
     */
    private fun shouldTryToResolveLocally(customAction: Map<String, *>): Boolean
            = (customAction["local_resolution"] as? Boolean) ?: true

    private fun jsString(value: String?): String {
        val sb = StringBuilder("\"")
        for (c in value.orEmpty()) {
            when {
                c == '\\' -> sb.append("\\\\")
                c == '"' -> sb.append("\\\"")
                c < ' ' || c == '\'' || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029' ->
                    sb.append("\\u%04x".format(c.code))
                else -> sb.append(c)
            }
        }
        return sb.append('"').toString()
    }
}
