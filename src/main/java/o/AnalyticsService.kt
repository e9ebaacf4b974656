package o

import android.content.Context
import com.prirero.android.utils.analytics.events.Event

/**
 * An analytics backend that is started with the app's context and sends events until stopped.
 */
interface AnalyticsService {

    fun start(context: Context): Boolean

    fun stop(): Boolean

    fun track(event: Event?): Boolean
}
