/*
 * Decides when to reload the current event and applies a loaded event to app-wide state.
 * sendUpdate waits plugin.updateDelay() on the scope, then sendUpdateIfNeeded reloads only while
 * the visible flag is false and the stored start time has expired or the repository's event id
 * differs from eid. sendUpdateNow raises visible, consumes the sent flag and hands the load to
 * EventLoader with an EventTrackingAction built from this updater. send pushes a loaded event into
 * the repository, analytics, plugin, localization and theming, then broadcasts locally. The
 * companion's private helpers build intent actions and lookup keys from encoded tables through
 * methods found at runtime by name.
 */
package app

import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.EventTheme
import com.prirero.android.utils.ObjectMapperFactory
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o.Localizer
import o.Logger as DebugLog
import org.joda.time.DateTime
import o.ClassResolver
import androidx.lifecycle.MutableLiveData as BooleanCallback
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import o.AnalyticsConfig
import o.AppEnvironment
import o.CipherState as WorkerParameters
import o.DatadogPlugin
import o.EventLoader
import o.EventTrackingAction
import o.PrireRoRepository as EventRepository
import o.ServiceLocator
import shared.LocalDocumentStore
import support.DecodeCursor

class EventDateUpdater private constructor(
        internal val repository: EventRepository,
        internal val plugin: DatadogPlugin,
        private val scope: CoroutineScope,
        private val dispatcher: CoroutineDispatcher,
        internal val contentUpdateManager: ContentUpdateManager,
) {

    /**
     * The no-arg constructor takes every collaborator from ServiceLocator and uses
     * Dispatchers.Main, so reload jobs started by sendUpdateNow run on the main thread.
     */
    @Suppress("unused")
    constructor() : this(ServiceLocator.repository, ServiceLocator.datadogPlugin, ServiceLocator.scope, Dispatchers.Main, ServiceLocator.contentUpdateManager)

    /**
     * Each sendUpdate call replaces this with its new delayed check, so cancel() reaches only the
     * most recent one.
     */
    private var delayJob: Job? = null
    /**
     * Start time that isExpired counts from, set through setStartTime; while null, isExpired
     * counts from 0 and so reports expired.
     */
    internal var time: DateTime? = null
    /**
     * The reload coroutine launched by sendUpdateNow, kept so cancelJob can stop it.
     */
    private var job: Job? = null
    /**
     * Event id compared with repository.event.eid; while null, any initialized event counts as
     * changed.
     */
    internal var eid: String? = null
    /**
     * Raised by markSent and read-and-cleared by each sendUpdateNow, which passes it on as the
     * triggered flag.
     */
    internal val sent = AtomicBoolean(false)
    /**
     * True while a reload coroutine runs; starts false so the first sendUpdateIfNeeded call can
     * proceed.
     */
    internal val visible = BooleanCallback(false)

    fun getTime(): DateTime? {
        return time
    }

    fun getVisible(): LiveData<Boolean> = visible

    /**
     * kotlinx delay takes milliseconds, so plugin.updateDelay() is a wait in ms; this coroutine
     * uses the scope's own context, not the injected dispatcher.
     */
    internal fun sendUpdate(fromClient: Boolean) {
        delayJob = scope.launch {
            delay(plugin.updateDelay())
            sendUpdateIfNeeded(fromClient)
        }
    }

    /**
     * Checks visible for exactly false, so nothing starts while a reload has posted true;
     * postValue applies on the main thread later, so a call just after sendUpdateNow may still see
     * false.
     */
    fun sendUpdateIfNeeded(fromClient: Boolean) {
        if (getVisible().value == false) {
            if (isExpired() || hasActiveEventChanged()) {
                sendUpdateNow(fromClient)
            }
        }
    }

    /**
     * Returns false until the repository holds an event, so an empty repository never counts as a
     * change.
     */
    private fun hasActiveEventChanged(): Boolean {
        if (!repository.isEventInitialized) return false
        return repository.event.eid != eid
    }

    /**
     * Example: time at 1,000,000 ms and expirySeconds() of 300 give a limit of 1,300,000, so this
     * turns true once the clock passes that; a null time gives a limit of 300,000, which is
     * already past.
     */
    fun isExpired(): Boolean {
        return (getTime()?.millis ?: 0L) + plugin.expirySeconds() * 1000 < DateTime.now().millis
    }

    /**
     * Makes the next sendUpdateNow report triggered = true, after which the flag resets.
     */
    fun markSent() {
        sent.set(true)
    }

    /**
     * Returns at once without a loaded event, because the reload needs repository.event.actCode.
     */
    private fun sendUpdateNow(fromClient: Boolean) {
        if (!repository.isEventInitialized) return
        job = scope.launch(dispatcher) {
            // Raised first so sendUpdateIfNeeded calls that see it skip starting a second reload.
            visible.postValue(true)

            // getAndSet clears the flag atomically, so only one reload carries a given markSent.
            val triggerReason = sent.getAndSet(false)
            // Reads the local document store and looks up a field under a key built by
            // decodeSeededString; a missing entry or a non-String value falls back to the default.
            val rootNavigation = LocalDocumentStore.getInstance().read()
            val navigationKey = decodeSeededString(1 - TextUtils.indexOf("", "", 0), charArrayOf()).intern()
            val activeCode = rootNavigation[navigationKey]?.get("") as? String ?: ""

            // Forces a reload of the current event's actCode; onLoaded receives this updater, the
            // looked-up code and the consumed trigger flag.
            EventLoader().loadEvent(
                    repository.event.actCode,
                    forceUpdate = true,
                    triggered = triggerReason,
                    fromClient = fromClient,
                    onError = LoadErrorCallback,
                    onLoaded = EventTrackingAction(this@EventDateUpdater, activeCode, triggerReason),
            )

            // Lowered after loadEvent returns; if loadEvent throws or the job is cancelled before
            // this line, visible stays true and sendUpdateIfNeeded keeps skipping.
            visible.postValue(false)
        }
    }

    /**
     * Stops only the pending delayed check; a reload already running needs cancelJob.
     */
    fun cancel() {
        delayJob?.cancel()
    }

    fun cancelJob() {
        job?.cancel()
    }
    /**
     * Applies a loaded event: the repository write comes first, then analytics gets the event's
     * endpoint and a fresh random session id, the plugin and navigation are reconfigured, and
     * strings and theme are replaced before the reload broadcast goes out.
     */
    suspend fun send(event: PrireRoEvent) {
        repository.write(event)
        val dataConfig = AnalyticsConfig.getInstance()
        dataConfig.endpoint = event.analyticsEndpoint

        dataConfig.sessionId = UUID.randomUUID().toString()

        plugin.configure(event.dynamicExtensions, event.config)
        AppEnvironment.instance().updateNavs(event.allNavs)

        // Converts the theme to a JSON tree once; the same tree feeds the cached EventTheme and
        // the contrast helper.
        val theme: JsonNode = ObjectMapperFactory.getMapper().valueToTree(event.theme)

        Localizer.set(event.i18n)
        ThemeHelper.getInstance().cachedTheme = EventTheme(theme, false)

        // Reset runs after the cached theme is replaced, so the contrast mode and background set
        // below build on the new theme.
        Themer.reset()

        ServiceLocator.contrastModeHelper.applyNode(theme) // update contrast mode for the new theme

        Themer.setCurrentBackground(ThemeHelper.getInstance().currentTheme().default.path("navigation_bar"))

        // notify local listeners through a broadcast
        val offset = 38 - TextUtils.lastIndexOf("", '0', 0, 0)
        // The action's offset, length and seed for decodeString come from platform calls with
        // fixed arguments.
        val length = 60 - signOf(PointF.length(0.0f, 0.0f))
        val seed = ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toChar()
        val reloadEventIntent = Intent(decodeString(offset, length, seed).intern())
        // LocalBroadcastManager delivers only to receivers registered in this process.
        LocalBroadcaster.getInstance(MainApplication.getInstance()).sendBroadcast(reloadEventIntent)
    }

    companion object {

        /**
         * Mixing keys: STRING_KEY feeds each character step of decodeString; LAMBDA_KEY, xored
         * with a constant, seeds WorkerParameters.prepare and feeds each step of
         * decodeSeededString.
         */
        private const val STRING_KEY = 1437326781462451925L
        private const val LAMBDA_KEY = 8501022003312210439L
        /**
         * Step tables read by decodeMethodName, decodeLambdaMethodName and decodeString
         * respectively.
         */
        private val methodNameBytes = byteArrayOf()
        private val lambdaMethodNameBytes = byteArrayOf()
        private val encodedChars = charArrayOf()

        /**
         * Logs, then sends an intent whose action decodeString builds through
         * ServiceLocator.appConfig; read() forwards here.
         */
        @JvmStatic
        fun sendUpdateBroadcast() {
            DebugLog.log("send update")
            val broadcaster = ServiceLocator.appConfig
            val action = decodeString(View.combineMeasuredStates(0, 0), 38 - TextUtils.indexOf("", '0'), View.MeasureSpec.getSize(0).toChar()).intern()
            broadcaster.sendBroadcast(Intent(action))
        }

        /** What the reload's onLoaded step ([EventTrackingAction]) reaches of the updater. */
        @JvmStatic
        internal fun timer(updater: EventDateUpdater): ContentUpdateManager = updater.contentUpdateManager

        /**
         * Records the id that hasActiveEventChanged compares against.
         */
        @JvmStatic
        internal fun setEventId(updater: EventDateUpdater, eid: String) {
            updater.eid = eid
        }

        /**
         * Records the time that isExpired counts the expiry window from.
         */
        @JvmStatic
        internal fun setStartTime(updater: EventDateUpdater, time: DateTime) {
            updater.time = time
        }

        @JvmStatic
        fun read() = sendUpdateBroadcast()

        @JvmStatic
        fun writeFinal() = sendEventData()

        /**
         * Sends a fixed action through appConfig; writeFinal forwards here.
         */
        @JvmStatic
        fun sendEventData() {
            DebugLog.log("send update")
            val intent = Intent("event_data_replicated_and_calculated")
            ServiceLocator.appConfig.sendBroadcast(intent)
        }

        /**
         * Maps a float to -1, 0 or 1, e.g. 2.5f gives 1; NaN fails both tests and gives -1.
         */
        private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        // Decodes an encoded string; each step runs through methods resolved at runtime by name
        private fun decodeString(offset: Int, length: Int, seed: Char): String {
            // Two passes: the first turns each encoded char into a mixed Long, and the second
            // narrows the Longs to chars.
            val zero: Byte = 0
            val cursor = DecodeCursor()
            val values = LongArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val position = cursor.index
                // Reads the table at offset plus the cursor position, so offset selects which
                // stretch of encodedChars is decoded.
                val encoded = encodedChars[offset + cursor.index]
                val mixed = try {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val maxVolume = AudioTrack.getMaxVolume()
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val resolved = ClassResolver.resolve(elapsedRealtime.compareTo(0L) + 37,
                            551 - signOf(maxVolume),
                            (20414 - elapsedRealtimeNanos.compareTo(0L)).toChar()) as Class<*>
                    val one = (zero + 1).toByte()
                    resolved.getMethod(decodeMethodName(zero.toInt(), one, (one - 1).toByte()), Int::class.javaPrimitiveType)
                            .invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps errors in InvocationTargetException; rethrowing the
                    // cause surfaces the underlying error, and a wrapper without a cause is
                    // rethrown as is.
                    throw e.cause ?: e
                }
                val index = cursor.index.toLong()
                val key = STRING_KEY
                val mixedValue = try {
                    val longPress = 34 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    val flingVelocity = 1392 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                    val pointLength = PointF.length(0.0f, 0.0f)
                    (ClassResolver.resolve(longPress, flingVelocity, signOf(pointLength).toChar()) as Class<*>)
                            .getMethod("", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, mixed, index, key, seed.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The position is taken before the advance call below, so the value lands in the
                // slot just processed.
                values[position] = mixedValue
                // This call is what advances cursor.index; the while loop never ends unless it
                // moves the index forward.
                try {
                    val resolved = ClassResolver.resolve(3 - ExpandableListView.getPackedPositionType(0L),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1194,
                            (32660 - KeyEvent.normalizeMetaState(0)).toChar()) as Class<*>
                    resolved.getMethod(decodeMethodName(zero.toInt(), zero, zero), Any::class.java, Any::class.java)
                            .invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                // Narrowing keeps only the low 16 bits, e.g. 0x10041 becomes char 0x0041.
                chars[cursor.index] = values[cursor.index].toInt().toChar()
                try {
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val resolved = ClassResolver.resolve(3 - signOf(fraction),
                            1194 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 32660).toChar()) as Class<*>
                    resolved.getMethod(decodeMethodName(zero.toInt(), zero, zero), Any::class.java, Any::class.java)
                            .invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(chars)
        }

        // Decodes an encoded string seeded by a key; each step runs through methods resolved at runtime by name
        private fun decodeSeededString(count: Int, chars: CharArray): String {
            // WorkerParameters.prepare builds the working char array; its first four chars are a
            // header, so the loop starts at 4 and the result skips them.
            val parameters = WorkerParameters()
            val decoded = WorkerParameters.prepare(LAMBDA_KEY xor 0xf62aabf5b2bd89e4uL.toLong(), chars, count)
            parameters.index = 4
            while (parameters.index < decoded.size) {
                val zero: Byte = 0
                val target = try {
                    val resolved = ClassResolver.resolve(3 - (ViewConfiguration.getEdgeSlop() shr 16),
                            1090 - (Process.myTid() shr 22),
                            ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 7413).toChar()) as Class<*>
                    resolved.getMethod(decodeLambdaMethodName(zero.toInt(), zero, (zero.toInt() or 0x37).toByte()), Any::class.java, Any::class.java, Any::class.java)
                            .invoke(null, parameters, parameters, decoded) as CharArray
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val position = parameters.index
                // Each char is xored with a header char picked by index mod 4, e.g. index 5 uses
                // decoded[1].
                val mixed = (decoded[parameters.index].code xor decoded[parameters.index % 4].code).toLong()
                val seed = parameters.seed
                val key = LAMBDA_KEY
                val value = try {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val first = elapsedRealtime.compareTo(0L) + 39
                    val second = 821 - Process.getGidForName("")
                    val complexToFloat = TypedValue.complexToFloat(0)
                    (ClassResolver.resolve(first, second, signOf(complexToFloat).toChar()) as Class<*>)
                            .getMethod(decodeLambdaMethodName(zero.toInt(), zero, (zero.toInt() or 0x38).toByte()), Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType)
                            .invoke(null, mixed, seed, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The char from the keyed step goes into the array returned by the first call, at
                // the position read before the advance below.
                target[position] = value
                try {
                    val rgb = Color.rgb(0, 0, 0) + 16777256
                    val pointLength = PointF.length(0.0f, 0.0f)
                    (ClassResolver.resolve(rgb, 480 - signOf(pointLength), (35297 - ExpandableListView.getPackedPositionType(0L)).toChar()) as Class<*>)
                            .getMethod(decodeLambdaMethodName(zero.toInt(), zero, zero), Any::class.java, Any::class.java)
                            .invoke(null, parameters, parameters)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Returns everything after the four-char header; a prepared array shorter than four
            // chars makes this String constructor throw.
            return String(decoded, 4, decoded.size - 4)
        }

        /**
         * Builds an ISO-8859-1 name of 1 - count*2 bytes as a running sum: the first byte is 69 -
         * base, and each later byte adds the next table entry, starting at index 4 - offset*4.
         */
        private fun decodeMethodName(offset: Int, base: Byte, count: Byte): String {
            var value = 69 - base
            var position = 4 - offset * 4
            val table = methodNameBytes
            val size = 1 - count * 2
            val out = ByteArray(size)
            val last = size - 1
            var index = 0
            if (table == null) {
                value += last
                position++
            }
            while (true) {
                out[index] = value.toByte()
                // Stops before reading the table again, so a name of n bytes reads n - 1 entries.
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val step = table[position]
                index++
                value += step
                position++
            }
        }

        /**
         * Works like decodeMethodName but as a running difference: it starts from 122 - base,
         * reads from index 4 - offset*2 and subtracts each entry.
         */
        private fun decodeLambdaMethodName(offset: Int, count: Byte, base: Byte): String {
            val table = lambdaMethodNameBytes
            var position = 4 - offset * 2
            val size = 1 - count * 2
            var value = 122 - base
            val out = ByteArray(size)
            var index = 0
            if (table == null) {
                value = position++ - size
            }
            while (true) {
                out[index] = value.toByte()
                // The index is advanced before the test, so the byte at size - 1 is written before
                // the method returns.
                if (++index == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val step = table[position]
                position++
                value -= step
            }
        }

    }

}
