/*
 * Builds a string-keyed map of app and device facts when constructed, combining values from the
 * application (package name, brand, URI scheme) with device and network helpers. Every value is
 * read once in init, so later changes on the device are not reflected in an existing instance.
 */
package com.prirero.android.models

import android.os.Build
import common.AppVersion
import o.DeviceIdProvider
import common.DeviceInfo
import common.NetworkInfo
import app.MainApplication

/**
 * Data-class equality and hashCode use only prireRoApplication, because manifestMap is declared in
 * the class body.
 */
data class AppManifest (val prireRoApplication: MainApplication) {
   var manifestMap : HashMap<String, Any> = HashMap()

    init {
        manifestMap.put("platform", "android")
        manifestMap.put("version", AppVersion.version())
        manifestMap.put("bundle_id", prireRoApplication.packageName)
        manifestMap.put("system_lang", DeviceInfo.getSystemIso639Language())
        manifestMap.put("system_locale", DeviceInfo.getSystemDefaultLocaleString())

        manifestMap.put("device", DeviceInfo.getDeviceLongName())
        manifestMap.put("branding", prireRoApplication.getBrandName())
        manifestMap.put("scheme", prireRoApplication.getUriScheme())
        manifestMap.put("device_type", "POD")
        manifestMap.put("device_id", DeviceIdProvider.getDeviceId())
        manifestMap.put("device_serial",Build.SERIAL)
        manifestMap.put("os_version", DeviceInfo.getOsVersion())
        manifestMap.put("ip_address", NetworkInfo.getIpAddress())
    }
}
