package o

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A live stream's Q&A as the coroutine that sends its questions (RateLimitedSendCoroutine) sees it: the stream's store
 * the questions go to, the local send counters, and the messages the screen shows.
 */
class QnaViewModel(private val store: LiveStreamStore) {
    /** Set when the node limits the sending itself: questions then go out with no local counting. */
    var rateLimited = false
    var lastSendTime = 0L
    var sendCount = 0
    val resourceProvider = Localizer
    val stateHolder = QnaMessages()

    suspend fun sendDirect(text: String, isWidget: Boolean) = sendQuestion(text, isWidget, false)

    suspend fun sendQuestion(text: String, isWidget: Boolean, anonymous: Boolean) = store.askQuestion(text, anonymous)
}

/** The Q&A's messages to the user, oldest first. */
class QnaMessages {
    val state = MutableStateFlow<List<LimitMessage>>(emptyList())

    fun messages() = state.value

    fun setMessages(messages: List<LimitMessage>) {
        state.value = messages
    }
}

/** Tells the user to wait before sending another question. */
class LimitMessage(val text: String)
