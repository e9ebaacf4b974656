/*
 * Prepares a scanner nav document for opening. handleAppScript copies navDoc and adds a QR value
 * built from the event's pid and privateKey, an image path from the user id, any tab and parent
 * nav ids found in the params, and a flag for whether the code comes first. It then wraps the
 * document as one presentNav or openNav event, and a null navDoc gives null.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.Localizer

class ScannerAction(private val navDoc: Map<String, Any?>?): NavigationAction() {
    override fun handleAppScript(event: PrireRoEvent, info: AppScriptInfo, scriptContext: Localizer): Map<String, Any>? {
        if(navDoc != null) {
            val processedNavDoc = navDoc.toMutableMap()
            val params = info.params ?: mapOf()

            processedNavDoc["qr"] = "DB${event.pid}-${event.privateKey}"
            processedNavDoc["qr_image_embed"] = "${event.userId}-photo/photo"
            (params["_tab_id"] as? String)?.let { processedNavDoc["_tab_id"] = it }
            (params["_parent_nav_id"] as? String)?.let { processedNavDoc["_parent_nav_id"] = it }
            // True unless the document is nav_qr_scanner by _id or by fp_ext_id.
            processedNavDoc["is_qr_code_first"] = navDoc["_id"] != "nav_qr_scanner"  && navDoc["fp_ext_id"] != "nav_qr_scanner"

            val method = when(params["source"]) {
                "spotman", "home" -> "presentNav"
                else -> "openNav"
            }

            return wrapAsMapOfEvents(listOf(mapOf("method" to method, "params" to processedNavDoc)))
        }
        return null
    }
}
