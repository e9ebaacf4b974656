/*
 * Schedules analytics events to be posted to a configured node URL, and stores events whose post
 * fails with an UnknownHostException in an EventQueue so that sendQueued can later post them in
 * one batch. Both paths read the node from config.event and the app EID from AppConfig, and they
 * build the same URL. track stores failed events under node.appEIDPID, so sendQueued must be
 * called with that key to find them. Options is a separate holder of Room database settings with a
 * migration check.
 */
package core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import java.io.File
import java.io.InputStream
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o.ServiceLocator

/**
 * Takes every collaborator explicitly; the no-argument constructor below supplies them from
 * ServiceLocator.
 */
internal class EventSender private constructor(
    private val config: EventConfig,
    private val client: AnalyticsClient,
    private val mapper: ObjectMapper,
    private val scope: CoroutineScope,
    private val queue: EventQueue,
    private val dispatcher: CoroutineDispatcher
) : AnalyticsTracker {

    /**
     * Gets the collaborators from ServiceLocator and runs sends on Dispatchers.IO.
     */
    @Suppress("unused")
    constructor() : this(
        config = ServiceLocator.eventConfig(),
        client = ServiceLocator.analyticsClient(),
        mapper = ObjectMapperFactory.getMapper(),
        scope = ServiceLocator.scope,
        queue = ServiceLocator.eventQueue,
        dispatcher = Dispatchers.IO
    )

    /**
     * Both checks return true whatever the context, so callers never wait on setup.
     */
    override fun isEnabled(context: Context?) = true
    override fun isReady() = true

    /**
     * Returns true only when a send was scheduled; a null or empty app EID, a missing event node,
     * a non-PrireRo event or doNotTrack all give false. The send itself runs later, so true does
     * not mean it succeeded.
     */
    override fun track(event: Event): Boolean {
        val appEID = AppConfig.current().appEid ?: return false
        if (config.event != null) {
            if (!appEID.isNullOrEmpty() && event is PrireRoAnalyticsEvent) {
                if (!event.doNotTrack) {
                    // The post runs on the dispatcher inside the shared scope, so track returns
                    // before any network work starts.
                    scope.launch(dispatcher) {
                        // delay takes milliseconds, so event.jitter spaces sends by that many ms.
                        delay(event.jitter)
                        // config.event is read again after the delay, so the node used is the one
                        // set when the coroutine runs.
                        val node = config.event!!
                        // For example, nodeUrl "n" and appEID "a" give
                        // "n/a?platform=android&env=native".
                        val url =
                            Uri.parse("${node.nodeUrl}/$appEID")
                                .buildUpon()
                                .appendQueryParameter("platform", "android")
                                .appendQueryParameter("env", "native")
                                .build()
                                .toString()
                        // The Jackson map is both the request body and, on failure, the record
                        // stored in the queue.
                        val eventData = mapper.convertValue(
                            event,
                            object : TypeReference<Map<String, Any>>() {}
                        )
                        try {
                            client.post(url, eventData)
                        } catch (t: Throwable) {
                            // Only an UnknownHostException queues the event; every other throwable
                            // is caught and the event is dropped.
                            when (t) {
                                is UnknownHostException -> {
                                    val eIdPid = node.appEIDPID
                                    // A mutable copy is made so the offline_event flag can be
                                    // added without changing eventData.
                                    val dbEvent = eventData.toMutableMap()
                                    dbEvent["offline_event"] = true
                                    queue.add(eIdPid, dbEvent)
                                }
                            }
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Posts all events stored under key as one batch and clears them only after a successful
     * response.
     */
    suspend fun sendQueued(key: String) {
        val appEID = AppConfig.current().appEid

        // The queue is read before the config check, so a null node still reads the queue but
        // sends nothing.
        val events = queue.getEvents(key)
        if (config.event == null) return
        if (!appEID.isNullOrEmpty() && events.isNotEmpty()) {
            val node = config.event!!
            val url =
                Uri.parse("${node.nodeUrl}/$appEID")
                    .buildUpon()
                    .appendQueryParameter("platform", "android")
                    .appendQueryParameter("env", "native")
                    .build()
                    .toString()
            // The body wraps the stored maps in a list, as in {"events": [event1, event2]}.
            val eventData = mapOf("events" to events)

            // On any throwable the method returns and leaves the queue untouched, so the next call
            // retries the same events.
            val response = try {
                client.post(url, eventData)
            } catch (exception: Throwable) {
                return
            }

            // An unsuccessful response also keeps the events in the queue.
            if (response.isSuccessful) {
                // Remove the queued events once they were sent
                queue.remove(key)
            }
        }
    }

    /**
     * Bundles the settings for a Room database and turns null typeConverters and
     * autoMigrationSpecs into empty lists.
     */
    class Options(
        val context: Context?,
        val name: String?,
        val factory: SupportSQLiteOpenHelper.Factory?,
        val migrationContainer: RoomDatabase.MigrationContainer?,
        val callbacks: List<RoomDatabase.Callback>?,
        val allowMainThreadQueries: Boolean,
        val journalMode: RoomDatabase.JournalMode?,
        val queryExecutor: Executor?,
        val transactionExecutor: Executor?,
        val intent: Intent?,
        val multiInstanceInvalidation: Boolean,
        val requireMigration: Boolean,
        private val migrationNotRequiredFrom: Set<Int>?,
        val copyFromAssetPath: String?,
        val copyFromFile: File?,
        val copyFromInputStreamCallable: Callable<InputStream?>?,
        val prepackagedDatabaseCallback: RoomDatabase.PrepackagedDatabaseCallback?,
        typeConverters: List<Any>?,
        autoMigrationSpecs: List<AutoMigrationSpec>?
    ) {
        val hasIntent: Boolean = intent != null
        val typeConverters: List<Any> = typeConverters ?: emptyList()
        val autoMigrationSpecs: List<AutoMigrationSpec> =
            autoMigrationSpecs ?: emptyList()

        /**
         * With requireMigration true and the set {1}, going from 3 to 2 gives false, from 1 to 2
         * gives false and from 2 to 3 gives true. With requireMigration false, every pair gives
         * false.
         */
        fun canMigrate(
            fromVersion: Int,
            toVersion: Int
        ): Boolean {
            return if (fromVersion > toVersion && requireMigration) {
                false
            } else {
                // Otherwise true only when requireMigration is on and fromVersion is not
                // in migrationNotRequiredFrom; a null set counts as not containing it.
                requireMigration &&
                    migrationNotRequiredFrom?.contains(fromVersion) != true
            }
        }
    }
}
