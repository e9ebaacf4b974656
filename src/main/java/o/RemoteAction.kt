package o

import com.prirero.android.appscripts.AppScriptsSync
import com.prirero.android.models.result.NetworkResult

/**
 * Runs an app script on the server at [url] with [params] (a map, or a list for list params).
 */
suspend fun AppScriptsSync.runRemoteAction(url: String, params: Any): NetworkResult<Any?> =
    request(url, params)
