/*
 * Presents a flow of JSON strings as a flow of ConversationDetails. Collecting it collects the
 * source flow through JsonDecodingCollectorB, which decodes each string with typeRef.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlowB(
    private val flow: Flow<String>,
    private val typeRef: TypeReference<MessageNavDoc.ConversationDetails>
) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        flow.collect(JsonDecodingCollectorB<Any?>(collector, typeRef))
    }
}
