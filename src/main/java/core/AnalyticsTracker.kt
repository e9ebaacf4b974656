package core

import android.content.Context
import com.prirero.android.utils.analytics.events.Event

/**
 * A service that sends analytics events to one backend.
 */
interface AnalyticsTracker {

    fun isEnabled(context: Context?): Boolean

    fun isReady(): Boolean

    /**
     * Returns true when the event was taken for sending.
     */
    fun track(event: Event): Boolean
}
