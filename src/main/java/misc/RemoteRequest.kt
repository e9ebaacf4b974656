/*
 * Passes on the repository's answer for a url, retyping only success data as T; that cast is
 * unchecked.
 */
package misc

import com.prirero.android.appscripts.AppScriptsSync
import com.prirero.android.models.result.NetworkResult

/**
 * GETs [url] and casts its JSON to [T].
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> remoteRequest(repository: AppScriptsSync, url: String): NetworkResult<T> =
    when (val result = repository.request(url, null)) {
        is NetworkResult.Success -> NetworkResult.Success(result.data as T)
        is NetworkResult.Error -> result
        // Loading holds no data, so it passes through.
        NetworkResult.Loading -> NetworkResult.Loading
    }
