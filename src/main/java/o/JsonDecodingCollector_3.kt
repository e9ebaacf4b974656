/*
 * Parses every JSON string it receives into ConversationDetails through ObjectMapperFactory's
 * mapper and emits the decoded object to the wrapped collector.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector_3<T>(
    private val collector: FlowCollector<MessageNavDoc.ConversationDetails>,
    private val typeRef: TypeReference<MessageNavDoc.ConversationDetails>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON makes readValue throw, so the exception escapes emit and ends collection.
        collector.emit(ObjectMapperFactory.getMapper().readValue(value, typeRef))
    }
}
