/*
 * Decodes each incoming JSON string into ConversationDetails with the shared Jackson mapper, then
 * hands the result to the wrapped downstream collector.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollectorB<T>(
    private val collector: FlowCollector<MessageNavDoc.ConversationDetails>,
    private val typeRef: TypeReference<MessageNavDoc.ConversationDetails>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse failure in readValue propagates out of emit and stops the upstream collect.
        collector.emit(ObjectMapperFactory.getMapper().readValue(value, typeRef))
    }
}
