/*
 * Immutable UI snapshot with an optional length and count and a participant list.
 */
package o

import com.prirero.android.ui.livestream.model.Participant

data class InteractionUiState(
    val length: Int?,
    val count: Int?,
    val participants: List<Participant>,
)
