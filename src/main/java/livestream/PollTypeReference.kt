/*
 * Subclass of Jackson's TypeReference naming Poll as a conversion target.
 */
package livestream

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Poll

class PollTypeReference : TypeReference<Poll>()
