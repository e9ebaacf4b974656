/*
 * Lets a Jackson mapper convert untyped data into a Poll.
 */
package livestream

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Poll

class PollStateTypeReference
    : TypeReference<Poll>()
