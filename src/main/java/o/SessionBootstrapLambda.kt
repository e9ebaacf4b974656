/*
 * Runs one event bootstrap as a suspend function over a coroutine scope. It attaches the node
 * info, connects through the node connector, then starts four requests at once with shared headers
 * and waits for all of them before applying any result. Success results fill the event with
 * session, user and bootstrap data; the bootstrap success also saves the event, applies settings
 * and nav overrides, registers and refreshes, and finally calls onBootstrapped. Each error result
 * reaches the failure callback only if dd.errorReported() was not already set. Companion helpers
 * rebuild string keys from a char table through reflective calls and build method names from a
 * byte table.
 */
package o

import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/**
 * Used as the block of a coroutine, so its work runs inside the caller's scope and is cancelled
 * with it. function receives an error and an optional HTTP code; onBootstrapped receives the event
 * only after a successful bootstrap response.
 */
class SessionBootstrapLambda(
    private val event: PrireRoEvent,
    private val info: NodeInfo,
    private val dd: EventLoader,
    private val function: (exception: Throwable, type: Int?) -> Unit,
    private val flag: Boolean,
    private val forceRefresh: Boolean,
    private val onBootstrapped: (it: PrireRoEvent) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The node info must be set on the event before connecting, because connect receives the event
     * and the later requests read nodeUrl, eid and pid from it.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Shared with the failure callback; a false value stops the bootstrap
        val sessionDataFetched = AtomicReference<Boolean?>(true)
        val configInfo = info
        event.setNodeInfo(configInfo)
        // The reference is read right after connect returns, so a value written by the failure
        // callback during connect ends the bootstrap here.
        dd.nodeConnector().connect(event, OnFailureCallback(function, sessionDataFetched))
        // A null or false value both stop the bootstrap, because only true passes this check.
        if (sessionDataFetched.get() != true) {
            return
        }
        val baseURL = event.nodeUrl
        val eid = event.eid
        val pid = event.pid
        // Copies the server auth headers, then adds the user agent and the jailbroken flag. The
        // same map goes to three of the four requests.
        val headers = mutableMapOf<String, Any?>()
        headers.putAll(event.serverAuthHeaders)
        headers["User-Agent"] = AppEnvironment.instance().userAgent()
        headers["jailbroken"] = AppEnvironment.isJailbroken()
        DeviceStatus.updateDeviceStatusDocument()
        // All four async blocks are started before any await, so the requests run concurrently. An
        // exception from one surfaces at its await and skips every step after it.
        val sessionDataDeferred = scope.async(block = SaveAgendaPayload(baseURL, eid, dd, headers))
        val agendaDataDeferred = scope.async(block = SaveAgendaPayloadWithFlag(baseURL, eid, pid, dd, flag, headers))
        val hackBootstrapDeferred = scope.async(block = SaveAgendaPayloadByTag(baseURL, eid, dd, headers))
        val preLoadAgendaDataDeferred = scope.async(
            block = RefreshAgendaIfStaleWithKey(dd, eid, pid, forceRefresh, baseURL, event)
        )
        val sessionData = sessionDataDeferred.await()
        val agendaData = agendaDataDeferred.await()
        val hackBootstrap = hackBootstrapDeferred.await()
        // The result is discarded; the await only makes the bootstrap wait for the refresh to
        // finish.
        preLoadAgendaDataDeferred.await()
        // Success and Error are checked separately, so a result that is neither leaves the event
        // unchanged and reports nothing.
        if (sessionData is NetworkResult.Success<*>) {
            event.setSessionData(sessionData.data as Session)
        }
        if (sessionData is NetworkResult.Error) {
            val exception = sessionData.exception
            val type = sessionData.httpCode
            // getAndSet(true) both checks and claims the shared flag, so a second error, from this
            // bootstrap or any other user of dd, is not reported again.
            if (!dd.errorReported().getAndSet(true))
                function(exception, type)
        }
        if (agendaData is NetworkResult.Success<*>) {
            // Copies the response into a mutable map, then uses that copy both on the event and in
            // the saved user.
            val user = (agendaData.data as Map<String, Any>).toMutableMap()
            event.user = user
            EventLoader.saveUser(event, user)
        }
        if (agendaData is NetworkResult.Error) {
            val exception = agendaData.exception
            val type = agendaData.httpCode
            if (!dd.errorReported().getAndSet(true))
                function(exception, type)
        }
        if (hackBootstrap is NetworkResult.Success<*>) {
            val bootstrapData = hackBootstrap.data as Map<String, Any>
            event.setBootstrapData(bootstrapData)
            // Each successful bootstrap starts a new analytics session with a fresh random id and
            // the event's analytics endpoint.
            dd.analyticsSession().apply {
                endpoint = event.analyticsEndpoint
                sessionId = UUID.randomUUID().toString()
            }
            // The !! assertion makes the bootstrap throw if the response has no navs entry. The
            // map is then changed in place further down.
            val eventNavs = bootstrapData["navs"]!! as MutableMap<String, Any?>
            dd.extensionLoader().configure(event.dynamicExtensions, event.config)
            event.allNavs = eventNavs as Map<String, Any>
            AppEnvironment.instance().setNavs(eventNavs)
            dd.eventStore().saveEvent(event)
            // decodeString writes its result into slot 0 of this one-element array. The value
            // found under that key must be a non-null map.
            val settingsKey = arrayOfNulls<Any>(1)
            decodeString(intArrayOf(), true, byteArrayOf(), settingsKey)
            EventLoader.applySettings(bootstrapData[(settingsKey[0] as String).intern()]!! as Map<String, Any?>)
            val eventConfig = event.eventConfig
            val obj = dd.loadNavOverride(event, eventConfig)
            // Falls back to the nav_id entry when the first lookup yields null. Without an
            // override map or a string id, the navs are left as they are.
            val eventKey = obj?.get("") ?: obj?.get("nav_id")
            val navId = eventKey as? String
            if (obj != null && navId != null) {
                // Starts from a copy of the existing nav entry, or an empty map when there is
                // none. putAll then lets the override values replace matching keys.
                val navIdProps = (eventNavs[navId] as Map<String, Any?>?)?.toMutableMap() ?: mutableMapOf()
                navIdProps.putAll(obj)
                val navKey = arrayOfNulls<Any>(1)
                decodeString(intArrayOf(), true, null, navKey)
                // The merged entry is stored under a decoded key, not under navId.
                eventNavs[(navKey[0] as String).intern()] = navIdProps
            }
            // Prepare, register, refresh, bootstrap task and app id save run in this order.
            // onBootstrapped comes last, so it sees the completed event.
            EventLoader.prepareEvent(event)
            EventLoader.registerEvent(event)
            AppRefresher.instance().value.refresh()
            dd.bootstrapTask().run()
            dd.appIdStore().save(event.appEIDPID)
            onBootstrapped(event)
        }
        if (hackBootstrap is NetworkResult.Error) {
            val exception = hackBootstrap.exception
            val type = hackBootstrap.httpCode
            if (!dd.errorReported().getAndSet(true))
                function(exception, type)
        }
    }

    companion object {
        // Byte table used to build reflective method names
        @JvmField
        val nameBytes: ByteArray = byteArrayOf()

        // Encoded character table for decodeString
        private var encodedChars: CharArray? = charArrayOf()

        // Decodes an encoded string constant into out[0]
        private fun decodeString(params: IntArray, reverse: Boolean, flags: ByteArray?, out: Array<Any?>) {
            // One IndexHolder is the loop cursor for every pass below and is also handed to a
            // reflective call.
            val position = IndexHolder()
            // params holds offset, length, shift and rotation in that order. Length sets the size
            // of every buffer below.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = encodedChars
            // Each table char is passed one by one through a static method found by reflection,
            // giving a mapped table of the same size.
            if (table != null) {
                val mapped = CharArray(table.size)
                for (i in table.indices) {
                    val c = table[i]
                    val charValue = try {
                        (DynamicClassLoader.loadClass(
                            28 - TextUtils.indexOf("", '0', 0, 0),
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 61,
                            ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 18927).toChar()
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // A reflective call wraps the callee's exception, so the cause is rethrown
                        // to show the original error.
                        throw e.cause ?: e
                    }
                    mapped[i] = charValue
                }
                table = mapped
            }
            var chars = CharArray(length)
            // Takes length chars from the mapped table, starting at offset.
            System.arraycopy(table, offset, chars, 0, length)
            // Each position's flag picks one of two reflective two-argument methods. Both get the
            // current char and the previously decoded char, so every output depends on the one
            // before it.
            if (flags != null) {
                val decoded = CharArray(length)
                position.index = 0
                var previous = '\u0000'
                while (position.index < length) {
                    if (flags[position.index] != 1.toByte()) {
                        val target = position.index
                        val current = chars[position.index]
                        val charValue = try {
                            val zero: Byte = 0
                            val minusOne = (zero - 1).toByte()
                            (DynamicClassLoader.loadClass(
                                Gravity.getAbsoluteGravity(0, 0) + 3,
                                749 - ExpandableListView.getPackedPositionGroup(0L),
                                View.resolveSize(0, 0).toChar()
                            ) as Class<*>).getMethod(
                                methodName(zero.toShort(), minusOne.toShort(), (-minusOne).toByte()),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            ).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[target] = charValue
                    } else {
                        val target = position.index
                        val current = chars[position.index]
                        val charValue = try {
                            val zero: Byte = 0
                            val minusOne = (zero - 1).toByte()
                            (DynamicClassLoader.loadClass(
                                Process.getGidForName("") + 32,
                                223 - TextUtils.getOffsetBefore("", 0),
                                (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                            ) as Class<*>).getMethod(
                                methodName(zero.toShort(), minusOne.toShort(), (minusOne + 4).toByte()),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            ).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[target] = charValue
                    }
                    previous = decoded[position.index]
                    // The loop body never increments position.index itself. Termination depends on
                    // this reflective call, which receives the IndexHolder twice.
                    try {
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        (DynamicClassLoader.loadClass(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 3,
                            1147 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            View.resolveSizeAndState(0, 0, 0).toChar()
                        ) as Class<*>).getMethod(
                            methodName(zero.toShort(), minusOne.toShort(), (minusOne + 1).toByte()),
                            Any::class.java,
                            Any::class.java
                        ).invoke(null, position, position)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = decoded
            }
            // Rotates left by rotation. For example, length 5 and rotation 2 give split 3, and
            // "abcde" becomes "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reverses the chars: index i takes char length-1-i, so "abc" becomes "cba".
            if (reverse) {
                val reversed = CharArray(length)
                position.index = 0
                while (position.index < length) {
                    reversed[position.index] = chars[length - position.index - 1]
                    position.index++
                }
                chars = reversed
            }
            // Subtracts the shift from every char code, so 'd' with shift 3 becomes 'a'. A shift
            // of zero or less leaves the chars unchanged.
            if (shift > 0) {
                position.index = 0
                while (position.index < length) {
                    chars[position.index] = chars[position.index] - params[2]
                    position.index = position.index + 1
                }
            }
            out[0] = String(chars)
        }

        // Builds a reflective method name from nameBytes
        private fun methodName(lengthSeed: Short, start: Short, base: Byte): String {
            // The name has 2*lengthSeed+1 chars. With lengthSeed 0 the size is 1 and last is 0, so
            // one byte, base+117, is written and returned before nameBytes is read.
            val size = lengthSeed * 2 + 1
            var value = base + 117
            val bytes: ByteArray? = nameBytes
            // cursor is incremented before each read, so the first byte read from nameBytes is at
            // index start+5.
            var cursor = start + 4
            val result = ByteArray(size)
            var index = -1
            val last = size - 1
            // With no byte table, the starting value is lowered by last.
            if (bytes == null) {
                index = -1
                value = -last + value
            }
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                cursor++
                value = -bytes!![cursor] + value
            }
        }
    }
}
