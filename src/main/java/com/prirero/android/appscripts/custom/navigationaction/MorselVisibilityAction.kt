package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.ConfigurationManager
import o.Localizer

/**
 * Morsel visibility is not answered on the device: both the script and the source load give null,
 * so the server answers them.
 */
class MorselVisibilityAction : NavigationAction() {
    override fun handleAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: Localizer): Map<String, Any>? = null

    fun handleSourceLoad(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: Localizer,
        configurationManager: ConfigurationManager
    ): Map<String, Any>? = null
}
