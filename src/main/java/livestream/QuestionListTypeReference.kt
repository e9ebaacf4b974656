/*
 * Captures List<Question>, whose element type erasure would otherwise lose, for Jackson
 * conversion.
 */
package livestream

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Question

class QuestionListTypeReference : TypeReference<List<Question>>()
