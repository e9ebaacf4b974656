package com.prirero.android.models

import android.os.Build
import common.AppVersion
import java.util.Locale

/** The device's status document: the system, device, app version, locale and the time it was last taken. */
object DeviceStatus {
    @Volatile
    var document: Map<String, Any> = emptyMap()
        private set

    @JvmStatic
    fun updateDeviceStatusDocument() {
        document = mapOf(
            "os" to "Android " + Build.VERSION.RELEASE,
            "sdk" to Build.VERSION.SDK_INT,
            "device" to Build.MANUFACTURER + " " + Build.MODEL,
            "app_version" to AppVersion.version(),
            "locale" to Locale.getDefault().toLanguageTag(),
            "updated" to System.currentTimeMillis()
        )
    }
}
