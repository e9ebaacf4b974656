/*
 * Attaches node info to an event, validates it, then starts four concurrent fetches (session, user
 * document, bootstrap and agenda refresh) that share one header map, and waits for all of them
 * before applying the results. handleResult applies the three returned results to the event. Each
 * error branch reports through onError only while the manager's errorReported flag is still unset,
 * so at most one error is reported while that flag stays set. A successful bootstrap result drives
 * the rest of the load: settings, navs, extensions, saving, publishing and finally onLoaded.
 * decodeKey and buildKeyString produce the string keys used in bootstrap and nav lookups by
 * calling reflectively resolved methods over one shared CipherState.
 */
package o

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import o.OnFailureCallback as GetDdClosure6x1
import o.SaveAgendaPayload as GetDdClosure6x2
import o.SaveAgendaPayloadByTag as GetDdClosure6x4
import o.SaveAgendaPayloadWithFlag as GetDdClosure6x3

/**
 * Loads session, user and bootstrap data for the event in parallel and applies the results to it.
 */
class SessionSyncTask(
    private val event: PrireRoEvent,
    private val nodeInfo: NodeInfo,
    private val manager: EventSessionManager,
    private val onError: (Throwable?, Int?) -> Unit,
    private val forceUserRefresh: Boolean,
    private val forceAgendaRefresh: Boolean,
    private val onLoaded: (PrireRoEvent) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs the whole load inside the given scope. It returns early, with no fetch started, when
     * validation clears the flag.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs first so the event carries this node info before validation and before nodeUrl, eid
        // and pid are read from it.
        event.setNodeInfo(nodeInfo)
        // Don't run the rest of the work if the check cleared the flag
        val shouldContinue = AtomicReference<Boolean?>(true)
        // The flag is read only after validate returns, so only a clearing that happens before
        // that return stops the task.
        manager.eventValidator().validate(event, GetDdClosure6x1(onError, shouldContinue))
        // Both null and false stop the task; only an explicit true lets it continue.
        if (shouldContinue.get() != true) return

        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val pid = event.pid
        // Auth headers are copied first, so the User-Agent and jailbroken entries replace any auth
        // entries with the same names. The same map instance goes to three of the fetch blocks.
        val headers = mutableMapOf<String, Any>().apply {
            putAll(event.serverAuthHeaders)
            this[ "User-Agent" ] = AppEnvironment.instance().userAgent()
            this[ "jailbroken" ] = AppEnvironment.isJailbroken()
        }

        // Runs before any fetch is started.
        DeviceStatus.updateDeviceStatusDocument()

        // Fetch session, user, bootstrap and agenda data in parallel
        val sessionResponse = scope.async(block = GetDdClosure6x2(nodeUrl, eid, manager, headers))
        val userResponse = scope.async(block = GetDdClosure6x3(nodeUrl, eid, pid, manager, forceUserRefresh, headers))
        val bootStrapResponse = scope.async(block = GetDdClosure6x4(nodeUrl, eid, manager, headers))
        // Gets the event itself and forceAgendaRefresh, unlike the other three blocks.
        val agendaResponse = scope.async(block = RefreshAgendaIfStale(manager, eid, pid, forceAgendaRefresh, nodeUrl, event))

        //Unwrap responses
        val startSessionResponse = sessionResponse.await()
        // If any deferred fails, await rethrows its exception and handleResult is never reached.
        val nodeUserResponse = userResponse.await()
        val bootStrapResult = bootStrapResponse.await()
        // The agenda result is discarded. Awaiting it only makes sure the refresh has finished
        // before the other results are applied.
        agendaResponse.await()

        handleResult(startSessionResponse, nodeUserResponse, bootStrapResult)
    }

    /**
     * Returns its result through os[0], not as a return value. The first pass turns each input
     * char into a long via a reflective call fed the char code and state, and a second reflective
     * call follows each step. The loops never advance state.index themselves, so they end only
     * through those calls.
     */
    private fun decodeKey(i: Int, cs: CharArray, os: Array<Any?>) {
        val state = CipherState()
        state.seed = i
        val length = cs.size
        val ls = LongArray(length)
        state.index = 0
        while (state.index < cs.size) {
            val index = state.index
            val c = cs[state.index]
            val b: Byte = -1
            val b1 = (b + 1).toByte()
            // Reflective failures are unwrapped to their cause, so callers see the underlying
            // exception rather than the reflection wrapper.
            val longValue = try {
                val cipherClass = ClassResolver.resolve(
                    Color.alpha(0) + 3,
                    ExpandableListView.getPackedPositionType(0L) + 1087,
                    (26894 - Color.argb(0, 0, 0, 0)).toChar()
                ) as Class<*>
                cipherClass.getMethod(
                    buildKeyString(b.toInt(), b1.toShort(), (b1 + 1).toShort()),
                    Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                ).invoke(null, c.code, state, state) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Uses the index captured before the calls, because the reflective calls may change
            // state.index.
            ls[index] = longValue xor (CIPHER_KEY xor 0xf169bbf80f9ba04fuL.toLong())
            try {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val sign = if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1
                (ClassResolver.resolve(
                    sign + 3,
                    1191 - TextUtils.indexOf("", ""),
                    (Process.myTid() shr 22).toChar()
                ) as Class<*>)
                    .getMethod(buildKeyString(b.toInt(), b1.toShort(), b1.toShort()), Any::class.java, Any::class.java)
                    .invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        val cs1 = CharArray(length)
        state.index = 0
        while (state.index < cs.size) {
            // toInt().toChar() keeps only the low 16 bits of each long.
            cs1[state.index] = ls[state.index].toInt().toChar()
            try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val sign = if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1
                val cipherClass = ClassResolver.resolve(
                    KeyEvent.getModifierMetaStateMask().toByte() + 4,
                    sign + 1190,
                    (TextUtils.indexOf("", '0') + 1).toChar()
                ) as Class<*>
                val b: Byte = -1
                val b1 = (b + 1).toByte()
                cipherClass.getMethod(buildKeyString(b.toInt(), b1.toShort(), b1.toShort()), Any::class.java, Any::class.java)
                    .invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        os[0] = String(cs1)
    }

    /**
     * Bundle the fetched data into the [PrireRoEvent]
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun handleResult(
        startSessionResponse: Any?,
        nodeUserResponse: Any?,
        bootStrapResult: Any?
    ) {
        // Inside apply, unqualified setters and properties refer to the event.
        event.apply {
            /*
             * ----------------------------------------------------------------------
             * Handle active session data
             * ----------------------------------------------------------------------
             */
            when (startSessionResponse) {
                is NetworkResult.Success<*> -> setSessionData(startSessionResponse.data as Session)
                is NetworkResult.Error ->
                    if (!manager.errorReported().getAndSet(true)) {
                        // getAndSet(true) makes only the first error report. Results from the
                        // other fetches are still applied after an error.
                        onError(startSessionResponse.exception, startSessionResponse.httpCode)
                    }
            }

            /*
             * ----------------------------------------------------------------------
             * Handle user document data
             * ----------------------------------------------------------------------
             */
            when (nodeUserResponse) {
                is NetworkResult.Success<*> -> {
                    // Copied into a mutable map, which is stored on the event and then saved.
                    val user = (nodeUserResponse.data as Map<String, Any>).toMutableMap()
                    this.user = user
                    EventSessionManager.saveUser(this, user)
                }
                is NetworkResult.Error ->
                    if (!manager.errorReported().getAndSet(true)) {
                        onError(nodeUserResponse.exception, nodeUserResponse.httpCode)
                    }
            }

            /*
             * ----------------------------------------------------------------------
             * Handle bootstrap data
             * ----------------------------------------------------------------------
             */
            when (bootStrapResult) {
                is NetworkResult.Success<*> -> {
                    // Unchecked cast: a payload of another shape fails only when it is used.
                    val legacyBootstrapData = bootStrapResult.data as Map<String, Any>
                    setBootstrapData(legacyBootstrapData)

                    val analyticsConfig = manager.analyticsConfig()
                    analyticsConfig.endpoint = analyticsEndpoint
                    // A new random session id is set on each successful bootstrap.
                    analyticsConfig.sessionId = UUID.randomUUID().toString()
                    // A missing "navs" entry throws here, which skips every later step, including
                    // onLoaded.
                    val navData = legacyBootstrapData[ "navs" ]!! as MutableMap<String, Any?>
                    manager.extensionManager().configure(dynamicExtensions, config)

                    // allNavs holds the same map instance as navData, so the override written
                    // below is visible through allNavs too.
                    allNavs = navData as MutableMap<String, Any>

                    AppEnvironment.instance().updateNavs(navData)

                    manager.eventProcessor().saveEvent(this)

                    val settingsKey = arrayOfNulls<Any>(1)
                    // The decoded key must name a map entry in the bootstrap data; otherwise the
                    // !! throws.
                    decodeKey(2308 - Process.getGidForName(""), charArrayOf(), settingsKey)
                    EventSessionManager.applySettings(
                        legacyBootstrapData[(settingsKey[0] as String).intern()]!! as Map<String, Any?>
                    )

                    // Merge the returned nav override into the matching nav entry
                    val navOverride = manager.loadNavOverride(this, eventConfig)
                    if (navOverride != null) {
                        // Falls back to "nav_id" only when the first lookup returns null.
                        val navId = navOverride[""] ?: navOverride["nav_id"]
                        // A missing or non-string id skips the merge entirely.
                        val navIdString = navId as? String
                        if (navIdString != null) {
                            // Copies the existing entry or starts an empty one. Override values
                            // win on duplicate keys, for example {title=A, icon=x} merged with
                            // {title=B} gives {title=B, icon=x}.
                            val navEntry = (navData[navIdString] as Map<String, Any?>?)?.toMutableMap()
                                ?: LinkedHashMap()
                            navEntry.putAll(navOverride)
                            val navKey = arrayOfNulls<Any>(1)
                            decodeKey(10558 - TextUtils.lastIndexOf("", '0', 0, 0), charArrayOf(), navKey)
                            // Stored under the decoded key, not under navIdString.
                            navData[(navKey[0] as String).intern()] = navEntry
                        }
                    }

                    // These steps run in a fixed order (prepare, publish, sync, notify, register),
                    // and onLoaded comes last so the callback sees the fully applied event.
                    EventSessionManager.prepareEvent(this)
                    EventSessionManager.publishEvent(this)
                    EventSyncCoordinator.lazyInstance().value.sync()
                    manager.loadNotifier().notifyLoaded()
                    manager.eventRegistry().register(appEIDPID)

                    onLoaded(this)
                }
                is NetworkResult.Error -> {
                    // On a bootstrap error none of the load steps run and onLoaded is never
                    // called.
                    if (!manager.errorReported()
                            .getAndSet(true)
                    ) onError(
                        bootStrapResult.exception,
                        bootStrapResult.httpCode
                    )
                }
            }
        }
    }

    /**
     * Builds a Latin-1 string of length 1 - 3*s. The first byte comes from s1*2+103, and each
     * later byte adds bs at an index that advances by one. When the length is 1, the loop returns
     * after the first byte and never reads bs.
     */
    private fun buildKeyString(i: Int, s: Short, s1: Short): String {
        val bs = ENCODED_BYTES
        var i1 = i + 4
        var i2 = s1 * 2 + 103
        val i3 = 1 - s * 3
        val bs1 = ByteArray(i3)
        var i4: Int
        if (bs == null) {
            i2 = i1 + i3
            i4 = 0
        } else {
            i4 = 0
        }
        while (true) {
            // toByte keeps only the low 8 bits of the running sum.
            bs1[i4] = i2.toByte()
            if (++i4 == i3) {
                return String(bs1, Charsets.ISO_8859_1)
            }
            i1++
            i2 += bs[i1].toInt()
        }
    }

    companion object {
        private val ENCODED_BYTES = byteArrayOf()
        /**
         * Combined by XOR with a second constant to form the mask applied to each long in
         * decodeKey.
         */
        private const val CIPHER_KEY: Long = 3097333799938825214L
    }
}
