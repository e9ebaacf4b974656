package o

import android.os.Bundle
import com.prirero.android.offline.sessiondetails.SessionDetails
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Keeps the state of the session details screen.
 */
class SessionDetailsViewModel(
    sessionSource: SessionDetailsSource,
    handle: SavedStateHandle,
) : BaseRumScope() {

    /** Current state of the session details. */
    val sessionState = createStateFlow(SessionDetailsState(), null)

    /**
     * Registered before the arguments are applied, so each later source update changes only
     * isOnline on whatever state is current.
     */
    init {
        // keep isOnline in sync with the source's view state
        sessionSource.read().onEach {
            // copy keeps every other field, so a connectivity change never wipes the session data.
            updateSessionState(sessionState.value.copy(isOnline = it == ViewUpdateState.Enabled))
        }.launchIn(viewModelScope)

        // Without the argument the state stays at its defaults: all fields null and isOnline
        // false.
        handle.get<SessionDetails>("ARGS_SESSION_DETAILS")?.let { sessionDetails ->
            sessionState.updateState(
                SessionDetailsState(
                    id = sessionDetails.id,
                    title = sessionDetails.title,
                    date = sessionDetails.date,
                    hours = sessionDetails.hours,
                    location = sessionDetails.location,
                    isUserRegistered = sessionDetails.isRegistered,
                    description = sessionDetails.description,
                    speakers = sessionDetails.speakers,
                    tags = sessionDetails.tags.map { tag ->
                        TagState(
                            title = tag.label.orEmpty(),
                            fontColor = tag.fontColor.orEmpty(),
                            bgColor = tag.backgroundColor.orEmpty()
                        )
                    },
                    isOnline = sessionSource.read().value == ViewUpdateState.Enabled
                )
            )
        }
    }

    internal fun updateSessionState(newState: SessionDetailsState) = sessionState.updateState(newState)

    /**
     * Fields are nullable because they stay null until the saved-state argument is applied.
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

    /**
     * Missing label or colours become empty strings, never null.
     */
    data class TagState(
        val title: String,
        val fontColor: String,
        val bgColor: String,
    )

    class Factory(
        owner: SavedStateOwner,
        defaultArgs: Bundle?,
    ) : AbstractSavedStateFactory(owner, defaultArgs) {

        // Unchecked cast: the caller must request SessionDetailsViewModel, or using the result
        // fails with a ClassCastException.
        override fun <T : BaseRumScope> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ) = SessionDetailsViewModel(
            sessionSource = SessionSourceFactory.createSessionSource(),
            handle = handle
        ) as T
    }
}
