package common

import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's one analytics entry point: hands each event to every registered service that is
 * enabled and ready.
 */
class AnalyticsTracker private constructor() {

    private val services = CopyOnWriteArrayList<core.AnalyticsTracker>()

    private val pendingActions = CopyOnWriteArrayList<Event>()

    /** The home event of the current screen, set once while it waits to be tracked. */
    var pendingSnapshot: Event? = null

    fun register(service: core.AnalyticsTracker) {
        services.addIfAbsent(service)
        pendingActions.removeAll { track(it) }
    }

    /** Tracks the event now, or keeps it until a ready service registers. */
    fun addPendingAction(event: Event) {
        if (!track(event)) pendingActions.addIfAbsent(event)
    }

    fun unregister(service: core.AnalyticsTracker) {
        services.remove(service)
    }

    /**
     * Returns true when at least one service took the event.
     */
    fun track(event: Event): Boolean {
        var taken = false
        for (service in services) {
            if (service.isEnabled(null) && service.isReady() && service.track(event)) {
                taken = true
            }
        }
        return taken
    }

    companion object {

        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance

        /**
         * False when no service is enabled, or the event asks not to be tracked.
         */
        @JvmStatic
        fun shouldTrack(event: Event): Boolean =
            !(event is PrireRoAnalyticsEvent && event.doNotTrack) && instance.services.any { it.isEnabled(null) }
    }
}
