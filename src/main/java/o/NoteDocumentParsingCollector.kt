/*
 * Parses each incoming JSON string into a NoteDocument with the shared Jackson mapper and emits it
 * downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class NoteDocumentParsingCollector<T>(
    private val collector: FlowCollector<NoteDocument>,
    private val typeReference: TypeReference<NoteDocument>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Invalid JSON throws here and aborts the flow.
        collector.emit(ObjectMapperFactory.getMapper().readValue(value as String, typeReference))
    }
}
