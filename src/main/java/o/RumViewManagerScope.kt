/*
 * Holds the state of one OpenTok video call: the session, this device's publisher, the subscribers
 * and the listeners registered for them, and exposes that state as flows. connect builds and
 * connects a session when none is set and wires its session and signal listeners.
 * onSessionConnected, subscribeToStream and unsubscribeFromStream run coroutine objects in the
 * shared coroutineScope, and the two stream methods then rebuild the participant list by looking
 * up names on the dispatcher. The combined flow turns the subscriber list and publisher into
 * ParticipantTile entries. Audio-level listeners reorder subscriberOrder and forward levels to
 * listeners, and the companion gives static access to internal state and routes incoming signals.
 */
package o

import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import android.os.Bundle
import androidx.lifecycle.MutableLiveData as Logger
import app.RumViewManagerScopeClosure
import app.RumViewManagerScopeClosure3
import app.RumViewManagerScopeClosure4
import app.RumViewManagerScopeClosure5
import app.SubscriberStreamListener
import com.opentok.android.Stream
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.TreeMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class RumViewManagerScope private constructor(
    internal val miscUtils: MiscUtilsKt,
    internal val appScriptsExecutor: AppScriptsExecutor,
    val coroutineScope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Takes miscUtils, the script executor and the coroutine scope from ServiceLocator, and runs
     * fetchNames on Dispatchers.IO.
     */
    constructor() : this(ServiceLocator.miscUtils, ServiceLocator.appScriptsExecutor, ServiceLocator.scope, Dispatchers.IO)

    /** The connected call session; the call's work waits for it (SessionEventHandler). */
    internal val sessionFlow = MutableStateFlow<Session?>(null)
    /**
     * Backed by sessionFlow, so assigning a session here is what lets awaitSessionReady resume.
     */
    var session: Session?
        get() = sessionFlow.value
        set(value) { sessionFlow.value = value }
    /**
     * viewScope and scope both return the same coroutineScope.
     */
    val viewScope get() = coroutineScope
    val scope get() = coroutineScope
    internal var conversationId: String? = null
    internal var sessionId: String? = null
    internal var embeddedUrl: String? = null
    var isEmbedded = false
    /**
     * Pairs as returned by fetchNames, one per subscriber, in subscriber order; reassigned after
     * each subscribe and unsubscribe.
     */
    internal val participantsMutable = MutableStateFlow<List<Pair<String, String>>>(emptyList())
    /**
     * No replay, so an event emitted while nothing collects callEvents is lost.
     */
    internal val eventFlow = MutableSharedFlow<CallEvent?>()
    val callEvents: SharedFlow<CallEvent?> = eventFlow.asSharedFlow()
    /**
     * streamStates returns this same map, so adding entries through it does not make the flow
     * emit.
     */
    internal val streamStatesFlow = MutableStateFlow(mutableMapOf<SubscriberKit, RumCallStreamsState>())
    val streamStates: MutableMap<SubscriberKit, RumCallStreamsState> get() = streamStatesFlow.value
    internal val streamListener = SubscriberStreamListener(this)
    internal val videoStateListener = VideoStateListener(this)
    val sessionState = SessionState()
    val reconnector = Reconnector()
    internal val sessionEventHandler = SessionEventHandler()
    val publisher: StateFlow<Publisher?>
    val subscribers: StateFlow<List<Subscriber>>

    var sessionToken: String? = null
    internal var connectionLabel: String? = null
    internal var mediaTag: String? = null
    var isMuted: Boolean = false
    val listeners = mutableListOf<Listener>()
    /**
     * Holds at most one listener per subscriber, kept apart from the listeners list, which hears
     * only publisher-wide callbacks.
     */
    internal val listenersBySubscriber = mutableMapOf<Subscriber, Listener>()
    internal val events: SharedFlow<Event>
    internal val eventsMutable = MutableSharedFlow<Event>()
    val names: StateFlow<Map<Subscriber, Pair<String, String>>>
    internal val namesMutable = MutableStateFlow<MutableMap<Subscriber, Pair<String, String>>>(mutableMapOf())
    internal val publisherMutable = MutableStateFlow<Publisher?>(null)
    internal val subscribersMutable = MutableStateFlow<List<Subscriber>>(mutableListOf())
    internal val logger = Logger<Void>()
    internal val combined: Flow<List<ParticipantTile>>

    /**
     * Property initializers and init blocks run in textual order, so the mutable flows declared
     * above are already set when they are wrapped here.
     */
    init {
        events = eventsMutable.asSharedFlow()
        names = namesMutable.asStateFlow()
        publisher = publisherMutable.asStateFlow()
        subscribers = subscribersMutable.asStateFlow()
        combined =
            subscribers.combine(publisher) { subscribers, publisher ->
                val items = mutableListOf<ParticipantTile>()
                // With a publisher and no subscribers the result is one tile for the current user
                // with no position. With no publisher and no subscribers it is an empty list.
                if (publisher != null && subscribers.isEmpty()) {
                    items.add(
                        ParticipantTile(
                            userIdOf(this@RumViewManagerScope),
                            userFullName(this@RumViewManagerScope)
                        )
                    )
                    return@combine items
                }
                // For four subscribers s0 to s3 the tiles come out as self(position 0), s0, s1,
                // s2, self(position 3), s3, which is six in all.
                subscribers.forEachIndexed { index, subscriber ->
                    // the current user's entry precedes every third subscriber
                    if (index % 3 == 0) {
                        items.add(
                            ParticipantTile(
                                userIdOf(this@RumViewManagerScope),
                                userFullName(this@RumViewManagerScope),
                                position = index
                            )
                        )
                    }
                    // Suspends on the dispatcher for every subscriber on each emission of either
                    // flow.
                    val (userId, fullName) = fetchNames(subscriber)
                    items.add(ParticipantTile(userId, fullName, subscriber))
                }
                items
            }
    }

    /**
     * Most recently heard subscriber first.
     */
    val subscriberOrder = mutableListOf<Subscriber>()

    /**
     * Levels reach only the listeners list, and only while the published stream carries audio.
     */
    internal val publisherAudioListener = PublisherKit.AudioLevelListener { publisher, level ->
        if (publisher.stream?.hasAudio() == true) {
            listeners.forEach { l -> l.onAudioLevelChanged(level) }
        }
    }

    /**
     * The subscriber is always removed first and put back at the front only when it has audio and
     * a nonzero level. For example, with the order [A, B], B at 0.4 gives [B, A], and then A at
     * 0.0 gives [B].
     */
    internal val subscriberAudioListener = SubscriberKit.AudioLevelListener { subscriber, level ->
        subscriberOrder.remove(subscriber)
        if (subscriber.stream?.hasAudio() == true) {
            // a subscriber that is heard moves to the front of the order
            if (level != 0.0f) subscriberOrder.add(0, subscriber as Subscriber)
            listenersBySubscriber[subscriber]?.onAudioLevelChanged(level)
        }
    }


    fun addListener(
        listener: Listener,
        subscriber: Subscriber?
    ) {
        // A second registration for the same subscriber replaces the first.
        if (subscriber != null) {
            listenersBySubscriber[subscriber] = listener
        } else {
            listeners.add(listener)
        }
    }

    fun removeListener(
        listener: Listener
    ) {
        // Only when the listener is not in the listeners list is the per-subscriber map scanned,
        // and then every entry holding it is dropped. The iterator allows removal during the loop.
        if (!listeners.remove(listener)) {
            val iterator = listenersBySubscriber.entries.iterator()
            while (iterator.hasNext()) {
                if (listener == iterator.next().value) iterator.remove()
            }
        }
    }

    /**
     * Runs RumViewManagerScopeClosure for this subscriber and scope on the dispatcher. Callers
     * destructure the result as (userId, fullName).
     */
    internal suspend fun fetchNames(subscriber: Subscriber): Pair<String, String> =
        withContext(dispatcher, RumViewManagerScopeClosure(subscriber, this))

    /** Connects the call's session with its token; the session listener takes it from there. */
    fun connect(context: android.content.Context, apiKey: String, sessionId: String, token: String): Session =
        session ?: Session.Builder(context, apiKey, sessionId).build().also { s ->
            s.setSessionListener(app.VideoCallSessionListener(this))
            // Hands the signalling session to handleSignal for both session arguments and ignores
            // the sender connection and the data.
            s.setSignalListener { signalSession, type, _, _ -> handleSignal(signalSession, this, signalSession, type) }
            session = s
            s.connect(token)
        }

    /** Publishes this device once the session is connected (SessionConnectedCoroutine). */
    suspend fun onSessionConnected(session: Session) =
        SessionConnectedCoroutine(session, this, sessionEventHandler).invoke(coroutineScope)

    suspend fun subscribeToStream(stream: Stream, session: Session) {
        // After the subscribe coroutine, the last subscriber in the list gets a stream-state entry
        // if it has none, and then names are fetched one after another for every subscriber.
        SubscribeStreamCoroutine(stream, session, this).invoke(coroutineScope)
        subscribers.value.lastOrNull()?.let { sub -> streamStates.getOrPut(sub) { RumCallStreamsState(sub) } }
        participantsMutable.value = subscribers.value.map { sub -> fetchNames(sub) }
    }

    suspend fun unsubscribeFromStream(stream: Stream, session: Session) {
        // Runs UnsubscribeStreamCoroutine, then rebuilds the participant list from the remaining
        // subscribers.
        UnsubscribeStreamCoroutine(this, stream, session).invoke(coroutineScope)
        participantsMutable.value = subscribers.value.map { sub -> fetchNames(sub) }
    }

    /** Mutes or unmutes this device's microphone; the listeners hear of it. */
    fun mute(muted: Boolean) {
        isMuted = muted
        // publishAudio is the inverse of muted. With no publisher yet, only the flag and the
        // listeners change.
        publisher.value?.publishAudio = !muted
        notifyAudioStateChanged(!muted)
    }

    fun conversationId() = conversationId
    fun sessionId() = sessionId
    fun callState() = sessionState
    fun participants(): StateFlow<List<Pair<String, String>>> = participantsMutable
    fun appScriptsExecutor() = appScriptsExecutor

    inner class SessionState {
        /**
         * Read from miscUtils on every access rather than cached.
         */
        val event: PrireRoEvent get() = miscUtils.event
        var connected = false

        suspend fun requestCallStatus(url: String) = miscUtils.fetch(url)
    }

    inner class Reconnector {
        /** Asks the call screen to connect afresh. */
        fun reconnect() {
            // emit suspends, so it is launched in the scope. With no replay, only collectors
            // active at that moment see Reset.
            coroutineScope.launch { eventsMutable.emit(Event.Reset) }
        }
    }

    inner class SessionEventHandler {
        /** Returns once the call has its connected session. */
        suspend fun awaitSessionReady() {
            // Returns at once if the current session already has a connection; otherwise it
            // suspends until such a session is assigned.
            sessionFlow.first { s -> s?.connection != null }
        }
    }

    /** What the call screen shows of one subscriber: whether its audio and video are on. */
    inner class RumCallStreamsState(val subscriber: SubscriberKit) {
        /**
         * Both flags start as true when the subscriber has no stream.
         */
        val audioEnabled = MutableStateFlow(subscriber.stream?.hasAudio() ?: true)
        val videoActive = MutableStateFlow(subscriber.stream?.hasVideo() ?: true)

        /**
         * Notifies only the listener registered for this subscriber, not the listeners list.
         */
        fun setAudioEnabled(enabled: Boolean) {
            audioEnabled.value = enabled
            listenersBySubscriber[subscriber]?.onMicStateChanged(enabled)
        }

        fun setVideoActive(active: Boolean) {
            videoActive.value = active
            listenersBySubscriber[subscriber]?.onVideoStateChanged(active)
        }
    }

    /**
     * The values carried by eventFlow and callEvents.
     */
    sealed class CallEvent
    object UnmuteRequested : CallEvent()
    object KickedOut : CallEvent()
    object Muted : CallEvent()

    /**
     * The values carried by events; Reconnector emits Reset.
     */
    sealed class Event {
        object Reset : Event()
        object Sync : Event()
        object Refresh : Event()
    }

    /**
     * Reaches only the listeners list, not the per-subscriber listeners.
     */
    fun notifyAudioStateChanged(enabled: Boolean) {
        listeners.forEach { l -> l.onMicStateChanged(enabled) }
    }

    /**
     * Mic and video callbacks take the new on state, and level callbacks take the audio level
     * reported by OpenTok.
     */
    interface Listener {
        fun onMicStateChanged(z: Boolean)
        fun onAudioLevelChanged(f: Float)
        fun onVideoStateChanged(z: Boolean)
    }

    /**
     * The public constructor sets every field from its arguments except startTime, which it sets
     * to 0.
     */
    class Config private constructor() {
        var title: String? = null
        var subtitle: String? = null
        var timeout: Long = 0
        var startTime: Long = 0
        var priority: Int = 0
        var retries: Int = 0
        var flags: Int = 0
        var ids: IntArray? = null
        var limits: TreeMap<Int, Int>? = null

        constructor (
            title: String?,
            subtitle: String?,
            timeout: Long,
            priority: Int,
            retries: Int,
            flags: Int,
            ids: IntArray?,
            limits: TreeMap<Int, Int>?
        ) : this() {
            this.title = title
            this.subtitle = subtitle
            this.timeout = timeout
            this.startTime = 0
            this.priority = priority
            this.retries = retries
            this.flags = flags
            this.ids = ids
            this.limits = limits
        }
    }

    /**
     * These accessors return the live objects, not copies: subscriberSetOf returns subscriberOrder
     * itself, and callCacheOf returns the per-subscriber listener map.
     */
    companion object {
        @JvmStatic fun subscriberInfoFlow(scope: RumViewManagerScope) = scope.namesMutable
        @JvmStatic fun setEmbeddedUrl(scope: RumViewManagerScope, url: String?) { scope.embeddedUrl = url }
        @JvmStatic fun setEmbeddedUrlEnabled(scope: RumViewManagerScope, enabled: Boolean) { scope.isEmbedded = enabled }
        @JvmStatic fun sessionOf(scope: RumViewManagerScope) = scope.session
        @JvmStatic fun setSession(scope: RumViewManagerScope, session: Session?) { scope.session = session }
        @JvmStatic fun subscriberSetOf(scope: RumViewManagerScope) = scope.subscriberOrder
        @JvmStatic fun callCacheOf(scope: RumViewManagerScope) = scope.listenersBySubscriber
        @JvmStatic fun conversationIdOf(scope: RumViewManagerScope) = scope.conversationId
        @JvmStatic fun setConversationId(scope: RumViewManagerScope, id: String?) { scope.conversationId = id }
        @JvmStatic fun setSessionId(scope: RumViewManagerScope, id: String?) { scope.sessionId = id }
        @JvmStatic fun participantsFlow(scope: RumViewManagerScope) = scope.participantsMutable
        @JvmStatic fun appScriptsOf(scope: RumViewManagerScope) = scope.appScriptsExecutor
        @JvmStatic fun miscUtilsOf(scope: RumViewManagerScope) = scope.miscUtils
        @JvmStatic fun videoStateFlow(scope: RumViewManagerScope) = scope.publisherMutable
        @JvmStatic fun eventFlow(scope: RumViewManagerScope) = scope.eventFlow


        @JvmStatic
        fun handleSignal(
            session: Session,
            scope: RumViewManagerScope,
            signalInfo: Session,
            type: String?
        ) {
            // Acts only when the two sessions' connection ids match. A null type or any type other
            // than the three listed does nothing.
            if (session.connection.connectionId == signalInfo.connection.connectionId) {
                when (type) {
                    ("kickout") -> {
                        // Each recognized type launches its own block in the scope's
                        // coroutineScope.
                        scope.coroutineScope.launch(block = RumViewManagerScopeClosure5(scope))
                    }
                    ("askUnmute") -> {
                        scope.coroutineScope.launch(block = RumViewManagerScopeClosure4(scope))
                    }
                    ("forceMute") -> {
                        scope.coroutineScope.launch(block = RumViewManagerScopeClosure3(scope))
                    }
                }
            }
        }

        private fun userIdOf(scope: RumViewManagerScope): String {
            // Read from the event that miscUtils holds at the time of the call.
            return scope.miscUtils.event.userId
        }

        private fun userFullName(scope: RumViewManagerScope): String {
            val event = scope.miscUtils.event
            // Joins first and last name with one space; for example, "A" and "B" give "A B".
            return "${event.userFirstName} ${event.userLastName}"
        }
    }
}
