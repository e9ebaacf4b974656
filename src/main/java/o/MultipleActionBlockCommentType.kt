/*
 * Gives Jackson a type token for reading JSON into MultipleActionBlockData holding CommentContent,
 * keeping the generic argument.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.CommentContent

internal class MultipleActionBlockCommentType : TypeReference<MultipleActionBlockData<CommentContent>>()
