/*
 * Tears down the current video call. The embedded URL is cleared first. If a session exists, it
 * detaches listeners, pauses and unsubscribes each subscriber, and unpublishes the local
 * publisher. It then runs the stop or leave script for the conversation and resets the scope's
 * conversation, session, participant and video state. With no session, only the embedded URL is
 * cleared.
 */
package app

import android.text.TextUtils
import com.opentok.android.Publisher
import kotlinx.coroutines.CoroutineScope
import o.RumViewManagerScope

class RumViewManagerScopeClosure2(
    private val scope: RumViewManagerScope
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        RumViewManagerScope.setEmbeddedUrl(scope, null)
        val session = RumViewManagerScope.sessionOf(scope) ?: return
        RumViewManagerScope.subscriberSetOf(scope).clear()
        RumViewManagerScope.callCacheOf(scope).clear()
        session.setSignalListener(null)
        session.setSessionListener(null)
        for (subscriber in scope.subscribers.value) {
            subscriber.onPause()
            subscriber.setSubscriberListener(null)
            session.unsubscribe(subscriber)
        }
        // Clears the info map in place without emitting, unlike the copy-and-emit used when an
        // entry is added.
        RumViewManagerScope.subscriberInfoFlow(scope).value.clear()
        val publisher: Publisher? = scope.publisher.value
        if (publisher != null) {
            publisher.onPause()
            session.unpublish(publisher)
        }
        if (!TextUtils.isEmpty(RumViewManagerScope.conversationIdOf(scope))) {
            val conversationId = RumViewManagerScope.conversationIdOf(scope)
            val params = mapOf("conversation_id" to (conversationId ?: ""))
            // The last participant stops the call, anyone else only leaves it
            val scriptPath =
                if (RumViewManagerScope.participantsFlow(scope).value.isEmpty()) "chats/stop-video-call" else "chats/part-video-call"
            RumViewManagerScope.appScriptsOf(scope).executeAppScript(scriptPath, params)
        }
        // These resets follow the script call, so the conversation id is still readable when the
        // script parameters are built.
        RumViewManagerScope.setConversationId(scope, null)
        RumViewManagerScope.setSessionId(scope, null)
        RumViewManagerScope.setSession(scope, null)
        RumViewManagerScope.participantsFlow(scope).emit(emptyList())
        RumViewManagerScope.videoStateFlow(scope).emit(null)
    }
}
