package core

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.SharedFlow

/**
 * Keeps which activity kinds may go to picture-in-picture, and tells running ones to finish
 * through [finishRequests].
 */
class PictureInPictureManager {
    private val emitter = PictureInPictureEmitter()
    private var supported: Set<PictureInPictureActivities> = emptySet()

    val finishRequests: SharedFlow<PictureInPictureActivities>
        get() = emitter.activities

    fun setSupportedActivities(activities: Array<PictureInPictureActivities>) {
        supported = activities.toSet()
    }

    fun finishActivities(vararg activities: PictureInPictureActivities) {
        emitter.emitEach(activities)
    }
}
