/*
 * Fetches app event definitions from a URL tagged with platform, environment, time zone and
 * language, then passes each map-valued entry to handleEvents; errors are only logged.
 */
package com.prirero.android.appscripts

import android.net.Uri
import com.prirero.android.models.result.NetworkResult
import o.Logger.logError
import misc.remoteRequest
import java.util.Locale
import java.util.TimeZone

/**
 * Loads the app events from [url] and hands every event map to [AppScriptsExecutor.handleEvents]
 */
suspend fun AppScriptsExecutor.executeAppEventAppScripts(url: String) {

    // Adds to any query already in url; timezone and lang come from the device defaults at call
    // time.
    val finalUrl = Uri.parse(url)
        .buildUpon()
        .appendQueryParameter("platform", "android")
        .appendQueryParameter("env", "native")
        .appendQueryParameter("timezone", TimeZone.getDefault().id)
        .appendQueryParameter("lang", Locale.getDefault().toLanguageTag())
        .toString()

    val result = remoteRequest<Map<String, Any>>(repository, finalUrl)

    if (result is NetworkResult.Success) {
        // Keys are ignored and non-map values skipped.
        for ((_, value) in result.data) {
            if (value is Map<*, *>) {
                handleEvents(value)
            }
        }
    }

    if (result is NetworkResult.Error) {
        logError(result.exception)
    }

}
