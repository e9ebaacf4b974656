package app

import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.result.NetworkResult
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.ClassResolver
import o.MiscUtilsKt
import o.ServiceLocator

/**
 * ViewModel for the chat page: loads the session info and sends messages.
 *
 * @property doc Navigation document providing the send button app script.
 */
@Suppress("TooManyFunctions")
class MessageViewModel(
    private val doc: MessageNavDoc,
    private val conversationId: String,
    val repository: MiscUtilsKt = ServiceLocator.miscUtils,
    // Not stored; sendMessage takes its executor from ServiceLocator.
    @Suppress("UNUSED_PARAMETER") executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private val brandNewKey = "brand_new"
    private val versionKey = "version"
    private val rootKey = "root"
    val voidLogger = MutableLiveData<Void>()
    val errorLogger = MutableLiveData<Throwable>()
    val messageLogger = MutableLiveData<Map<String, @JvmSuppressWildcards Any?>>()
    val resultLogger = MutableLiveData<Map<String, @JvmSuppressWildcards Any?>>()

    var sessionId: String? = null
        private set

    /**
     * Whether the session is live.
     */
    private var isLive: Boolean = false

    /**
     * Load session for send message and update properties [isLive] and [sessionId].
     *
     * @param onDone Action will be called after session info retrieved.
     */
    fun loadSession(onDone: (() -> Unit)? = null) {
        viewModelScope.launch(dispatcher) {
            val nodeUrl = repository.event.nodeUrl
            val eid = repository.event.eid
            // The session URL builder is looked up by reflection.
            val remoteSession = try {
                (ClassResolver.resolve(
                    TextUtils.getOffsetAfter("", 0).toChar(),
                    (Process.getThreadPriority(0) + 20) shr 6,
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 32
                ) as Class<*>)
                    .getMethod("write", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, conversationId) as String
            } catch (e: Throwable) {
                // Unwraps the reflection wrapper so callers see the builder's own exception. The
                // exception leaves the coroutine, so onDone is not called in that case.
                throw e.cause ?: e
            }
            val result = repository.fetch(remoteSession)

            // On any non-success result, isLive and sessionId keep their previous values rather
            // than being reset.
            if (result is NetworkResult.Success) {
                @Suppress("UNCHECKED_CAST")
                val map = (result.data as Map<String, @JvmSuppressWildcards Any?>)
                // A missing or non-Boolean "is_live" counts as not live.
                isLive = map["is_live"] as? Boolean ?: false
                sessionId = map["session_id"] as? String
            }

            // Runs on the dispatcher thread, which is Dispatchers.IO by default and not the main
            // thread. It is also called after a failed fetch that returned normally.
            onDone?.invoke()
        }
    }

    /**
     * Sends a message through the send button app script.
     *
     * @param message Message of user.
     * @param recipients Participants of the conversation.
     * @param previousId Id of the previous message, or the root key for the first one.
     */
    fun sendMessage(
        message: String,
        recipients: Map<String, String>,
        previousId: String = rootKey
    ) {
        // An empty message is neither logged nor sent. A whitespace-only message still goes
        // through.
        if (TextUtils.isEmpty(message)) return
        // No dispatcher is given here, unlike loadSession, so the scope's default dispatcher is
        // used.
        viewModelScope.launch {
            val messageRequest = buildMessage(
                conversationId = conversationId,
                body = message,
                participants = recipients,
                previousMessageId = previousId
            )

            // Logged before the script runs, so it is posted even when sending later fails.
            messageLogger.postValue(messageRequest)

            val sendAppScript: AppScriptInfo = doc.actions.sendButton
            // Replaces the params on the shared send button script each time a message is sent.
            sendAppScript.params = (
                mapOf(
                    "message" to messageRequest,
                    brandNewKey to (previousId == rootKey),
                    versionKey to 4
                )
            )

            val executor = ServiceLocator.appScriptsExecutor
            executor
                .executeAppScriptFlow<Map<String, @JvmSuppressWildcards Any?>>(sendAppScript)
                .catch { error ->
                    errorLogger.postValue(error)
                }
                .collect { result ->
                    resultLogger.postValue(result)
                }
        }
    }

    /**
     * Factory creating [MessageViewModel] for a [MessageNavDoc].
     *
     * @param doc Navigation document of the chat.
     * @param conversationId Id of the conversation.
     */
    class Factory(
        private val doc: MessageNavDoc,
        private val conversationId: String
    ) :
        ViewModelProvider.Factory {

        /**
         * Each factory built this way gets a new random conversation id, so two such factories
         * never share a conversation.
         */
        constructor(doc: MessageNavDoc) : this(doc, UUID.randomUUID().toString())

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            @Suppress("UNCHECKED_CAST")
            MessageViewModel(doc, conversationId) as T
    }

    companion object {
        /**
         * Each call makes a new random "_id", so building twice for the same text gives two
         * distinct messages. The returned map is mutable.
         */
        @JvmStatic
        fun buildMessage(
            conversationId: String,
            body: String,
            participants: Map<String, String>,
            previousMessageId: String
        ): MutableMap<String, Any> = mutableMapOf(
            "_id" to UUID.randomUUID().toString(),
            "body" to body,
            "conversation_id" to conversationId,
            "participants" to participants,
            "previous_message_id" to previousMessageId
        )
    }
}
