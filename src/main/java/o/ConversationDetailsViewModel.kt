package o

import androidx.lifecycle.LiveData
import com.opentok.android.Stream
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Exposes the participant list shown in conversation details and starts the app scripts for
 * business cards, documents and peer cards.
 */
class ConversationDetailsViewModel(
    internal val session: ConversationSession = ServiceLocator.defaultSession(),
    internal val appScripts: AppScriptsExecutor = ServiceLocator.defaultAppScripts(),
    scope: RumViewManagerScope = ServiceLocator.defaultRumScope(),
    private val coroutineScope: CoroutineScope = ServiceLocator.defaultCoroutineScope,
    internal val localizer: Localizer = Localizer
) : BaseRumScope() {

    internal val youLabel = localizer.getString("conversation_nav.details.you")

    val participants: LiveData<List<Pair<String, String>>>

    val logger = Logger()

    init {
        // Rebuilt whenever either ratings or media items change; each rating maps to one entry,
        // skipping screen-share streams and ratings with no media item.
        participants = scope.ratings
            .combine(scope.mediaItems) { ratings, mediaItems ->
                ratings
                    .filter { rating -> rating.stream?.streamVideoType != Stream.StreamVideoType.StreamVideoTypeScreen }
                    .mapNotNull { mediaItems[it] }
                    .toMutableList()
                    .apply {
                        // The current user is always placed first, even when the list is otherwise
                        // empty, so the list never has fewer than one entry.
                        add(
                            0,
                            session.currentEvent.userId to youLabel
                        )
                    }
            }.asLiveData()
    }

    fun sendBusinessCardRequest(peerId: String) {
        appScripts.executeAppScript(
            AppScriptInfo(
                "business-cards/send-request",
                mapOf("peerId" to peerId)
            )
        )
    }

    fun openDocument(docId: String) {
        // Runs off the caller's thread; the 500 ms delay after resetting the logger means the
        // document opens at least half a second after the call.
        coroutineScope.launch {
            logger.reset()
            delay(500)
            appScripts.executeAppScript(
                AppScriptInfo(
                    "actions/open-document",
                    mapOf("id" to docId)
                )
            )
        }
    }

    fun launchPeerCardRequest(userId: String) {
        // The peer card work is delegated to a separate closure bound to this view model and the
        // given user id.
        coroutineScope.launch(block = DetectRefreshRateScaleClosure4(this, userId))
    }
}
