package app

import android.content.Context
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.BatchSize
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.UploadFrequency
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.FragmentViewTrackingStrategy
import com.vattenfall.prirero.R
import common.AnalyticsTracker
import core.EventSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import o.AppState
import o.ConnectionState
import o.GesturesDetectorWrapper
import o.Injector
import o.ServiceLocator
import o.baseUrl

/**
 * The service that the start-up starts last; started once per process. It registers the app's analytics services
 * with the [AnalyticsTracker] and, each time the event's node can be reached again, sends the analytics events
 * queued while it couldn't, and starts Datadog RUM.
 */
class StartupService private constructor() {
    var started = false
        private set

    private var eventSender: EventSender? = null
    private var resend: Job? = null

    fun start() {
        val tracker = AnalyticsTracker.getInstance()
        eventSender?.let { tracker.unregister(it) }
        val sender = EventSender()
        eventSender = sender
        tracker.register(sender)
        resend?.cancel()
        resend = ServiceLocator.scope.launch(Dispatchers.IO) {
            AppState.getInstance().getConnectionStates()
                .dropWhile { it == ConnectionState.Connected }
                .filter { it == ConnectionState.Connected }
                .collect { Injector.eventSession().event?.let { sender.sendQueued(it.appEIDPID) } }
        }
        startRum(MainApplication.getInstance())
        started = true
    }

    /**
     * Datadog RUM: each screen (fragment) the app shows is a RUM view, started when it resumes and stopped when it
     * pauses; the views are uploaded to the RUM endpoint on the backend's host (the base_url setting).
     */
    private fun startRum(context: Context) {
        if (Datadog.isInitialized()) return
        val endpoint = baseUrl() + "datadog/rum"
        val configuration = Configuration.Builder(context.getString(R.string.datadog_client_token), "prod")
            .setBatchSize(BatchSize.SMALL)
            .setUploadFrequency(UploadFrequency.FREQUENT)
        Datadog.initialize(context, RumUploadEndpoint.allowFor(configuration, endpoint).build(), TrackingConsent.GRANTED)
        Rum.enable(RumConfiguration.Builder(context.getString(R.string.datadog_application_id))
            .useViewTrackingStrategy(FragmentViewTrackingStrategy(true, GesturesDetectorWrapper()))
            .useCustomEndpoint(endpoint)
            .build())
    }

    companion object {
        private val instance = StartupService()

        @JvmStatic
        fun getInstance(): StartupService = instance
    }
}
