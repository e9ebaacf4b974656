/*
 * Routes an app-script request to a local navigation action and returns null whenever local
 * handling does not apply. Both entry points first need an initialized event and enabled local
 * execution. They then map the script path to a NavigationActionType and run the chosen action
 * inside runCatching, so a thrown error is logged and becomes null. The home-launcher case goes
 * back through the open-document flow and passes its response to HomeLauncherAction.
 */
package com.prirero.android.appscripts

import com.prirero.android.appscripts.custom.navigationaction.ComposePostAction
import com.prirero.android.appscripts.custom.navigationaction.EditProfileAction
import com.prirero.android.appscripts.custom.navigationaction.HomeLauncherAction
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.appscripts.custom.navigationaction.OpenAgendaAction
import com.prirero.android.appscripts.custom.navigationaction.OpenContactsAction
import com.prirero.android.appscripts.custom.navigationaction.OpenDocumentAction
import com.prirero.android.appscripts.custom.navigationaction.OpenNewMeetingAction
import com.prirero.android.appscripts.custom.navigationaction.OpenOnlineDocumentAction
import com.prirero.android.appscripts.custom.navigationaction.ScannerAction
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import o.Logger as AppLogger
import o.ConfigurationManager
import o.PrireRoRepository
import o.ServiceLocator
import o.Localizer

/**
 * The defaults take the repository and localizer from shared singletons, so callers normally pass
 * only the configuration manager.
 */
class LocalAppScriptsExecutor constructor(
    val configurationManager: ConfigurationManager,
    val repository: PrireRoRepository = ServiceLocator.repository,
    val trHelper: Localizer = Localizer
) {

    /**
     * Only MorselVisibility has a source-load handler, and every other recognized type returns
     * null. A result that is not a T becomes null through the safe cast instead of throwing.
     */
    inline fun <reified T> executeSourceLoadLocally(appScriptInfo: AppScriptInfo): T? {
        if (!repository.isEventInitialized || !configurationManager.isLocalExecutionEnabled()) return null

        val navigationActionType = NavigationActionType.from(appScriptInfo.path) ?: return null

        // runCatching is inline, so the `return null` inside the when leaves the whole function
        // and skips the logging below.
        val result = runCatching {
            when (navigationActionType) {

                NavigationActionType.MorselVisibility -> MorselVisibilityAction().handleSourceLoad(
                    repository.event,
                    appScriptInfo,
                    trHelper,
                    configurationManager
                )

                else -> return null
            }
        }

        result.exceptionOrNull()?.let {
            AppLogger.error("Exception in executeSourceLoadLocally: $it")
        }

        return result.getOrNull() as? T
    }

    fun executeAppScriptFlowLocally(appScriptInfo: AppScriptInfo): Map<String, Any?>? {
        if (!repository.isEventInitialized || !configurationManager.isLocalExecutionEnabled()) return null

        // The path goes through fixOpenDocumentPath before the lookup, but each action still
        // receives the untouched appScriptInfo.
        val navigationActionType = NavigationActionType.from(fixOpenDocumentPath(appScriptInfo.path)) ?: return null

        val result = runCatching {
            when (navigationActionType) {
                NavigationActionType.OpenNewMeeting -> OpenNewMeetingAction()
                NavigationActionType.OpenContacts -> OpenContactsAction()
                NavigationActionType.ComposePost -> ComposePostAction()
                NavigationActionType.OpenAgenda -> OpenAgendaAction()
                NavigationActionType.OpenDocument -> OpenDocumentAction()
                NavigationActionType.EditProfile -> EditProfileAction()
                // The scanner gets the nav_bcx_scan node, which is null when that nav is absent.
                NavigationActionType.Scanner -> ScannerAction(
                    repository.event.allNavs["nav_bcx_scan"] as Map<String, Any>?
                )
                // Tags the home nav node with source home-launcher and runs it as an open-document
                // script through this same method. A null at either step aborts the whole flow.
                NavigationActionType.HomeLauncher -> {
                    val homeLauncherConfig = findHomeNavConfig() ?: return null

                    val params = homeLauncherConfig.toMutableMap().apply {
                        put("source", "home-launcher")
                    }

                    val openDocumentResult =
                        executeAppScriptFlowLocally(
                            AppScriptInfo.fromPathAndParams("actions/open-document", params)
                        )
                            ?: return null

                    // Uses the response map, or else the params of the first events entry. For
                    // example, {events: [{params: {...}}]} yields that params map, and if neither
                    // is present the launcher receives null.
                    val response = openDocumentResult["response"] as? Map<String, Any>
                        ?: ((openDocumentResult["events"] as? List<*>)
                            ?.firstOrNull() as Map<*, *>?)
                            ?.get("params") as? Map<String, Any>

                    HomeLauncherAction(
                        response,
                        ThemeHelper.getInstance().currentTheme()
                    )
                }
                NavigationActionType.OpenOnlineDocument -> OpenOnlineDocumentAction()
                NavigationActionType.MorselVisibility -> MorselVisibilityAction()
            }.handleAppScript(repository.event, appScriptInfo, trHelper)
        }

        result.exceptionOrNull()?.let {
            AppLogger.error("Exception in localAppScriptExecution: $it")
        }

        return result.getOrNull()
    }

    /**
     * Follows eventSettings "home-launcher" → item → fp_ext_id to a key in allNavs. A missing or
     * wrongly typed value at any level returns null.
     */
    private fun findHomeNavConfig(): Map<String, Any>? {
        val eventSettings = (repository.event.eventSettings["home-launcher"] as? Map<String, Any>) ?: return null
        val item = (eventSettings["item"] as? Map<String, Any>) ?: return null
        val fpExtId = (item["fp_ext_id"] as? String) ?: return null

        return repository.event.allNavs[fpExtId] as Map<String, Any>?
    }
}
