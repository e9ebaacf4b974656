/*
 * Keeps the full ConversationDetails type available to Jackson despite JVM type erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRefC : TypeReference<MessageNavDoc.ConversationDetails>()
