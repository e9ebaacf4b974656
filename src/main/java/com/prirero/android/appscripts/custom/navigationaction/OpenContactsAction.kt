package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.Localizer

/**
 * Nothing of the contacts page is answered on the device: the null result sends the script to the
 * server.
 */
class OpenContactsAction : NavigationAction() {
    override fun handleAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: Localizer): Map<String, Any>? = null
}
