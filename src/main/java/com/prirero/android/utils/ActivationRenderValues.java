/*
 * Builds an insertion-ordered map of app, branding, device and locale values under fixed
 * snake_case keys. The constructor fills it once by reading static providers. After construction
 * it is an ordinary mutable LinkedHashMap, so callers may add or overwrite entries.
 */
package com.prirero.android.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

import common.AppInfo;
import common.BrandingInfo;
import o.DeviceIdProvider;
import common.DeviceInfo;

/**
 * Render values used to render the activation message.
 */
public class ActivationRenderValues extends LinkedHashMap<String, Object> implements Serializable {

  public ActivationRenderValues() {
    super();

    final String appId = AppInfo.getAppId();
    final String brandingId = BrandingInfo.INSTANCE.getBrandingId();
    final String deviceModel = DeviceInfo.getDeviceLongName();
    final String os = "android";
    final String osVersion = DeviceInfo.getOsVersion();
    final String appVersion = "2.22.0+1";
    final String deviceId = DeviceIdProvider.getDeviceId();
    final String systemLang = DeviceInfo.getSystemIso639Language();
    final String systemLocale = DeviceInfo.getSystemDefaultLocaleString();

    // LinkedHashMap keeps these keys in insertion order, so iteration and any serialization list
    // app_id first and system_locale last.
    put("app_id", appId);
    put("branding_id", brandingId);
    put("device_model", deviceModel);
    put("os", os);
    put("os_version", osVersion);
    put("app_version", appVersion);
    put("device_id", deviceId);
    put("system_lang", systemLang);
    put("system_locale", systemLocale);
  }

}
