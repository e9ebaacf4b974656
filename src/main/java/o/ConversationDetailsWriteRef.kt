/*
 * Jackson type token for MessageNavDoc.ConversationDetails, shaped the same as
 * ConversationDetailsReadRef.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsWriteRef: TypeReference<MessageNavDoc.ConversationDetails>()
