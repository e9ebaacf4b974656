package o

import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.spotmanmenu.rows.ItemRow
import o.FunctionFactory as PrireRoFunctionParser
import o.PrireRoApi as ActionDataApi
import o.RemoteConfig as FeatureFlags
import shared.LocalDocumentStore as NavConfigStore

/**
 * Checks whether an action set in a menu item can be enabled in offline mode
 * The action:
 * - is configured in the offline mode settings
 * - has a prirero function as target
 */
class OfflineActionChecker private constructor(
    private val featureFlags: FeatureFlags,
    private val api: ActionDataApi
) : OfflineAccessChecker {

    /**
     * Creates a OfflineActionChecker with the default feature flags and API
     */
    constructor() : this(ServiceLocator.featureFlags, ServiceLocator.actionDataApi)

    /**
     * Fetches the data stored at the given path
     *
     * @param item The path to fetch
     *
     * @return The response body, or null if the request failed
     */
    override suspend fun fetchActionData(item: String) = runCatching {
        // Any thrown error, unsuccessful response or null response yields null; a body that is not
        // a Map also becomes null through the safe cast in onSuccess.
        api.fetchMap(item, emptyMap()).takeIf { it?.isSuccessful == true }?.body()
    }.fold(
        onSuccess = { response -> response as? Map<String, Any> },
        onFailure = { null }
    )

    override fun isBottomNavItemOfflineEnabled(item: BottomNavItem): Boolean {
        // With the flag off no action is inspected, so the result is false whatever the nav config
        // says.
        if (!featureFlags.isOfflineModeEnabled()) {
            // Feature not enabled
            return false
        }

        // True as soon as any single action qualifies; an item with no actions yields false.
        return item.actions
            .map {
                PrireRoFunctionParser
                    .fromMap(it)
                    .build()
            }
            .any {
                val parameters = it.getParameters()
                when {
                    hasOfflineEnabledId(parameters) -> true
                    // Ids may sit one level down under "params", so that nested map is checked the
                    // same way as the top level.
                    hasOfflineEnabledId(parameters?.get("params") as? Map<String, Any>) -> true
                    else -> {
                        val path = parameters?.get("path") as? String

                        // Here the method is compared ignoring case, so "RunScript" passes; the
                        // menu row check uses an exact match instead.
                        val method = it.getUri().method
                        val currentNavId = navIdForPath(path)
                        val configuredNavItems = NavConfigStore
                            .getInstance()
                            .read()
                        when {
                            method.equals(
                                "runscript", true
                            ) && path != null && currentNavId != null -> {
                                // A nav id missing from the stored config gives a null navConfig
                                // and therefore false.
                                val navConfig = configuredNavItems[currentNavId]

                                // Only a Boolean true counts; a string "true" or any other value
                                // does not enable the item.
                                navConfig?.get("offline_enabled") == true
                            }
                            else -> false
                        }
                    }
                }
            }
    }

    /**
     * Checks whether it's a tile in the app menu that can be accessed offline
     * What it checks:
     * The feature flag is on
     * One of the tile's targets is configured as offline enabled
     *
     * @param row The tile for which we check permission to be opened offline
     * @return When all above conditions are met
     */
    override fun isMenuRowOfflineEnabled(row: ItemRow): Boolean {
        if (!featureFlags.isOfflineModeEnabled()) {
            // Feature not enabled
            return false
        }

        // A row with a null target list is treated as empty and yields false.
        return row.target
            ?.map {
                PrireRoFunctionParser
                    .fromName(it, false)
                    .build()
            }
            .orEmpty()
            .any { function ->
                val parameters = function.getParameters()

                when {
                    hasOfflineEnabledId(parameters) -> true
                    hasOfflineEnabledId(parameters?.get("params") as? Map<String, Any>) -> true
                    else -> {
                        val path = parameters?.get("path") as? String

                        val method = function.getUri().method
                        val currentNavId = navIdForPath(path)
                        val configuredNavItems = NavConfigStore
                            .getInstance()
                            .read()
                        when {
                            // Case-sensitive, unlike the bottom bar check, so only lowercase
                            // "runscript" falls through to the path lookup.
                            method == "runscript" && path != null && currentNavId != null -> {
                                val navConfig = configuredNavItems[currentNavId]

                                navConfig?.get("offline_enabled") == true
                            }
                            else -> false
                        }
                    }
                }
            }
    }

    /**
     * Only these two paths map to a nav id; every other path, or a null path, returns null and
     * disables the path fallback.
     */
    private fun navIdForPath(path: String?) = when (path) {
        "actions/open-agenda" -> "nav_agenda"
        "actions/scan-bcx" -> "nav_bcx_scan"
        else -> null
    }

    private fun hasOfflineEnabledId(parameters: Map<String, Any>?): Boolean {
        if (parameters == null) {
            return false
        }

        val navItems = NavConfigStore
            .getInstance()
            .read()

        // The four keys are tried in order and the first enabled match wins; a missing or
        // non-string value is looked up as an empty id.
        return when {
            navItems.isNavItemOfflineEnabled(
                parameters["id"] as? String ?: ""
            ) -> true
            navItems.isNavItemOfflineEnabled(
                parameters["_id"] as? String ?: ""
            ) -> true
            navItems.isNavItemOfflineEnabled(
                parameters["nav_id"] as? String ?: ""
            ) -> true
            navItems.isNavItemOfflineEnabled(
                parameters["fp_ext_id"] as? String ?: ""
            ) -> true
            else -> false
        }
    }

    /**
     * An unknown id returns false rather than failing.
     */
    private fun Map<String, Map<String, Any>>.isNavItemOfflineEnabled(id: String): Boolean {
        val navItem = get(id)

        return navItem?.get("offline_enabled") == true
    }
}
