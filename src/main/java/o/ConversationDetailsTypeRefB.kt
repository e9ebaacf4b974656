/*
 * Holds the ConversationDetails generic type for Jackson's readValue calls at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRefB : TypeReference<MessageNavDoc.ConversationDetails>()
