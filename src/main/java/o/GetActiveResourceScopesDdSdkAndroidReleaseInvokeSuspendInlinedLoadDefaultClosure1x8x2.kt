/*
 * Subclasses TypeReference so Jackson can decode JSON into MessageNavDoc.ConversationDetails.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class GetActiveResourceScopesDdSdkAndroidReleaseInvokeSuspendInlinedLoadDefaultClosure1x8x2 : TypeReference<MessageNavDoc.ConversationDetails>()
