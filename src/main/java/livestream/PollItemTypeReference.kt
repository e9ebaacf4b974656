/*
 * Carries the Poll type so Jackson's convertValue can produce a Poll.
 */
package livestream

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Poll

class PollItemTypeReference : TypeReference<Poll>()
