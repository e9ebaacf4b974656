/*
 * Decides what happens to an app-scripts push message: it checks that the payload and its event
 * exist, then either lets the app handle the message or shows a system notification. handle()
 * validates the payload in a launched coroutine, then runs handleMessage() on the injected
 * dispatcher. A false result from handleMessage() leads to showNotification(). A message counts as
 * handled when a poll push targets the stream being watched, when a built-in chat path is
 * broadcast to the conversation screen, or when a remote script call answers true.
 */
package o

import android.content.Intent
import android.media.AudioTrack
import android.view.KeyEvent
import android.view.ViewConfiguration
import app.AppLifecycleObserver
import app.AppStateMonitor
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.NotificationSeenEvent
import common.AnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import o.ServiceLocator as AppHolder

class AppScriptsPushHandler private constructor(
    displayContent: DisplayMessageContent,
    val dispatcher: CoroutineDispatcher,
) : PushContentHandler<DisplayMessageContent.MessageData>(displayContent) {
    /**
     * Public callers always get Dispatchers.IO, which suits the blocking HTTP call made inside
     * handleMessage().
     */
    constructor(displayContent: DisplayMessageContent) : this(displayContent, Dispatchers.IO)

    /**
     * Compared with the handle-message script path: an exact match goes to a local broadcast
     * instead of an HTTP request.
     */
    private val path = "chats/handle-new-message-from-push"

    /**
     * Validation only: it throws before any handling unless data, eventId and personId are
     * present, at least one script info is usable and the event store knows the pair. The
     * looked-up event is discarded.
     */
    private suspend fun loadEvent() {
        val data = content.data ?: throw IllegalArgumentException(
            "Got app scripts push without the data: $content"
        )

        val eid = content.eventId
        val pid = content.personId
        // A notification can only be shown when both its script info and its message text exist,
        // so one without the other does not count.
        val showInfoExists = data.notificationJsInfo != null && data.message != null
        val handleInfoExists = data.handleMessageJsInfo != null

        val dataIsValid = eid != null && pid != null && (showInfoExists || handleInfoExists)

        if (!dataIsValid) {
            throw IllegalArgumentException("Malformed push app scripts data: $content")
        }

        eventStore.getEvent(eid, pid)
            ?: throw RuntimeException("No event found for given eid/pid: $eid/$pid")
    }


    /**
     * loadEvent() must come first: if it throws, the coroutine stops and neither handling nor a
     * notification happens.
     */
    override fun handle() {
        scope().launch(launchContext()) {
            loadEvent()
            logReceived(this@AppScriptsPushHandler)
            val result = withContext(dispatcher) { handleMessage() }

            // false means nobody consumed the message, so a system notification is the fallback.
            if (!result) {
                showNotification()
            }
        }
    }

    fun showNotification() {
        val data = content.data
        NotificationHelper.Holder.getInstance().show(
            data.notificationId,
            data.message,
            data.notificationJsInfo,
            content,
        )
    }

    /**
     * Returns true when the message needs no notification, either because it was dropped by
     * shouldHandle or because it was consumed. Returns false when a notification should be shown.
     */
    private suspend fun handleMessage(): Boolean {
        val data = content.data
        val info = data.handleMessageJsInfo

        if (!shouldHandle(data)) {
            return true
        }

        // The seen event is logged before the foreground check, so it is also tracked for pushes
        // that end up as notifications.
        logSeen(this)

        // In the background, or without handle-message script info, the message always falls
        // through to a notification.
        if (!(AppStateMonitor.getLifecycleObserver() as AppLifecycleObserver).isInForeground || info == null) {
            return false
        }

        var handled = false

        // If the push's event and person are not the active ones, handled stays false and a
        // notification is shown.
        if (AppHolder.eventTracker.isEventActive(content.eventId, content.personId)) {
            if (path == info.path) {
                // Built-in chat path: let the conversation screen handle the message
                val messageInfoJson = ObjectMapperFactory.getMapper().writeValueAsString(data)
                // The whole message data goes out as JSON so the conversation screen can decide
                // between notifying and reloading.
                val intent = Intent("notify_or_reload_conversation")
                intent.putExtra("message_info", messageInfoJson)
                AppHolder.appConfig.sendBroadcast(intent)
                handled = true
            } else {
                try {
                    val request = buildRequest(info)
                    val response = AppHolder.httpClient.newCall(request).execute()
                    response.use {
                        val body = response.body

                        // Turned into an exception so that HTTP errors and empty bodies take the
                        // same catch path as network and parse failures.
                        if (!response.isSuccessful || body == null) {
                            throw IllegalStateException()
                        }

                        val mapper = ObjectMapperFactory.getMapper()
                        // The response body must be a bare JSON boolean. The script's own answer
                        // decides whether a notification follows.
                        handled =
                            mapper.readValue<Boolean>(body.byteStream(), BooleanTypeReference())
                    }
                } catch (e: Throwable) {
                    Logger.error(e, "Unable to handle-message js: ${info.path}")
                    // When there is nothing to show as a notification, the failure is treated as
                    // handled so that no notification is attempted.
                    if (hasNoJsNotification(data)) {
                        handled = true
                    }
                }
            }
        }

        return handled
    }

    private class BooleanTypeReference : TypeReference<Boolean>()

    companion object {
        /**
         * Example: with ctx "polls", docId "abc", a current liveStreamId of "abc" and the app in
         * the foreground, this returns false. handleMessage then returns true and nothing is
         * shown. Every other ctx passes.
         */
        private fun shouldHandle(data: DisplayMessageContent.MessageData): Boolean {
            // Poll pushes for the stream currently being watched are dropped while the app is in
            // the foreground.
            if (data.ctx == "polls") {
                val liveStreamInfo = AppHolder.liveStreamState.value
                val isCurrentStream = data.docId != null && liveStreamInfo.liveStreamId == data.docId

                if (isCurrentStream && (AppStateMonitor.getLifecycleObserver() as AppLifecycleObserver).isInForeground) {
                    return false
                }
            }

            return true
        }

        private fun logReceived(dd: AppScriptsPushHandler) {
            Logger.debug(
                "Recieved message for: ${dd.content.eventId} / ${dd.content.personId}, id: ${dd.content.data.notificationId}",
            )
        }

        /**
         * Polls are logged under their executionId, with type "vote" or "results" mapped to a
         * category and any other type to "unknown". Other pushes need a conversation id, or
         * nothing is tracked.
         */
        private fun logSeen(dd: AppScriptsPushHandler) {
            var event: NotificationSeenEvent? = null

            when {
                dd.content.data.ctx == "polls" -> {
                    event = NotificationSeenEvent(
                        dd.content.data.executionId,
                        when {
                            dd.content.data.type == "vote" -> "poll-execution"
                            dd.content.data.type == "results" -> "poll-execution-result"
                            else -> "unknown"
                        },
                    )
                }

                else -> {
                    // The id is looked up in order: notification params "_id", then "id", then
                    // handle-message params "_id", then "id". A non-string value such as the
                    // number 42 is skipped by the as? cast, and the next key is tried.
                    var conversationId =
                        dd
                            .content
                            .data
                            .notificationJsInfo
                            ?.params
                            ?.get("_id")
                            as? String
                    if (conversationId == null) {
                        conversationId =
                            dd
                                .content
                                .data
                                .notificationJsInfo
                                ?.params
                                ?.get("id")
                                as? String
                    }
                    if (conversationId == null) {
                        conversationId =
                            dd.content.data.handleMessageJsInfo?.params?.get("_id") as? String
                    }
                    if (conversationId == null) {
                        conversationId =
                            dd.content.data.handleMessageJsInfo?.params?.get("id") as? String
                    }
                    event = when {
                        conversationId != null -> {
                            NotificationSeenEvent(
                                conversationId,
                                "notification",
                                true,
                            )
                        }

                        else -> null
                    }
                }
            }

            event?.also(AnalyticsTracker.getInstance()::track)
        }

        private fun hasNoJsNotification(data: DisplayMessageContent.MessageData): Boolean {
            return data.notificationJsInfo == null || data.message == null
        }

        /**
         * Builds a POST to a URL derived from the current event's node URL, its eid and the script
         * path, with the script params as the JSON body.
         */
        private fun buildRequest(info: AppScriptInfo): Request {
            val event = AppHolder.miscUtils.event

            val jsBaseUrl = event.nodeUrl
            val eventId = event.eid
            val jsPath = info.path

            // The URL builder class is resolved at runtime and its "read" method invoked reflectively
            val url = try {
                val args = arrayOf<Any?>(jsBaseUrl, eventId, jsPath)
                val deadChar = KeyEvent.getDeadChar(0, 0).toChar()
                val edgeSlop = ViewConfiguration.getEdgeSlop() shr 16
                val maxVolume = AudioTrack.getMaxVolume()
                val volumeSign = if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1
                (ClassTable.resolve(deadChar, edgeSlop, 33 - volumeSign) as Class<*>)
                    .getMethod("read", String::class.java, String::class.java, String::class.java)
                    .invoke(null, *args) as String
            } catch (e: Throwable) {
                // A reflective invoke wraps the target's exception, so the cause is rethrown so
                // that callers see the builder's own error.
                throw e.cause ?: e
            }

            // Missing params become an empty map before wrapping, so a body is always sent.
            val params = AppHolder.miscUtils.wrapParams(
                info.params ?: mapOf<String, Any>(),
            )

            val mapper = ObjectMapperFactory.getMapper()
            val json = mapper.writeValueAsString(params)
            // Without an explicit media type, OkHttp sends this body with no Content-Type header.
            val requestBody = json.toRequestBody()

            return Request.Builder()
                .url(url)
                .post(requestBody)
                .build()
        }
    }
}
