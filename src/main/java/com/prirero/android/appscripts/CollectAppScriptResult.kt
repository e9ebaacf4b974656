/*
 * Runs one app script remotely and emits its result into a flow. First it builds a protocol string
 * by passing the event's node URL, the event id and the fixed-up script path to a static read
 * method found through reflection. The post type then picks the request. Multipart feed and notes
 * posts go through sendMultipartPart on the repository's IO dispatcher. Every other type goes
 * through runRemoteAction. Success data is emitted as a map, and an error result is rethrown.
 */
package com.prirero.android.appscripts

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.AppScriptInfo.AppScriptInfoPostType
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import o.ClassResolver
import o.runRemoteAction
import o.sendMultipartPart

internal suspend fun AppScriptsExecutor.collectAppScriptResult(
        collector: FlowCollector<Map<String, Any>>,
        appScriptInfo: AppScriptInfo
) {
    val event = localAppScriptsExecutor.repository.event
    val nodeUrl = event.nodeUrl
    val eid = event.eid
    val path = fixOpenDocumentPath(appScriptInfo.path)
    // The class declaring the static read(String, String, String) is resolved at runtime
    val protocol = try {
        (ClassResolver.resolve(
                TextUtils.indexOf("", "", 0).toChar(),
                KeyEvent.getMaxKeyCode() shr 16,
                32 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        ) as Class<*>)
                .getMethod("read", String::class.java, String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid, path) as String
    } catch (e: Throwable) {
        // Failures inside read arrive wrapped as InvocationTargetException, so unwrapping rethrows
        // the original cause; a throwable without a cause is rethrown as is.
        throw e.cause ?: e
    }

    // Null params become an empty map, so the multipart builders and runRemoteAction always get a
    // map.
    val params = appScriptInfo.params ?: emptyMap<String, Any>()
    val result = when (appScriptInfo.postType) {
        AppScriptInfoPostType.MULTIPART_FEED_POST -> {
            val (postMultipart, postParams) = postFeedImageOrVideoMultipart(params)
            withContext(repository.ioDispatcher) {
                repository.sendMultipartPart(protocol, postMultipart, postParams)
            }
        }
        AppScriptInfoPostType.MULTIPART_NOTES_POST -> {
            val (postMultipart, postParams) = postNoteImagesMultipart(params)
            withContext(repository.ioDispatcher) {
                repository.sendMultipartPart(protocol, postMultipart, postParams)
            }
        }
        else -> {
            val listParams = appScriptInfo.listParams
            // List params take precedence, and the map params are sent only when listParams is
            // null.
            if (listParams != null) {
                repository.runRemoteAction(protocol, listParams)
            } else {
                repository.runRemoteAction(protocol, params)
            }
        }
    }

    // The cast checks only that the data is a Map, because generic arguments are erased; any other
    // type throws ClassCastException.
    if (result is NetworkResult.Success<*>) {
        @Suppress("UNCHECKED_CAST")
        collector.emit(result.data as Map<String, Any>)
    }
    // A result that is neither Success nor Error emits nothing and returns normally.
    if (result is NetworkResult.Error) {
        throw result.exception
    }
}
