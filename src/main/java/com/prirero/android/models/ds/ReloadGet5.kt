/*
 * Sends a GET whose response is discarded, for its side effects.
 */
package com.prirero.android.models.ds

import o.ErrorReporter
import o.MiscUtilsKt as MiscUtils

internal suspend fun MiscUtils.reloadGet(
    endpoint: String,
    headers: Map<String, String>,
    cache: Boolean
) {
    // isStatic receives the cache flag.
    try {
        request(
            method = "GET",
            endpoint = endpoint,
            isStatic = cache,
            headers = headers
        )
    } catch (e: Exception) {
        // Failures are reported rather than rethrown, so the caller continues.
        ErrorReporter.report(e)
    }
}
