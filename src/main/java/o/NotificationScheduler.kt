/*
 * Fetches notifications from an app script and turns each future one into a JobScheduler job that
 * PrireRoJobService runs at the notification's time. scheduleNotificationSync runs the script in a
 * coroutine only when an event is selected and the feature flag is on. It keeps entries whose
 * delivery_mode is "schedule", caps them on Samsung devices, cancels every pending job and hands
 * the rest to scheduleAll. scheduleAll unwraps entries that group notifications under the
 * NOTIFICATIONS key. scheduleNotification then renders title and subtitle, packs the fields into
 * job extras and derives the delay from the notification's timestamp.
 */
package o

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import com.prirero.android.utils.RenderValues
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.MainApplication
import o.Logger as AppLogger

class NotificationScheduler private constructor(
    private val eventState: MiscUtilsKt,
    private val scope: CoroutineScope,
    val executor: AppScriptsExecutor,
    private val plugin: FeatureFlag,
) {
    /**
     * Starts at 1 and grows by one per scheduled job without ever being reset, so ids stay
     * distinct within one instance; JobScheduler replaces a pending job that has the same id.
     */
    private var jobIdCounter = 1

    val notificationHelper = NotificationHelper.Holder.getInstance()

    /**
     * Pulls every dependency from ServiceLocator and builds the FeatureFlag on the application;
     * the companion's lazy instance is created through this constructor.
     */
    constructor() : this(
        eventState = ServiceLocator.miscUtils,
        scope = ServiceLocator.scope,
        executor = ServiceLocator.appScriptsExecutor,
        plugin = FeatureFlag(MainApplication.getInstance()),
    )

    fun scheduleNotificationSync() {

        // If either check fails, nothing is fetched and jobs from an earlier sync stay scheduled.
        if (eventState.isEventSelected && plugin.isEnabled()) {
            scope.launch {
                val scriptInfo = AppScriptInfo(
                    "notifications/get-all-notifications",
                    mapOf("includeFutureNotifications" to true),
                )

                // Only the first emission of the flow is used; if the flow ends empty, rootValues
                // is null, the chain below stops and no jobs are cancelled.
                val rootValues = executor
                    .executeAppScriptFlow<List<Map<String, Any?>>>(scriptInfo)
                    .firstOrNull()

                rootValues
                    ?.filter { it["delivery_mode"] == "schedule" }
                    ?.let { filteredValues ->
                        // Samsung devices get at most 400 scheduled notifications.
                        if (Build.MANUFACTURER.equals("samsung", ignoreCase = true) && filteredValues.size > 400) {
                            // Keeps the first 400 entries in script order; with 450 entries,
                            // indices 0 to 399 are scheduled and the last 50 are dropped.
                            filteredValues.subList(0, 400)
                        } else {
                            filteredValues
                        }
                    }
                    ?.let { filteredValues ->
                        cancelAll(MainApplication.getInstance())
                        // Scheduling follows cancelAll, so jobs from a previous sync do not run
                        // alongside the new set.
                        scheduleAll(context = MainApplication.getInstance(), values = filteredValues)
                    }
            }
        }
    }

    /**
     * Each entry is either a wrapper holding notifications under NOTIFICATIONS or a single
     * notification map itself.
     */
    fun scheduleAll(context: Context, values: List<Map<String, Any?>>) {
        values.forEach {
            when (it.containsKey(NOTIFICATIONS)) {
                true -> {
                    // The value holds either a single notification or a list of them.
                    val value = it[NOTIFICATIONS]
                    // A null value schedules nothing, a list schedules each element, and any other
                    // value is treated as one notification. Elements are cast and passed as they
                    // are, so scheduleNotification writes into the script's own maps, while direct
                    // entries are copied first.
                    when (value) {
                        null -> emptyList<Any?>()
                        is List<*> -> value
                        else -> listOf(value)
                    }.forEach { notificationData ->
                        @Suppress("UNCHECKED_CAST")
                        scheduleNotification(
                            context = context,
                            notification = notificationData as MutableMap<String, Any?>
                        )
                    }
                }
                false -> scheduleNotification(
                    context = context,
                    notification = it.toMutableMap()
                )
            }
        }
    }

    private fun scheduleNotification(
        context: Context,
        notification: MutableMap<String, Any?>
    ) {

        val currentTimestamp = System.currentTimeMillis()
        // The timestamp is in seconds and is converted to milliseconds; when asLongOrNull yields
        // null, the notification is logged and skipped.
        val notifyDate = TimeUnit.SECONDS.toMillis(
            (CouchTyper.asLongOrNull(notification["timestamp"])
                ?: run {
                    log("Unable to schedule notifications with no notify_date")
                    return
                }).toInt().toLong()
        )

        // Only strictly past times are skipped; a time equal to now goes on with a latency of
        // zero.
        if (currentTimestamp > notifyDate) {
            log("Notification expired or no information available, skipping ... ")
            return
        }

        // Without a selected event nothing is scheduled, even for a notification that has a valid
        // future time.
        if (eventState.isEventSelected) {
            val event = eventState.event
            val eid = event.eid
            val pid = event.pid
            notification["eid"] = eid
            notification["pid"] = pid

            // The title is rendered in place; a title that is not a String throws at the cast.
            val renderValues = RenderValues()
            notification["title"]?.let { title ->
                notification["title"] =
                    TemplateRenderer.render(
                        title as String,
                        renderValues
                    )
            }

            // The subtitle falls back to body and then to text, and the rendered result is always
            // stored under subtitle.
            val subtitle = (notification["subtitle"] ?: notification["body"]
            ?: notification["text"])

            subtitle?.let {
                notification["subtitle"] =
                    TemplateRenderer.render(
                        it as String,
                        renderValues
                    )
            }

            // The attributes are read from an immutable copy that already holds the added eid, pid
            // and rendered texts.
            val extractedAttributes = NotificationAttributes(notification.toMap())
            // The delay from now to the notify time; with 5000 ms to go, the job may run from 5000
            // ms and must run by 65000 ms.
            val notificationDate = notifyDate.minus(currentTimestamp)

            val serviceName = ComponentName(context, PrireRoJobService::class.java)
            // The current counter value becomes this job's id, and the counter then advances.
            JobInfo.Builder(jobIdCounter++, serviceName)
                .setExtras(
                    PersistableBundle().also { persistableBundle ->
                        persistableBundle.putString(
                            "status",
                            extractedAttributes.status
                        )
                        persistableBundle.putString(
                            "eid",
                            extractedAttributes.eid
                        )
                        persistableBundle.putString(
                            "pid",
                            extractedAttributes.pid
                        )
                        persistableBundle.putString(
                            "title",
                            extractedAttributes.title
                        )
                        persistableBundle.putString(
                            "subtitle",
                            extractedAttributes.subtitle
                        )
                        // Sound, vibrate and led are always enabled, whatever the notification
                        // says.
                        persistableBundle.putInt(
                            "sound",
                            1
                        )
                        persistableBundle.putInt(
                            "vibrate",
                            1
                        )
                        persistableBundle.putInt(
                            "led",
                            1
                        )

                        persistableBundle.putStringArray(
                            "urls",
                            extractedAttributes.urls
                        )

                        // The timestamp extra is written only when the attributes carry one.
                        extractedAttributes.timestamp?.let { timestamp ->
                            persistableBundle.putInt(
                                "timestamp",
                                timestamp.toInt()
                            )
                        }

                        // PrireRoJobService uses this kind to tell notification jobs apart from
                        // other jobs.
                        persistableBundle.putInt(
                            "JOB_KIND",
                            JobKindType.NOTIFICATION.code
                        )
                    }
                )
                .setMinimumLatency(notificationDate)
                .setOverrideDeadline(notificationDate + 60000L)
                .build()
                .run {
                    (context.getSystemService("jobscheduler") as JobScheduler)
                        .schedule(this)
                }

        }
    }

    companion object {
        /** The key under which an entry of the notifications script wraps its notifications. */
        const val NOTIFICATIONS = "notifications"

        /**
         * instance delegates to this lazy value, so one scheduler, and with it one job id counter,
         * is created on first access and shared afterward.
         */
        val lazyInstance: Lazy<NotificationScheduler> = lazy {
            NotificationScheduler()
        }

        val instance: NotificationScheduler by lazyInstance

        /**
         * Forwards messages to the app's Logger.
         */
        fun log(message: String) {
            AppLogger.log(message)
        }

        /**
         * Cancels every job this app has with the JobScheduler, not only notification jobs.
         */
        fun cancelAll(context: Context) {
            (context.getSystemService("jobscheduler") as JobScheduler)
                .cancelAll()
        }
    }
}
