package o

/**
 * The app's feature flags and limits, as the event's person and config documents set them.
 */
interface FeatureConfigProvider {
    fun update(person: Map<String, Any?>?, config: Map<String, Any?>?)

    fun hasDynamicExtension(extension: String): Boolean

    fun isDynamicContentUpdateMessagesEnabled(): Boolean

    fun isDynamicContentUpdateEnabled(): Boolean

    fun isLocalNavigationEnabled(): Boolean

    fun refreshThrottle(): Int

    fun loadDelayMillis(): Long

    fun isFeedSupported(): Boolean

    fun isOfflineModeEnabled(): Boolean

    fun isNotificationsLegacy(): Boolean

    fun isNativeFrontloaderLegacy(): Boolean

    fun isBlockingUsersEnabled(): Boolean
}
