/*
 * Holds the session details screen state in a MutableStateFlow that starts empty and is filled
 * from the SessionDetails saved under "ARGS_SESSION_DETAILS". It also keeps isOnline following the
 * connection state of AppState. Both the init-time fill and the connection listener go through
 * updateSessionState, which replaces the whole value. Factory builds the model from
 * AppState.getInstance() and the SavedStateHandle it is given.
 */
package o

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.offline.sessiondetails.SessionDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Keeps the state of the session details screen.
 */
class SessionDetailsViewModel(
    sessionSource: AppState,
    handle: SavedStateHandle,
) : ViewModel() {

    /** Current state of the session details. */
    val sessionState = MutableStateFlow(SessionDetailsState())

    init {
        // keep isOnline in sync with the source's view state
        sessionSource.getConnectionStates().onEach {
            // Copies the current value so only isOnline changes, and any state other than
            // Connected counts as offline.
            updateSessionState(sessionState.value.copy(isOnline = it == ConnectionState.Connected))
        }.launchIn(viewModelScope)

        // With no saved argument the default state stays, so every field but isOnline is null. The
        // new state is built from scratch, so isOnline is read from the current connection value
        // here; otherwise it would drop back to false until the next change. Null tag labels and
        // colors become empty strings.
        handle.get<SessionDetails>("ARGS_SESSION_DETAILS")?.let { sessionDetails ->
            updateSessionState(
                SessionDetailsState(
                    id = sessionDetails.id,
                    title = sessionDetails.title,
                    date = sessionDetails.date,
                    hours = sessionDetails.hours,
                    location = sessionDetails.location,
                    isUserRegistered = sessionDetails.isUserRegistered,
                    description = sessionDetails.description,
                    speakers = sessionDetails.speakers,
                    tags = sessionDetails.tags.map { tag ->
                        TagState(
                            title = tag.label.orEmpty(),
                            fontColor = tag.fontColor.orEmpty(),
                            bgColor = tag.backgroundColor.orEmpty()
                        )
                    },
                    isOnline = sessionSource.getConnectionStates().value == ConnectionState.Connected
                )
            )
        }
    }

    /**
     * Replaces the whole state, so a caller changing one field must copy the current value first,
     * as the connection listener does.
     */
    internal fun updateSessionState(newState: SessionDetailsState) {
        sessionState.value = newState
    }

    /**
     * A null field means the value was not given, and isOnline starts as false.
     */
    data class SessionDetailsState(
        val id: String? = null,
        val title: String? = null,
        val date: String? = null,
        val hours: String? = null,
        val location: String? = null,
        val isUserRegistered: Boolean? = null,
        val description: String? = null,
        val speakers: List<String>? = null,
        val tags: List<TagState>? = null,
        val isOnline: Boolean = false,
    )

    data class TagState(
        val title: String,
        val fontColor: String,
        val bgColor: String,
    )

    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

        /**
         * The cast is unchecked because create returns a SessionDetailsViewModel whatever
         * modelClass asks for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ) = SessionDetailsViewModel(
            sessionSource = AppState.getInstance(),
            handle = handle
        ) as T
    }
}
