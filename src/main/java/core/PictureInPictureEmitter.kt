package core

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Emits [PictureInPictureActivities] events on the [activities] stream.
 */
internal class PictureInPictureEmitter {
    /**
     * With no replay and an unbounded extra buffer, tryEmit keeps every event for a subscribed
     * collector, and events sent with no collector are lost.
     */
    private val events = MutableSharedFlow<PictureInPictureActivities>(extraBufferCapacity = Channel.UNLIMITED)
    val activities: SharedFlow<PictureInPictureActivities> = events.asSharedFlow()

    /**
     * Emits every PictureInPictureActivities value in declaration order.
     */
    fun emitAll() {
        emitEach(PictureInPictureActivities.values())
    }

    /**
     * @param activities the types of activities to emit
     */
    fun emit(vararg activities: PictureInPictureActivities) {
        emitEach(activities)
    }

    fun emitEach(
        activities: Array<out PictureInPictureActivities>
    ) {
        activities.forEach {
            events.tryEmit(it)
        }
    }
}
