/*
 * One callback that receives a flag, a time and an optional interaction.
 */
package o

import com.prirero.android.ui.livestream.model.Interaction

/**
 * Handles interactions; see [handleInteractionsWithDefaults].
 */
interface InteractionsHandler {
    fun handleInteractions(flag: Boolean, time: Long, interaction: Interaction?)
}
