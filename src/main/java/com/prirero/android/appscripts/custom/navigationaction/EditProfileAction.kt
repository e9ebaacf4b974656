/*
 * Builds one navigation event that opens the user's profile full screen, keyed by the event pid as
 * model_id. The method is presentNav when params hold a presentNav key and openNav otherwise. The
 * appear and load scripts call fstgNavigateTo for the profile with that id.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.Localizer

class EditProfileAction : NavigationAction() {

    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: Localizer
    ): Map<String, Any> {
        val method = if (appScriptInfo.params?.get("presentNav") == null) "openNav" else "presentNav"
        val modelId = event.pid

        val pageParams = mapOf("model_id" to modelId)

        val willAppearScript =
            "fstgNavigateTo(\"profile\", {\"model_id\":\"$modelId\"}, \"willappearjs\")"
        val onLoadScript =
            "fstgNavigateTo(\"profile\", {\"model_id\":\"$modelId\"}, \"onloadjs\")"

        // modal is true only when params carry _nav_id. A non-string _nav_id still sets modal but
        // leaves _parent_nav_id empty, and an empty translation falls back to "My Profile".
        val modal: Map<String, Any> = mapOf(
            "page_params" to pageParams,
            "modal" to (appScriptInfo.params?.get("_nav_id") != null),
            "title" to (trHelper.translate("section_title.my_profile").takeIf { it.isNotEmpty() } ?: "My Profile"),
            "_parent_nav_id" to (appScriptInfo.params?.getOrDefault("_nav_id", "") as? String ?: ""),
            "skipCallbacks" to listOf("willappearjs", "willdisappearjs"),
            "_id" to "nav_fstg",
            "willappearjs" to willAppearScript,
            "onloadjs" to onLoadScript,
            "fullscreen" to true
        )

        val generatedParams = mapOf(
            "method" to method,
            "params" to modal
        )

        return wrapAsMapOfEvents(listOf(generatedParams))
    }
}
