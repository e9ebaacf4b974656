/*
 * Carries the Interaction type so Jackson's convertValue can target it.
 */
package livestream

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Interaction

class InteractionTypeReference : TypeReference<Interaction>()
