package o

import android.view.ViewGroup
import com.opentok.android.Subscriber

/**
 * One participant of the call: id and name, with the subscriber to their stream (none for oneself, whose video is the
 * publisher's). The call manager ([events]) tells its listeners of this participant's audio level, mic and video.
 */
data class ParticipantTile(
    val userId: String,
    val fullName: String,
    val subscriber: Subscriber? = null,
    val position: Int = 0
) {
    val events: RumViewManagerScope get() = ServiceLocator.callManager
    val isRemote: Boolean get() = subscriber != null
    val participantId: Subscriber? get() = subscriber
    val displayName: String get() = fullName
    val shortName: String get() = fullName.split(" ").filter { it.isNotEmpty() }.joinToString("") { it.take(1) }

    /** The loudest participant heard last is the one speaking. */
    fun isSpeaking() = subscriber != null && events.subscriberOrder.firstOrNull() == subscriber

    fun hasVideo() = (subscriber?.stream ?: events.publisher.value?.stream)?.hasVideo() ?: false

    fun isMicOn() = (subscriber?.stream ?: events.publisher.value?.stream)?.hasAudio() ?: !events.isMuted

    /** Moves this participant's video into [container]. */
    fun attachVideo(container: ViewGroup, top: Boolean) {
        val video = subscriber?.view ?: events.publisher.value?.view ?: return
        (video.parent as? ViewGroup)?.removeView(video)
        container.removeAllViews()
        container.addView(video)
    }

    companion object {
        fun attachToMain(task: ParticipantTile, container: ViewGroup) = task.attachVideo(container, false)
    }
}
