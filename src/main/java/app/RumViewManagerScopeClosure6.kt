/*
 * Joins a video call. It first makes sure a session id exists; when none is passed, it fetches one
 * from the server and records it against the conversation. It then requests the video call
 * configuration for that id. On success with a video session config, it stores the embedded URL
 * settings and the conversation and session ids in the scope. Finally it passes fragment arguments
 * built from the token, API key and session id to onBundle.
 */
package app

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.videocall.VideoCallFragment
import kotlinx.coroutines.CoroutineScope
import o.ClassResolver
import o.RumViewManagerScope

class RumViewManagerScopeClosure6(
    private val scope: RumViewManagerScope,
    private val sessionId: String?,
    private val conversationId: String?,
    private val onBundle: (Bundle) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val event: PrireRoEvent = RumViewManagerScope.miscUtilsOf(scope).event
        var currentSessionId: String? = sessionId
        // Both null and empty trigger fetching a new session id, using the event's node URL and
        // eid.
        if (currentSessionId.isNullOrEmpty()) {
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // The session request URL is built by a helper class resolved through reflection
            val sessionUrl = try {
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                    Color.rgb(0, 0, 0) + 16777216,
                    33 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (th: Throwable) {
                // A failure inside a reflective invoke arrives wrapped, so its cause is rethrown;
                // a throwable with no cause is rethrown as is.
                throw th.cause ?: th
            }
            val networkResult = RumViewManagerScope.miscUtilsOf(scope).fetch(sessionUrl)
            // On a failed fetch, the id keeps its passed value: null ends the call at the return
            // below, while an empty string goes on to the video call request.
            if (networkResult is NetworkResult.Success) {
                val data = networkResult.data as Map<*, *>
                // The cast and !! throw if the response has no string sessionId.
                currentSessionId = data["sessionId"]!! as String
                val params = mapOf(
                    "session_id" to currentSessionId!!,
                    "conversation_id" to (conversationId ?: "")
                )
                RumViewManagerScope.appScriptsOf(scope).executeAppScript("chats/add-session-id", params)
            }
        }
        val resolvedSessionId = currentSessionId ?: return
        val nodeUrl2 = event.nodeUrl
        val eid2 = event.eid
        // The video call request URL is built by a helper class resolved through reflection
        val videoCallUrl = try {
            (ClassResolver.resolve(
                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                Drawable.resolveOpacity(0, 0),
                32 - TextUtils.indexOf("", "")
            ) as Class<*>)
                .getMethod("AudioAttributesImplBaseParcelizer", String::class.java, String::class.java)
                .invoke(null, nodeUrl2, eid2) as String
        } catch (th: Throwable) {
            throw th.cause ?: th
        }
        // The same resolved id is sent as both sessionId and videoCallId.
        val networkResult2 = RumViewManagerScope.miscUtilsOf(scope).send(
            videoCallUrl,
            mapOf("sessionId" to resolvedSessionId, "videoCallId" to resolvedSessionId)
        )
        if (networkResult2 is NetworkResult.Success) {
            val data2 = networkResult2.data as Map<*, *>
            // A success response without a videoSessionConfig map is ignored, and onBundle is not
            // called.
            val videoSessionConfig = data2["videoSessionConfig"] as? Map<*, *>
            if (videoSessionConfig != null) {
                // For a missing entry, toString yields the text "null" rather than throwing.
                val token = data2["token"].toString()
                val apiKey = videoSessionConfig["apiKey"].toString()
                val configSessionId = videoSessionConfig["sessionId"].toString()
                // A missing or non-boolean flag counts as disabled, and a non-string embedded URL
                // is stored as null.
                val embeddedUrlEnabled = data2["embedded_url_enabled"] as? Boolean
                RumViewManagerScope.setEmbeddedUrlEnabled(scope, embeddedUrlEnabled ?: false)
                val embeddedUrl = data2["embedded_url"] as? String
                RumViewManagerScope.setEmbeddedUrl(scope, embeddedUrl)
                val bundle = VideoCallFragment.Companion.createArguments(token, apiKey, configSessionId)
                RumViewManagerScope.setConversationId(scope, conversationId)
                RumViewManagerScope.setSessionId(scope, resolvedSessionId)
                onBundle.invoke(bundle)
            }
        }
    }
}
