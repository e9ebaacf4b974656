/*
 * Adapts a Flow of JSON strings into a Flow of ConversationDetails. Each collect runs the source
 * flow through JsonDecodingCollector_3, which parses every string with typeRef.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow_3(
    private val flow: Flow<String>,
    private val typeRef: TypeReference<MessageNavDoc.ConversationDetails>
) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        flow.collect(JsonDecodingCollector_3<Any?>(collector, typeRef))
    }
}
