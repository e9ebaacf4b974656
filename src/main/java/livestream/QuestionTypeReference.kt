/*
 * Carries the Question type for Jackson conversion of a single question.
 */
package livestream

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Question

class QuestionTypeReference : TypeReference<Question>()
