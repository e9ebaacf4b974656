package o

import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import com.prirero.android.appscripts.AppScriptsSync
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.services.job.PrireRoJobService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * A local notification from the event's notifications script is scheduled as a PrireRoJobService job and shown
 * when the job runs with the app in the background. The script's URL is built by a hidden helper, so the test
 * fetches the notifications as the scheduler's script would and hands them on to it behind that read.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationJobTest {
    private val server = StandInServer().start(0)
    private val scripts = server.baseUrl() + "/node/appscripts/ev-spring-2025/"

    @After
    fun stop() = server.stop()

    @Test
    fun scheduledNotificationIsShownWhenItsJobRuns() {
        val app = RuntimeEnvironment.getApplication()
        ServiceLocator.miscUtils.event = PrireRoEvent("ev-spring-2025", "p-anna")
        val due = System.currentTimeMillis() / 1000 + 120
        val sync = AppScriptsSync.instance!!
        runBlocking {
            sync.runRemoteAction(scripts + "notifications/post-notification", mapOf("notification" to mapOf(
                "title" to "Keynote", "subtitle" to "Starts in 5 minutes", "timestamp" to due, "delivery_mode" to "schedule")))
        }
        @Suppress("UNCHECKED_CAST")
        val all = (runBlocking {
            sync.runRemoteAction(scripts + "notifications/get-all-notifications", mapOf("includeFutureNotifications" to true))
        } as NetworkResult.Success).data as List<Map<String, Any?>>
        NotificationScheduler.instance.scheduleAll(app, all.filter { it["delivery_mode"] == "schedule" })

        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs.single()
        assertEquals("ev-spring-2025", job.extras.getString("eid"))
        val service = Robolectric.setupService(PrireRoJobService::class.java)
        service.onStartJob(parameters(job.id, job.extras))

        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Keynote", shadowOf(shown).contentTitle)
        assertEquals("Starts in 5 minutes", shadowOf(shown).contentText)
    }

    /** The parameters the system hands a job when it runs (no public constructor). */
    private fun parameters(id: Int, extras: PersistableBundle): JobParameters =
        JobParameters::class.java.constructors.single { it.parameterCount == 13 }.newInstance(null, null, id, extras, Bundle(), null, 0,
            false, false, false, null, null, null) as JobParameters
}
