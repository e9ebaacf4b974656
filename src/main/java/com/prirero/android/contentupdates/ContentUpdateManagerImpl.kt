/*
 * Keeps an event's sessions, menu and translations current by combining socket signals with
 * fetches of the server's change IDs. start registers three socket listeners, and each signal or
 * reconnect merges the signalled IDs into the event's database row and then refetches the full
 * change set through getAndPublishCurrentUpdates. process stores the fetched IDs and emits only
 * the delta against the row read before the fetch. contentUpdatesFlow drops empty and repeated
 * deltas, then broadcasts a banner and refreshes sessions, menu or translations. _loadJob and the
 * three listener fields are shared state that cleanup resets, so a new start first detaches the
 * previous listeners.
 */
package com.prirero.android.contentupdates

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.ObjectMapperFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.MainApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import o.ClassLocator
import o.ClassResolver
import o.ConfigurationManager
import o.ContentUuidsEntity
import o.PrireRoRepository
import o.StringCipher
import o.Localizer
import o.SignalSocketManager
import retrofit2.Response
import java.util.ArrayList
import kotlin.math.sign

class ContentUpdateManagerImpl(
    private val prireRoRepository: PrireRoRepository,
    private val webSocketManager: SignalSocketManager,
    private val broadcastManager: LocalBroadcastManager,
    private val coroutineScope: CoroutineScope,
    private val contentChangeService: ContentChangeService,
    private val prireRoDB: PrireRoDB,
    private val configurationManager: ConfigurationManager,
    private val trHelper: Localizer
) : ContentUpdateManager {

    /**
     * Holds the one fetch launched by getAndPublishCurrentUpdates; each new fetch cancels the
     * previous one, so only the latest request can publish.
     */
    private var _loadJob: Job? = null
    /**
     * These listener references are kept so cleanup removes exactly the instances added by the
     * last start; they are null before start and after cleanup.
     */
    private var _navUpdatesWSListener: SignalSocketManager.SignalListener? = null
    private var _sessionsUpdatesWSListener: SignalSocketManager.SignalListener? = null
    private var _i18nUpdatesWSListener: SignalSocketManager.SignalListener? = null

    /**
     * With no replay and no buffer, emit waits for subscribers; shareIn below subscribes eagerly,
     * so process always has a collector.
     */
    private val _contentUpdatesFlow = MutableSharedFlow<ContentUUIDs>()
    /**
     * Each delta passes three steps: empty update maps are dropped, a delta equal to the previous
     * one is dropped, and every remaining delta triggers sendUpdatesBroadcast. Because sharing
     * starts eagerly with replay 0, these side effects run even when nobody collects, and late
     * collectors miss earlier deltas.
     */
    override val contentUpdatesFlow: SharedFlow<ContentUUIDs> =
        _contentUpdatesFlow
            .filterNot { it.updates.isEmpty() }
            .distinctUntilChanged()
            .onEach { sendUpdatesBroadcast(it) }
            .shareIn(coroutineScope, SharingStarted.Eagerly, 0)

    /**
     * Emitted by updateEventI18N only after new translations were written and handed to the
     * Localizer.
     */
    private val _translationsUpdateFlow = MutableSharedFlow<Unit>()
    override val translationsUpdateFlow: SharedFlow<Unit> =
        _translationsUpdateFlow


    override fun start(bannerOnly: Boolean) {

        // Returns before cleanup, so nothing is changed while no event is loaded.
        if (!prireRoRepository.isEventInitialized) return

        // Cleanup runs before the configuration check, so calling start while the service is
        // disabled still detaches old listeners and cancels any pending fetch.
        cleanup()
        if (!configurationManager.contentChangeSignalServiceEnabled()) {
            return
        }

        // The reconnect handlers refetch for this captured event, while the signal handlers read
        // prireRoRepository.event when they run.
        val event = prireRoRepository.event

        // bannerOnly only affects this first fetch; every later fetch from reconnects and signals
        // passes false.
        getAndPublishCurrentUpdates(event, bannerOnly)

        _navUpdatesWSListener = object : SignalSocketManager.SignalListener("CONTENT_UPDATE_${event.appEIDPID}", "nav/update") {

            // After a socket reconnect, signals may have been missed, so the whole change set is
            // fetched again.
            override fun onSignalReconnected() {
                super.onSignalReconnected()
                getAndPublishCurrentUpdates(event, false)
            }

            override fun onSignalReceived(signal: Map<String, Any?>) {
                // A payload that cannot be mapped to ContentChangeSignal becomes null and is
                // ignored rather than thrown on the socket callback.
                val data = kotlin.runCatching {
                    ObjectMapperFactory.getMapper().convertValue(signal, ContentChangeSignal::class.java)
                }.getOrNull()
                if (data != null) {
                    val contentUpdate = data.toContentUpdate(false)
                    if (contentUpdate != null) {
                        // Persisting and refetching need suspend calls, so they run in the shared
                        // scope instead of the listener callback.
                        coroutineScope.launch { navSignalUpdate(contentUpdate) }
                    }
                }
            }

        }

        // Handled the same way as the nav listener; only the key, channel and follow-up method
        // differ.
        _sessionsUpdatesWSListener = object : SignalSocketManager.SignalListener("SESSIONS_UPDATE_${event.appEIDPID}", "session/update") {

            override fun onSignalReconnected() {
                super.onSignalReconnected()
                getAndPublishCurrentUpdates(event, false)
            }

            override fun onSignalReceived(signal: Map<String, Any?>) {
                val data = kotlin.runCatching {
                    ObjectMapperFactory.getMapper().convertValue(signal, ContentChangeSignal::class.java)
                }.getOrNull()
                if (data != null) {
                    val contentUpdate = data.toContentUpdate(false)
                    if (contentUpdate != null) {
                        coroutineScope.launch { sessionSignalUpdate(contentUpdate) }
                    }
                }
            }

        }

        // Same handling again, for translation signals.
        _i18nUpdatesWSListener = object : SignalSocketManager.SignalListener("I18N_UPDATE${event.appEIDPID}", "i18n/update") {

            override fun onSignalReconnected() {
                super.onSignalReconnected()
                getAndPublishCurrentUpdates(event, false)
            }

            override fun onSignalReceived(signal: Map<String, Any?>) {
                val data = kotlin.runCatching {
                    ObjectMapperFactory.getMapper().convertValue(signal, ContentChangeSignal::class.java)
                }.getOrNull()
                if (data != null) {
                    val contentUpdate = data.toContentUpdate(false)
                    if (contentUpdate != null) {
                        coroutineScope.launch { i18nSignalUpdate(contentUpdate) }
                    }
                }
            }

        }

        webSocketManager.addListener(_navUpdatesWSListener)
        webSocketManager.addListener(_i18nUpdatesWSListener)
        webSocketManager.addListener(_sessionsUpdatesWSListener)
    }


    /**
     * Persisting first means the baseline that the following fetch reads already holds the
     * signalled IDs. getAndPublishCurrentUpdates only launches a job, so this function returns
     * before the fetch completes.
     */
    private suspend fun navSignalUpdate(data: ContentUUIDs) {
        persistUpdatedContentUUIDs(data)

        getAndPublishCurrentUpdates(prireRoRepository.event, false)

    }

    private suspend fun sessionSignalUpdate(data: ContentUUIDs) {
        persistUpdatedContentUUIDs(data)

        getAndPublishCurrentUpdates(prireRoRepository.event, false)

    }

    /**
     * Returns the nav response body as a map, or null on a non-success HTTP status; exceptions
     * from the path helper or the request reach the caller.
     */
    private suspend fun getUpdatedNavSpotman(event: PrireRoEvent): Map<String, Any>? {
        // The request path is produced by a helper resolved at runtime.
        val navPath = try {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            (ClassLocator.locate(
                (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                1 - zoomControlsTimeout.sign,
                32 - View.MeasureSpec.makeMeasureSpec(0, 0)
            ) as Class<*>).getMethod("IconCompatParcelizer", PrireRoEvent::class.java)
                .invoke(null, event) as String
        } catch (e: Throwable) {
            // Reflective invoke wraps the helper's exception in InvocationTargetException;
            // rethrowing its cause surfaces the original error, or the wrapper when there is no
            // cause.
            throw e.cause ?: e
        }
        val ni = contentChangeService.getNavSpotman(navPath)
        return if (ni.isSuccessful) {
            // The body is cast without checking its entries, so a body of another shape fails only
            // where its values are later used.
            @Suppress("UNCHECKED_CAST")
            (ni.body() as Map<String, Any>?)
        } else {
            null
        }
    }

    private suspend fun i18nSignalUpdate(data: ContentUUIDs) {

        persistUpdatedContentUUIDs(data)

        getAndPublishCurrentUpdates(prireRoRepository.event, false)
    }

    /**
     * Signalled keys overwrite stored ones and other stored keys stay. For example, stored
     * {MENU_UPDATE="a", SESSIONS_UPDATE="b"} merged with {MENU_UPDATE="c"} gives {MENU_UPDATE="c",
     * SESSIONS_UPDATE="b"}. An empty value in the update also overwrites.
     */
    private suspend fun persistUpdatedContentUUIDs(contentUpdates: ContentUUIDs) {

        if (!prireRoRepository.isEventInitialized) return

        val currentEvent = prireRoRepository.event

        val persistedUUIDs = getStoredContentUUIDs(currentEvent)

        val mergedStored = (persistedUUIDs?.updates ?: emptyMap()).toMutableMap()

        contentUpdates.updates.forEach {
            mergedStored[it.key] = it.value
        }

        val d = mergedStored.toMap()

        // The row is keyed by the event's appEIDPID, the same key getStoredContentUUIDs reads.
        prireRoDB.getUploadWorkerDao().insertContentUuids(ContentUuidsEntity(currentEvent.appEIDPID, d))
    }

    override fun stop() {
        cleanup()
    }

    private fun cleanup() {
        // The job is cancelled before listeners are removed, so a fetch that is running cannot
        // publish after stop.
        _loadJob?.cancel()
        _loadJob = null

        webSocketManager.removeListener(_navUpdatesWSListener)
        webSocketManager.removeListener(_i18nUpdatesWSListener)
        webSocketManager.removeListener(_sessionsUpdatesWSListener)

        _navUpdatesWSListener = null
        _i18nUpdatesWSListener = null
        _sessionsUpdatesWSListener = null
    }

    /**
     * Any exception from the path helper or the request, a non-success status or a null body ends
     * the job without storing or emitting anything. Cancellation by a newer call ends it the same
     * way.
     */
    private fun getAndPublishCurrentUpdates(event: PrireRoEvent, bannerOnly: Boolean) {

        _loadJob?.cancel()

        _loadJob = coroutineScope.launch {

            // The baseline is read before the network call, so the delta compares against what was
            // stored before this fetch.
            val persistedUUIDs = getStoredContentUUIDs(event)

            val contentChangeResponse = runCatching {
                // The request path is produced by a helper resolved at runtime.
                val changesPath = try {
                    (ClassLocator.locate(
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                        -1 - TextUtils.indexOf("", '0'),
                        (Process.myTid() shr 22) + 32
                    ) as Class<*>).getMethod("read", PrireRoEvent::class.java)
                        .invoke(null, event) as String
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                contentChangeService.getContentChanges(changesPath)
            }.getOrNull() ?: return@launch

            if (!contentChangeResponse.isSuccessful) {
                return@launch
            }

            process(contentChangeResponse.body() ?: return@launch, bannerOnly, persistedUUIDs)

        }

    }

    private suspend fun process(data: ContentChangeResponse, bannerOnly: Boolean, persistedUUIDs: ContentUUIDs?) {

        // When toContentUpdate returns null, nothing is stored or emitted.
        val contentUpdates = data.toContentUpdate(bannerOnly) ?: return

        // Storing happens before emitting, so a later fetch compares against these IDs even if
        // this delta is filtered out downstream.
        persistUpdatedContentUUIDs(contentUpdates)

        _contentUpdatesFlow.emit(contentUpdates.calculateContentUpdateDelta(persistedUUIDs))
    }

    /**
     * Returns null when the event has no row; otherwise all three keys are present, with a missing
     * entry read as an empty string.
     */
    private suspend fun getStoredContentUUIDs(event: PrireRoEvent): ContentUUIDs? = prireRoDB.getUploadWorkerDao()
        .getContentUuids(event.appEIDPID)
        ?.let { contentUpdates ->
            buildMap {
                put(SESSIONS_UPDATE, contentUpdates.uuids[SESSIONS_UPDATE].orEmpty())
                put(MENU_UPDATE, contentUpdates.uuids[MENU_UPDATE].orEmpty())
                put(I18N_UPDATE, contentUpdates.uuids[I18N_UPDATE].orEmpty())
            }.let { m -> ContentUUIDs(m, false) }
        }

    /**
     * The banner is sent for every delta that reaches here, then each kind with a non-empty ID is
     * refreshed. For example, {SESSIONS_UPDATE="x", MENU_UPDATE="", I18N_UPDATE=""} lists only
     * SESSIONS_UPDATE in the banner and runs only updateSessions.
     */
    private fun sendUpdatesBroadcast(contentUUIDs: ContentUUIDs) {
        showBanner(contentUUIDs)
        if (!contentUUIDs.updates[SESSIONS_UPDATE].isNullOrEmpty()) {
            updateSessions(contentUUIDs)
        }
        if (!contentUUIDs.updates[MENU_UPDATE].isNullOrEmpty()) {
            updateAppMenu(contentUUIDs)
        }
        if (!contentUUIDs.updates[I18N_UPDATE].isNullOrEmpty()) {
            updateEventI18N()
        }
    }

    private fun updateAppMenu(contentUUIDs: ContentUUIDs) {
        // Banner-only deltas skip the menu fetch; the sessions and translation refreshes are not
        // gated this way.
        if (contentUUIDs.bannerOnly) {
            return
        }
        coroutineScope.launch {
            updateAppMenuSuspend()
        }
    }

    private suspend fun updateAppMenuSuspend() {
        val event = prireRoRepository.event
        // On a non-success response the event is left unchanged.
        val navSpotman = getUpdatedNavSpotman(event) ?: return
        event.menuItems = navSpotman
        prireRoRepository.write(event)
    }

    private fun updateSessions(contentUUIDs: ContentUUIDs) {
        // The sessions ID is stored under a preference key produced by decodeString; apply writes
        // it asynchronously.
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance().applicationContext).edit()
            .putString(decodeString(TextUtils.getTrimmedLength(""), charArrayOf()).intern(), contentUUIDs.updates[SESSIONS_UPDATE])
            .apply()
    }

    /**
     * The intent action comes from decodeString; "extras" carries the keys whose IDs are
     * non-empty.
     */
    private fun showBanner(contentUUIDs: ContentUUIDs) = broadcastManager.sendBroadcast(
        Intent(decodeString(1 - SystemClock.uptimeMillis().sign, charArrayOf()).intern()).putStringArrayListExtra(
            "extras",
            ArrayList(contentUUIDs.updates.filter { it.value.isNotEmpty() }.keys)
        )
    )

    private fun updateEventI18N() {
        coroutineScope.launch {
            // Any failure of the helper or the request, or a non-success status, yields null, and
            // the current translations stay.
            runCatching {
                val persistedEvent = prireRoRepository.event
                // The request path is produced by a helper resolved at runtime.
                val i18nPath = try {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    (ClassLocator.locate(
                        KeyEvent.keyCodeFromString("").toChar(),
                        ViewConfiguration.getTouchSlop() shr 8,
                        33 - elapsedRealtimeNanos.sign
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", PrireRoEvent::class.java)
                        .invoke(null, persistedEvent) as String
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                contentChangeService.getCurrentI18N(i18nPath).takeIf { it.isSuccessful }?.body()
            }.getOrNull()?.let { freshBatch ->
                val existingEvent = prireRoRepository.event
                val existingVersion = existingEvent.i18n[""] as? String
                val freshVersion = freshBatch[""] as? String
                // Versions are compared as strings. If the existing version is "2" and the fresh
                // one is "1", the existing map stays; equal versions, or a missing version on
                // either side, let the fresh map replace it.
                if (!(existingVersion != null && freshVersion != null && freshVersion < existingVersion)) {
                    existingEvent.i18n = freshBatch
                    prireRoRepository.write(existingEvent)
                    // The repository write comes first, so collectors of translationsUpdateFlow
                    // see translations that are already stored.
                    trHelper.set(existingEvent.i18n)
                    _translationsUpdateFlow.emit(Unit)
                }
            }
        }
    }

    private companion object {
        const val I18N_UPDATE = "I18N_UPDATE"
        const val MENU_UPDATE = "MENU_UPDATE"
        const val SESSIONS_UPDATE = "SESSIONS_UPDATE"

        const val CIPHER_KEY = -6208313251265343712L
        const val NAME_SEED = 0
        val NAME_TABLE = byteArrayOf()

        // Decodes a string kept in ciphered form; the cipher steps are resolved at runtime.
        fun decodeString(offset: Int, chars: CharArray): String {
            // The prepared buffer begins with four header chars; the body is produced in place
            // from index 4 and returned without the header.
            val cipher = StringCipher()
            val buffer = StringCipher.prepare(CIPHER_KEY xor 0xf62aabf5b2bd89e4uL.toLong(), chars, offset)
            cipher.position = 4
            while (cipher.position < buffer.size) {
                val target = try {
                    (ClassResolver.resolve(
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 3,
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1090,
                        (7412 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                    ) as Class<*>).getMethod(
                        lookupName(NAME_SEED + 1, NAME_SEED.toShort(), NAME_SEED),
                        Any::class.java, Any::class.java, Any::class.java
                    ).invoke(null, cipher, cipher, buffer) as CharArray
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Index and state are captured before the helper calls that follow in this
                // iteration.
                val index = cipher.position
                // Each body char is XORed with the header char at position % 4 before the helper
                // call that maps it to the output char.
                val mixed = (buffer[cipher.position].code xor buffer[cipher.position % 4].code).toLong()
                val state = cipher.state
                val decodedChar = try {
                    (ClassResolver.resolve(
                        40 - Drawable.resolveOpacity(0, 0),
                        822 - Color.red(0),
                        (TextUtils.indexOf("", '0', 0) + 1).toChar()
                    ) as Class<*>).getMethod(
                        lookupName(NAME_SEED, NAME_SEED.toShort(), NAME_SEED),
                        java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE
                    ).invoke(null, mixed, state, CIPHER_KEY) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The char is written into the array returned by the first helper call of this
                // iteration.
                target[index] = decodedChar
                try {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    (ClassResolver.resolve(
                        40 - Color.red(0),
                        480 - View.MeasureSpec.getMode(0),
                        (currentThreadTimeMillis.compareTo(-1L) + 35296).toChar()
                    ) as Class<*>).getMethod(
                        lookupName(NAME_SEED or 0x38, NAME_SEED.toShort(), NAME_SEED),
                        Any::class.java, Any::class.java
                    ).invoke(null, cipher, cipher)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(buffer, 4, buffer.size - 4)
        }

        // Builds the name of a cipher step method from the name table.
        fun lookupName(seed: Int, start: Short, size: Int): String {
            // The name has size * 4 + 1 chars: the first byte is seed + 66, and each later byte
            // adds the next table entry, starting at index 4 - start * 3. With size 0 the length
            // is 1 and the loop returns after the first byte, before any table read; size 2 gives
            // 9 bytes built from 8 table steps.
            val length = size * 4 + 1
            val table = NAME_TABLE
            var value = seed + 66
            var tableIndex = 4 - start * 3
            val bytes = ByteArray(length)
            val last = length - 1
            var i = 0
            while (true) {
                bytes[i] = value.toByte()
                if (i == last) {
                    // Bytes are masked with 0xff, so each char lies in the range 0 to 255 rather
                    // than taking a negative value.
                    return String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
                }
                value += table[tableIndex]
                tableIndex++
                i++
            }
        }
    }
}
