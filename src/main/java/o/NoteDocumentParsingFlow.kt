/*
 * Exposes a string flow as a NoteDocument flow; each collection wraps the downstream collector in
 * a NoteDocumentParsingCollector, so parsing runs as strings arrive.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentParsingFlow(
    private val source: Flow<String>,
    private val typeReference: TypeReference<NoteDocument>,
) : Flow<NoteDocument> {

    override suspend fun collect(collector: FlowCollector<NoteDocument>) =
        source.collect(NoteDocumentParsingCollector(collector, typeReference))
}
