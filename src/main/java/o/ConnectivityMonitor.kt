/*
 * Tracks whether the device has a usable internet connection and publishes it as a StateFlow of
 * ConnectionState. The state is read from ConnectivityManager at construction, then kept current
 * by a default-network callback that also emits Lost and Regained changes. Those changes pass
 * through a 3-second debounce, and each one that gets through is sent as an app-local broadcast.
 * checkConnection adds a reachability probe of the event node's info endpoint, marked by Started
 * and Finished events on a separate flow, and it is the only path that sets or clears NoInternet.
 * All flows and launches run in the injected scope, so cancelling it stops the debounce pipeline
 * and any pending check.
 */
package o

import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import java.util.concurrent.ThreadFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager as AppConfig

/**
 * Detects the current internet connectivity status of the device and reports changes to it.
 */
class ConnectivityMonitor(
    private val connectivityManager: ConnectivityManager,
    private val eventStore: PrireRoRepository,
    private val nodeApi: UrlRequestApi,
    private val appConfig: AppConfig,
    private val scope: CoroutineScope
) {

    /**
     * Keeps track of our internet connectivity state.
     */
    private val stateFlow: MutableStateFlow<ConnectionState> =
        MutableStateFlow(ConnectionState.Unknown)

    /**
     * Read-only view of [stateFlow].
     */
    private val readonlyStateFlow = stateFlow.asStateFlow()

    /**
     * Connectivity changes reported by the [ConnectivityManager] callback.
     */
    private val changeFlow: MutableSharedFlow<ConnectivityChange> = MutableSharedFlow()

    /**
     * Debounced connectivity changes; each one is also broadcast to the app.
     */
    private val sharedChangeFlow: SharedFlow<ConnectivityChange> =
        changeFlow.debounce(3000L).onEach { notifyChange(it) }.shareIn(
            scope = scope,
            started = SharingStarted.Eagerly
        )

    /**
     * Start and finish markers of checkConnection. There is no replay, so an event emitted while
     * nobody collects is dropped, and subscribers must already be collecting before
     * checkConnection is called.
     */
    private val resultFlow: MutableSharedFlow<ConnectivityCheckEvent> = MutableSharedFlow()
    private val sharedResultFlow: SharedFlow<ConnectivityCheckEvent> =
        resultFlow.asSharedFlow()

    /**
     * The current [ConnectionState]
     */
    internal val state: StateFlow<ConnectionState>
        get() = readonlyStateFlow

    /**
     * Hook point for subscribers to receive debounced connectivity change events over a
     * SharedFlow connection
     */
    internal val changes: SharedFlow<ConnectivityChange>
        get() = sharedChangeFlow

    /**
     * Hook point for subscribers to receive events when a connectivity check starts and
     * finishes.
     */
    internal val results: SharedFlow<ConnectivityCheckEvent>
        get() = sharedResultFlow

    /**
     * Returns a boolean status of whether the device is currently connected
     * @return (Boolean) state of connectivity
     */
    internal fun isConnected(): Boolean = with(stateFlow.value) {
        // Only Connected counts: Unknown, Disconnected and NoInternet all return false, so a
        // device on a network whose node probe failed reports not connected.
        this == ConnectionState.Connected
    }

    /**
     * Broadcasts a lost or regained connection as an intent carrying the state in "STATE_EXTRA".
     */
    private fun notifyChange(changeState: ConnectivityChange) {
        // Only Lost and Regained are broadcast; any other ConnectivityChange value returns here
        // without sending anything. Because of the 3-second debounce, a Lost followed by Regained
        // 1 s later reaches this method only as Regained.
        val changeDiff = when (changeState) {
            ConnectivityChange.Lost -> "STATE_CONNECTION_LOST"
            ConnectivityChange.Regained -> "STATE_CONNECTION_REGAINED"
            else -> return
        }

        // decrypt writes its output into slot 0 of this one-element array, which is then cast to
        // String and used as the intent action.
        val action = arrayOfNulls<Any>(1)
        decrypt(48 - (KeyEvent.getMaxKeyCode() shr 16), charArrayOf(), action)
        // appConfig is a LocalBroadcastManager, so the intent reaches only receivers registered
        // with it inside this app.
        appConfig.sendBroadcast(
            Intent((action[0] as String).intern()).apply {
                putExtra("STATE_EXTRA", changeDiff)
            }
        )
    }

    /**
     * Attempts to derive the current state of internet connection. If the users phone dips below the
     * API version required for [ConnectivityManager.getActiveNetwork] then the algorithm fails over
     * to use the deprecated methodology
     */
    private fun updateState() {
        // The block ignores the previous state, so a NoInternet set by checkConnection is
        // overwritten whenever this runs.
        stateFlow.update {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                // The network and its capabilities are both required; a null for either, such as
                // no active network, gives Disconnected.
                if (activeNetwork != null && networkCapabilities != null) {
                    when {
                        // Wi-Fi, cellular, Ethernet and every other transport all map to
                        // Connected, so any active network with capabilities counts.
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionState.Connected
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionState.Connected

                        // Any other transport with an active network also counts as connected
                        else -> {
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                            ConnectionState.Connected
                        }
                    }
                } else {
                    ConnectionState.Disconnected
                }
            } else {
                // Below API 23 the NetworkInfo query is the only source, and a missing active
                // network counts as Disconnected.
                @Suppress("DEPRECATION")
                if (connectivityManager.activeNetworkInfo?.isConnected == true) {
                    ConnectionState.Connected
                } else {
                    ConnectionState.Disconnected
                }
            }
        }
    }

    /**
     * updateState runs before the callback is registered, so the state leaves Unknown first. The
     * callback compares against that value; for example, onAvailable emits Regained only if this
     * first read gave Disconnected.
     */
    init {
        updateState()

        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)

                // Regained is emitted only on a change from Disconnected to available. The emit
                // runs in a coroutine because emit suspends and this callback does not, so the
                // state update below can land before the emission.
                if (stateFlow.value == ConnectionState.Disconnected) {
                    scope.launch { changeFlow.emit(ConnectivityChange.Regained) }
                }

                // A network appearing does not clear NoInternet; the node probe decides instead,
                // and only its success resets the state through updateState.
                if (stateFlow.value != ConnectionState.NoInternet) {
                    stateFlow.update { ConnectionState.Connected }
                } else {
                    checkConnection()
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)

                // Lost is emitted only when the previous state was Connected, so losing a network
                // while Unknown or NoInternet produces no broadcast.
                if (stateFlow.value == ConnectionState.Connected) {
                    scope.launch { changeFlow.emit(ConnectivityChange.Lost) }
                }

                // NoInternet stays through a lost network, so the state keeps showing the probe
                // failure until a later successful checkConnection.
                if (stateFlow.value != ConnectionState.NoInternet) {
                    stateFlow.update { ConnectionState.Disconnected }
                }
            }

            override fun onUnavailable() {
                super.onUnavailable()

                // onUnavailable changes the state without emitting a ConnectivityChange, so no
                // broadcast follows.
                if (stateFlow.value != ConnectionState.NoInternet) {
                    stateFlow.update { ConnectionState.Disconnected }
                }
            }
        })
    }

    /**
     * Emits a [ConnectivityCheckEvent.Started] event, then checks whether the event node's info
     * endpoint can be reached and updates the state accordingly. Emits
     * [ConnectivityCheckEvent.Finished] once done.
     */
    internal fun checkConnection() {
        scope.launch {
            resultFlow.emit(ConnectivityCheckEvent.Started)
            // Started is always followed by at least 500 ms before Finished.
            delay(500)

            // No probe is made when eventStore reports isEventInitialized false or the device is
            // already Disconnected. Finished is still emitted, so collectors waiting for it are
            // not left hanging.
            if (!eventStore.isEventInitialized || stateFlow.value == ConnectionState.Disconnected) {
                resultFlow.emit(ConnectivityCheckEvent.Finished)
                return@launch
            }

            val result = runCatching {
                // A response whose isSuccessful is false is thrown as HttpException, so
                // runCatching counts it as a failure along with any exception from the request
                // itself.
                nodeApi.request("${eventStore.event.nodeUrl}/api/v1/info").also { if (!it.isSuccessful) throw retrofit2.HttpException(it) }
            }

            // A success matters only when leaving NoInternet: the state is then recomputed from
            // ConnectivityManager rather than set straight to Connected. From Connected or
            // Unknown, a success changes nothing.
            if (result.isSuccess && stateFlow.value == ConnectionState.NoInternet) {
                updateState()
            }
            // Any failure, for example the node answering 503, sets NoInternet, which the network
            // callbacks then keep.
            if (result.isFailure) {
                stateFlow.update { ConnectionState.NoInternet }
            }

            // Finished is emitted on both the success and the failure path.
            resultFlow.emit(ConnectivityCheckEvent.Finished)
        }
    }

    companion object {
        @JvmField
        val NAME_BYTES = byteArrayOf()

        @JvmField
        val NAME_SEED = 0

        /**
         * Round keys for decrypt: sequenceA and sequenceB go to the helper as its fourth argument,
         * and decodeA and decodeB are XORed with a 64-bit constant and cut to a char before
         * mixing.
         */
        private var sequenceB = 0xE8AD.toChar()
        private var sequenceA = 0x79EE.toChar()
        private var decodeA = 0x6673.toChar()
        private var decodeB = 0x1DBB.toChar()

        /**
         * Decodes an encoded string constant of the given length and stores it in out[0].
         */
        private fun decrypt(length: Int, data: CharArray, out: Array<Any?>) {
            // cursor carries the read position between this loop and the helper called after each
            // block. Nothing else here moves it, so the loop only advances through that call.
            val cursor = DecoderState()
            val result = CharArray(data.size)
            cursor.position = 0
            val block = CharArray(2)
            // Input is taken two chars per block and data[position + 1] is read, so data must have
            // an even length.
            while (cursor.position < data.size) {
                block[0] = data[cursor.position]
                block[1] = data[cursor.position + 1]
                // sum starts from a fixed value and drops by 40503 after each of the 16 rounds,
                // and it feeds the mixing of both halves.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val right = block[1]
                    // The left half is combined with sum, with itself shifted left by 4 and with
                    // decodeB. This value, the left half shifted right by 5, sequenceA and the
                    // right half go to a four-int static method whose result becomes the new right
                    // half.
                    val mixedLeft = (block[0].code + sum) xor
                        ((block[0].code shl 4) + (decodeB.code.toLong() xor 0xaf6394dcb48d6460uL.toLong()).toInt().toChar().code)
                    val shiftedLeft = block[0].code ushr 5
                    val roundKeyA = sequenceA
                    val newRight = try {
                        val args = arrayOf<Any?>(right.code, mixedLeft, shiftedLeft, roundKeyA.code)
                        val maxVolume = AudioTrack.getMaxVolume()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        // The class and method are looked up anew on every round, with arguments
                        // to ClassResolver.resolve computed from device queries.
                        val cipherClass = ClassResolver.resolve(
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 2,
                            1192 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                            (ImageFormat.getBitsPerPixel(0) + 1).toChar()
                        ) as Class<*>
                        val seed = NAME_SEED.toByte()
                        cipherClass.getMethod(
                            buildName(seed.toInt(), seed.toShort(), seed),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions thrown by the invoked method in
                        // InvocationTargetException, so the cause is rethrown to surface the
                        // helper's own exception.
                        throw e.cause ?: e
                    }
                    block[1] = newRight
                    val left = block[0]
                    // The second half-round mirrors the first, using the updated right half with
                    // decodeA and sequenceB to produce the new left half.
                    val mixedRight = (block[1].code + sum) xor
                        ((block[1].code shl 4) + (decodeA.code.toLong() xor 0xaf6394dcb48d6460uL.toLong()).toInt().toChar().code)
                    val shiftedRight = block[1].code ushr 5
                    val roundKeyB = sequenceB
                    val newLeft = try {
                        val args = arrayOf<Any?>(left.code, mixedRight, shiftedRight, roundKeyB.code)
                        val first = 3 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        val second = 1191 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val cipherClass = ClassResolver.resolve(
                            first,
                            second,
                            ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar()
                        ) as Class<*>
                        val seed = NAME_SEED.toByte()
                        cipherClass.getMethod(
                            buildName(seed.toInt(), seed.toShort(), seed),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                    round++
                }
                // After 16 rounds the transformed pair is stored at the offset it was read from,
                // so result matches data in size.
                result[cursor.position] = block[0]
                result[cursor.position + 1] = block[1]
                // This reflective call receives cursor as both arguments; the loop condition
                // depends on it moving cursor.position forward.
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    val cursorClass = ClassResolver.resolve(
                        (ViewConfiguration.getTouchSlop() shr 8) + 31,
                        222 - TextUtils.lastIndexOf("", '0'),
                        (Color.rgb(0, 0, 0) + 16777216).toChar()
                    ) as Class<*>
                    val seed = NAME_SEED.toByte()
                    cursorClass.getMethod(
                        buildName(seed.toInt(), seed.toShort(), (seed + 1).toByte()),
                        Any::class.java,
                        Any::class.java
                    ).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars become the string, so length must not exceed data.size.
            out[0] = String(result, 0, length)
        }

        /**
         * Builds a method name for reflective lookup from [NAME_BYTES].
         */
        private fun buildName(offset: Int, length: Short, start: Byte): String {
            // Each byte after the first adds the next NAME_BYTES entry, starting at offset * 3 +
            // 4, to the running value. For example, offset 1, length -1 and start 1 give index 7,
            // a first value of 107 and size 3, producing 107, then 107 + NAME_BYTES[7], then that
            // plus NAME_BYTES[8].
            var index = offset * 3 + 4
            var value = 111 - start * 4
            val size = 1 - length * 2
            val source = NAME_BYTES
            val name = ByteArray(size)
            val last = size - 1
            var position = 0
            while (true) {
                name[position] = value.toByte()
                // The check comes before source is read, so a size of 1 returns the first value
                // without touching NAME_BYTES. The size must be at least 1, or the first write
                // fails.
                if (position == last) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned value, so the
                    // computed values carry straight into the name.
                    return String(name, Charsets.ISO_8859_1)
                }
                position++
                value += source[index]
                index++
            }
        }
    }

    /**
     * Gives every thread the configured name and maximum priority; the only public way to create
     * it is the constructor that takes the name.
     */
    class NamedThreadFactory private constructor() : ThreadFactory {
        @JvmField
        var name: String? = null

        constructor(name: String?) : this() {
            this.name = name
        }

        override fun newThread(runnable: Runnable?): Thread = Thread(runnable, name).apply {
            priority = Thread.MAX_PRIORITY
        }
    }
}
