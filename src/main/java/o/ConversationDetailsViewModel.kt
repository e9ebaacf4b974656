/*
 * Turns two flows from the scope, subscribers and names, into a LiveData list of participant
 * pairs, with the local user's entry always first, and forwards user actions to the app scripts
 * executor. Business card requests run their script at once on the caller's thread. Opening a
 * document and starting a message run in coroutineScope. Opening a document posts dismissEvent
 * before its script runs.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as Logger
import androidx.lifecycle.ViewModel as BaseRumScope
import androidx.lifecycle.asLiveData
import com.opentok.android.Stream
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import o.MiscUtilsKt as ConversationSession

class ConversationDetailsViewModel(
    internal val session: ConversationSession = ServiceLocator.miscUtils,
    internal val appScripts: AppScriptsExecutor = ServiceLocator.appScriptsExecutor,
    scope: RumViewManagerScope = ServiceLocator.callManager,
    private val coroutineScope: CoroutineScope = ServiceLocator.scope,
    internal val localizer: Localizer = Localizer
) : BaseRumScope() {

    /**
     * Looked up once, when the view model is built, and used as the display name in the local
     * user's entry.
     */
    internal val youLabel = localizer.getString("conversation_nav.details.you")

    /**
     * Each pair holds a user id and a display name. It is assigned in init and refreshed on every
     * emission of either source flow.
     */
    val participants: LiveData<List<Pair<String, String>>>

    /**
     * Carries no payload; openDocument posts it from its coroutine, so observers receive it on the
     * main thread.
     */
    val dismissEvent = Logger<Unit>()

    init {
        // combine re-runs the block with the latest value of both flows whenever either emits.
        // Screen-share streams are dropped, but a subscriber with a null stream is kept.
        // Subscribers with no entry in names are then dropped by mapNotNull. For example,
        // subscribers [A camera, B screen, C camera] with names for A and B only yields [you, A].
        participants = scope.subscribers
            .combine(scope.names) { ratings, mediaItems ->
                ratings
                    .filter { rating -> rating.stream?.streamVideoType != Stream.StreamVideoType.StreamVideoTypeScreen }
                    .mapNotNull { mediaItems[it] }
                    .toMutableList()
                    .apply {
                        // Inserting at index 0 of a fresh mutable copy puts the local user first
                        // on every emission, whether or not the subscriber list is empty.
                        add(
                            0,
                            session.event.userId to youLabel
                        )
                    }
            }.asLiveData()
    }

    fun sendBusinessCardRequest(peerId: String) {
        // The peer id is passed to the script as its "peerId" argument.
        appScripts.executeAppScript(
            AppScriptInfo(
                "business-cards/send-request",
                mapOf("peerId" to peerId)
            )
        )
    }

    fun openDocument(docId: String) {
        // Runs off the caller's thread; the 500 ms delay after asking the participants list to close
        // means the document opens at least half a second after the call.
        coroutineScope.launch {
            dismissEvent.postValue(Unit)
            // This suspends only the coroutine and blocks no thread; the script runs after the
            // pause.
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
        // The list closes, the participant is looked up and the new message screen opens with them
        // (OpenNewMessageScript).
        coroutineScope.launch(block = OpenNewMessageScript(this, userId))
    }

    companion object {
        /**
         * Java-callable static accessors that return the owner's internal session and executor.
         */
        @JvmStatic fun eventClient(owner: ConversationDetailsViewModel) = owner.session
        @JvmStatic fun appScriptsExecutor(owner: ConversationDetailsViewModel) = owner.appScripts
    }
}
