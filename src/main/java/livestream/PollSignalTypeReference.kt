/*
 * Carries the Poll type for Jackson conversion in PollSignalReceiver.
 */
package livestream

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Poll

class PollSignalTypeReference
    : TypeReference<Poll>()
