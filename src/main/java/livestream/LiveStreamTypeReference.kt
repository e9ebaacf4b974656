/*
 * Carries the LiveStream type for Jackson's convertValue in LiveStreamSignalReceiver.
 */
package livestream

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.model.livestream.LiveStream

class LiveStreamTypeReference
    : TypeReference<LiveStream>()
