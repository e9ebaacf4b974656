/*
 * TypeReference subclass that carries the NoteDocument type to Jackson.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentTypeToken : TypeReference<NoteDocument>()
