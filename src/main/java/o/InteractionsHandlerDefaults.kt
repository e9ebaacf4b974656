/*
 * Calls handleInteractions, using false, 0 and null for any omitted argument.
 */
package o

import com.prirero.android.ui.livestream.model.Interaction

fun InteractionsHandler.handleInteractionsWithDefaults(
    flag: Boolean = false,
    time: Long = 0,
    interaction: Interaction? = null
) =
    handleInteractions(flag, time, interaction)
