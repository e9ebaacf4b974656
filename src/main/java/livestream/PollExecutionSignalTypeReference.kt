/*
 * Carries the Poll type for Jackson conversion of poll-execution signal payloads.
 */
package livestream

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Poll

class PollExecutionSignalTypeReference
    : TypeReference<Poll>()
