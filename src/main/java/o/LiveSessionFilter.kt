/*
 * Each event is cast to PictureInPictureActivities, so T must carry those values or emit throws;
 * matching events pass unchanged to the wrapped collector.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.FlowCollector

// Passes on only LiveSession events
class LiveSessionFilter<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(event: T) {
        val filteredEvent = event as PictureInPictureActivities
        if (PictureInPictureActivities.LiveSession == filteredEvent) {
            collector.emit(event)
        }
    }
}
