package common

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

/** Event list rows together with the categories (sections) they are sorted into. */
data class EventRowsAndCategories(
    val rows: List<EventRowInfo>,
    val categories: List<InvitationResponse.Category>
)
