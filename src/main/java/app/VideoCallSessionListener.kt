/*
 * Turns session events into work on the scope, run inside scope.coroutineScope. A received stream
 * is subscribed and a dropped stream is unsubscribed. On connect, the scope first records the
 * session and then startVideoCall decides whether to start or join a call. To decide, it builds an
 * auth header by reflection, asks the call state whether the call is live, and runs the matching
 * app script. Disconnects and errors are only logged.
 */
package app

import android.os.Process
import android.view.ViewConfiguration
import com.opentok.android.OpentokError
import com.opentok.android.Session
import com.opentok.android.Stream
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch
import o.ClassResolver
import o.RumViewManagerScope as VideoCallManager
import o.Logger as DebugLog

class VideoCallSessionListener internal constructor(private val scope: VideoCallManager) : Session.SessionListener {

    override fun onConnected(session: Session) {
        // Both steps run one after the other in a single coroutine, so startVideoCall begins only
        // after onSessionConnected returns.
        scope.coroutineScope.launch {
            scope.onSessionConnected(session)
            startVideoCall(this@VideoCallSessionListener)
        }
    }

    override fun onDisconnected(session: Session) {
        DebugLog.log("onDisconnected: ${session.sessionId}")
    }

    override fun onStreamReceived(session: Session, stream: Stream) {
        DebugLog.log("onStreamReceived: session - ${session.sessionId}, stream - ${stream.streamId}:${stream.streamVideoType}")

        scope.coroutineScope.launch {
            scope.subscribeToStream(stream, session)
        }
    }

    override fun onStreamDropped(session: Session, stream: Stream) {
        DebugLog.log("onStreamDropped: session - ${session.sessionId}, stream - ${stream.streamId}")

        scope.coroutineScope.launch {
            scope.unsubscribeFromStream(stream, session)
        }
    }

    override fun onError(session: Session?, error: OpentokError) {
        DebugLog.log("onError: $error")
    }

    companion object {
        suspend fun startVideoCall(videoCallSessionListener: VideoCallSessionListener) {
            val scope = videoCallSessionListener.scope

            // Returns without running any script when the conversation id is null or empty, or,
            // below, when the call state has no event.
            val conversationId = scope.conversationId()?.takeIf { id -> id.isNotEmpty() } ?: return
            val callState = scope.callState()
            val possibleEvent = callState.event ?: return
            val nodeUrl = possibleEvent.nodeUrl
            val eid = possibleEvent.eid

            // conversationId() is read a second time here, and this value goes unchecked into
            // write.
            val currentConversationId = scope.conversationId()
            // The helper class is resolved at runtime and its static write(nodeUrl, eid, conversationId) is invoked
            val authHeader: String = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    ViewConfiguration.getJumpTapTimeout() shr 16,
                    32 - (Process.myTid() shr 22)
                ) as Class<*>)
                    .getMethod("write", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, currentConversationId) as String
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by write in an InvocationTargetException,
                // so rethrowing the cause passes the original error to the caller.
                throw e.cause ?: e
            }

            // A null session id is sent as an empty string in the start request.
            val sessionId = scope.sessionId() ?: ""
            val startVideoCallParams = AppScriptInfo(
                "chats/start-video-call",
                mapOf(
                    "conversation_id" to conversationId,
                    "session_id" to sessionId
                )
            )

            val isVideoCallLiveResponse = callState.requestCallStatus(authHeader)
            // The call counts as live only when the result is a Success whose data map holds
            // is_live as Boolean true. A failure, a missing key or a non-Boolean value gives
            // false.
            val isLive = if (isVideoCallLiveResponse is NetworkResult.Success) {
                ((isVideoCallLiveResponse.data as Map<*, *>)["is_live"] as? Boolean) ?: false
            } else false
            // Two participants with is_live true join the existing call, sending only
            // conversation_id. With no participants, or a call that is not live, a new call starts
            // with both conversation_id and session_id.
            val params =
                if (scope.participants().value.isNotEmpty() && isLive) AppScriptInfo(
                    "chats/join-video-call",
                    mapOf("conversation_id" to conversationId)
                ) else startVideoCallParams

            val executor = scope.appScriptsExecutor()
            executor.executeAppScript(params)
        }
    }
}
