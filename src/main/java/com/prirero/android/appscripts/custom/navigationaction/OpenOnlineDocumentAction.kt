/*
 * Handles online-document scripts exactly like OpenDocumentAction, passing the same arguments to a
 * new instance and returning its result.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.Localizer

class OpenOnlineDocumentAction: NavigationAction() {
    override fun handleAppScript(event: PrireRoEvent, info: AppScriptInfo, scriptContext: Localizer): Map<String, Any>? =
            OpenDocumentAction().handleAppScript(event, info, scriptContext)

}
