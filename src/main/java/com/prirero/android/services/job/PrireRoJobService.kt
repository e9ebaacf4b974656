/*
 * Handles scheduled jobs, choosing the work from an integer JOB_KIND extra; only the NOTIFICATION
 * kind does anything. For that kind, NotificationParams is read from the job parameters, and jobs
 * with no action or a cancelled action are dropped. If there is no fallback URL and LogEvent.Usr
 * is enabled, the URLs go to UrlTracker. Otherwise a notification is built through
 * NotificationHelper with optional sound, vibration and lights. Either way postNotification is
 * then called, and it receives null after the tracking branch. Every path returns false, so the
 * job counts as finished on return.
 */
package com.prirero.android.services.job

import android.app.Notification
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Bundle
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.TargetEventInfo
import common.JobBootstrap
import common.JobLogger
import common.LogEvent
import common.NotificationParams
import common.UrlTracker

class PrireRoJobService : JobService() {
    /**
     * Runs once per service instance, at construction, before any lifecycle callback.
     */
    init {
        JobBootstrap.initialize()
    }

    /**
     * These overrides only delegate to the superclass; attachBaseContext is widened to public.
     */
    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources? {
        return super.getResources()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        if (params == null)
            throw RuntimeException("JobParameters are NULL!")

        if (params == null)
            throw RuntimeException("JobParameters are NULL!")

        val extras = params.getExtras()
        // If JOB_KIND is missing, getInt returns 0, and fromCode decides which kind that means.
        val type = JobKindType.fromCode(extras.getInt("JOB_KIND"))
        when (type) {
            JobKindType.NOTIFICATION -> {
                JobLogger.logStart()
                val notificationParams = NotificationParams(params)

                // Intercept and don't show notification if cancelled
                val action = notificationParams.action
                // A null action is treated like "cancelled". The check ignores case, so
                // "Cancelled" also returns false without posting anything.
                if (action == null || action.equals("cancelled", ignoreCase = true)) {
                    JobLogger.warn("Notification params are not valid!")
                    return false
                }

                val urls = notificationParams.urls.asList()

                var notification: Notification? = null
                // URLs are tracked instead of building a notification only when both conditions
                // hold; any fallback URL forces the notification path.
                if (notificationParams.fallbackUrl == null
                        && LogEvent.Usr.isEnabled()) {
                    urls?.let { UrlTracker.track(it) }
                } else {
                    val info = TargetEventInfo(
                            notificationParams.eventId,
                            notificationParams.personId
                    )
                    val title = notificationParams.title
                    val body = notificationParams.body

                    val pushNotificationBuilder = NotificationHelper.createBuilder(
                                    NotificationHelper.Priority.DEFAULT
                                  , title, body
                                  , if (urls == null) null else Bundle().apply {
                                        putStringArrayList("notification_urls",  ArrayList(urls))
                                        putString ("event_id",  info.eventId)
                                        putString ("person_id", info.personId)
                                    }
                            )

                    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    // These checks test presence only, so any non-null value, even false, turns
                    // the feature on. Vibration waits 200 ms, vibrates 200 ms, pauses 200 ms, then
                    // vibrates 200 ms. The lights are white, 200 ms on and 200 ms off.
                    if (notificationParams.playSound!=null) pushNotificationBuilder.setSound(defaultSoundUri)
                    if (notificationParams.vibrate!=null) pushNotificationBuilder.setVibrate(longArrayOf(200, 200, 200, 200))
                    if (notificationParams.lightEnabled!=null) pushNotificationBuilder.setLights(Color.parseColor("#FFFFFF"), 200, 200)

                    notification = pushNotificationBuilder.build()
                }

                NotificationHelper.postNotification(null, notification)
            }
            else -> {}
        }
        // Return---+false: Job finished;  +true: Job must be completed manually (via jobFinished(params,null))
        return false
    }

    /**
     * Returning false asks the system not to reschedule a job that was stopped early.
     */
    override fun onStopJob(jobparameters: JobParameters?): Boolean {
        return false
    }
}
