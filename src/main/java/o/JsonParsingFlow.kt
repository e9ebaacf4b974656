/*
 * Cold flow that parses source strings into ConversationDetails: collecting it collects the source
 * through a JsonParsingCollector, so each string is parsed in order, in the collector's context.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonParsingFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<MessageNavDoc.ConversationDetails>
): Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        source.collect(JsonParsingCollector(collector, reference))
    }
}
