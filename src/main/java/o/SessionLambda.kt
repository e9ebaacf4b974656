/*
 * Ignores the event's value and runs the monitor's live session handling once per event.
 */
package o

import com.prirero.android.di.PictureInPictureActivities

class SessionLambda(private val session: LiveSessionMonitor) : suspend (PictureInPictureActivities) -> Unit {
    override suspend fun invoke(event: PictureInPictureActivities) {
        LiveSessionMonitor.handleLiveSession(session)
    }
}
