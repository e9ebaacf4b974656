package o

import app.MainApplication
import java.io.File

/** The installation's environment as the analytics services read it. */
object AppEnvironment {
    val current: NetworkConfig.Environment
        get() = NetworkConfig().environment

    /** The environment as the event's sync reads it (the same object). */
    @JvmStatic
    fun instance(): AppEnvironment = this

    fun userAgent(): String = MainApplication.getInstance().getUserAgent()

    /** Whether the device is rooted: an `su` binary on one of the system's paths. */
    @JvmStatic
    fun isJailbroken(): Boolean =
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su").any { File(it).exists() }

    /** The nav documents the app shows are the loaded event's ([shared.LocalDocumentStore] reads them there). */
    fun updateNavs(navs: Map<String, Any?>) {
        @Suppress("UNCHECKED_CAST")
        if (ServiceLocator.repository.isEventInitialized) ServiceLocator.repository.event.allNavs = navs as Map<String, Any>
    }

    fun setNavs(navs: Map<String, Any?>) = updateNavs(navs)
}
