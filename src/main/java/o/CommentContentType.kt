/*
 * Gives Jackson a type token for reading JSON into CommentContent.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.feed.data.CommentContent

internal class CommentContentType : TypeReference<CommentContent>()
