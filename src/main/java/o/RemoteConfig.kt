/*
 * Keeps the last person and config data received through update and answers feature questions from
 * it. Manifest features are read as a section with an enabled map keyed by android and a version
 * string compared with Version. App values supply numeric settings with fixed defaults. Until
 * update succeeds, every reader sees empty data and falls back to its default.
 */
package o

public class RemoteConfig : FeatureConfigProvider {
    private var appConfig: Map<String, Any?> = emptyMap()
    private var manifestConfig: Map<String, Any?> = emptyMap()
    private var dynamicExtensions: List<String> = emptyList()
    override fun hasDynamicExtension(extension: String): Boolean =
        dynamicExtensions.contains(extension)

    /**
     * Each value is replaced only when its key is present with a matching type; otherwise the
     * earlier value stays. Because of erasure, the casts check only the outer List or Map type.
     * Any exception is swallowed, which leaves values assigned before it in place.
     */
    override fun update(person: Map<String, Any?>?, config: Map<String, Any?>?) {
        @Suppress("TooGenericExceptionCaught")
        try {
            (person?.get("personDynamicExtensions") as? List<String>)?.let {
                dynamicExtensions = it
            }

            config?.let {
                (it["app"] as? Map<String, Any?>)?.let {
                    // toMap takes a copy, so later changes to the caller's map do not reach this
                    // object.
                    appConfig = it.toMap()
                }
                (it["manifest"] as? Map<String, Any?>)?.let {
                    manifestConfig = it.toMap()
                }
            }
        } catch (_: Throwable) {
        }
    }

    override fun isDynamicContentUpdateMessagesEnabled(): Boolean {
        val dynMessages =
            manifestConfig["dynamic-content-update-messages"] as? Map<String, Any?> ?: return true
        if ((dynMessages["enabled"] as? Map<String, Any?>)
                ?.get("android") as? Boolean != true
        ) return false
        val version = Version.parse(dynMessages["version"] as? String)
        return version >= Version(1, 0, 0)
    }

    override fun isDynamicContentUpdateEnabled(): Boolean {
        val dynContent =
            manifestConfig["dynamic-content-update"] as? Map<String, Any?> ?: return true
        if ((dynContent["enabled"] as? Map<String, Any?>)
                ?.get("android") as? Boolean != true
        ) return false
        val version = Version.parse(dynContent["version"] as? String)
        return version >= Version(1, 0, 0)
    }

    override fun isLocalNavigationEnabled(): Boolean {
        // Unlike the dynamic-content checks, a missing section here means disabled.
        val localNavigation =
            manifestConfig["local-navigation"] as? Map<String, Any?> ?: return false
        if ((localNavigation["enabled"]
                as? Map<String, Any?>)?.get("android") as? Boolean != true
        ) return false
        val version = Version.parse(localNavigation["version"] as? String)
        return version >= Version(1, 0, 0)
    }

    override fun refreshThrottle(): Int {
        // Only an Int passes the cast, so a missing key or a number stored as another type gives
        // 10.
        return appConfig["refresh_throttle"] as? Int ?: 10
    }

    override fun loadDelayMillis(): Long {
        // Configured in seconds and returned in milliseconds: no value gives 3000, and load_delay
        // 5 gives 5000.
        val loadDelay = 1000L * (appConfig["load_delay"] as? Int ?: 3)
        return loadDelay
    }

    override fun isFeedSupported(): Boolean {
        // No enabled flag is checked here; only the version decides, and it must reach 1.1.0.
        val feedConfig =
            manifestConfig["feed"] as? Map<String, Any?>
        val version = Version.parse(feedConfig?.get("version") as? String)
        return version >= Version(1, 1, 0)
    }

    override fun isOfflineModeEnabled(): Boolean {
        val offlineConfig = manifestConfig["offline-mode"] as? Map<String, Any?> ?: return false
        return (offlineConfig["enabled"] as? Map<String, Any?>)?.get("android") as? Boolean
            ?: false
    }

    override fun isNotificationsLegacy(): Boolean {
        val version =
            Version.parse((manifestConfig["notifications"] as? Map<String, Any?>)?.get("version") as? String)
        return version < Version(1, 1, 0)
    }

    override fun isNativeFrontloaderLegacy(): Boolean {
        val version =
            Version.parse((manifestConfig["native-frontloader"] as? Map<String, Any?>)?.get("version") as? String)
        return version < Version(1, 20, 0)
    }

    override fun isBlockingUsersEnabled(): Boolean {
        val config = manifestConfig["blocking-users"] as? Map<String, Any?> ?: return false
        return (config["enabled"] as? Map<String, Any?>)?.get("android") as? Boolean ?: false
    }
}
