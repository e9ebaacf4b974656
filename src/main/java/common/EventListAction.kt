package common

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventListActionType

/** What the event list screen is asked to do next, with the event it concerns. */
open class EventListAction(val type: EventListActionType, val event: PrireRoEvent?)

/** Installs (activates) the invitation with the given activation code. */
class InstallInvitationAction(type: EventListActionType, val actCode: String) : EventListAction(type, null)
