/*
 * Collecting it collects the wrapped flow through LiveSessionFilter, so collectors see only its
 * LiveSession events, in order.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionFlow(private val flow: Flow<PictureInPictureActivities>) : Flow<PictureInPictureActivities> {
    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
        flow.collect(LiveSessionFilter(collector))
    }
}
