/*
 * Jackson type token that keeps MessageNavDoc.ConversationDetails' full type at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsReadRef: TypeReference<MessageNavDoc.ConversationDetails>()
