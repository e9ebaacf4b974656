package app

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import o.DataEntry
import o.DataPayload

/*
 * What BlockMapper makes of a block of the feed (written from its calls): a comment with its entries, and the plain
 * blocks with the fields they show. Topics are core.TopicBlock, cards o.RumResourceKind, the rest o.EmptyTextBlock.
 */

/** A post or comment: its entries, the action of the whole block and its author. */
data class CommentPayload(
    override val id: String,
    override val data: Sequence<DataEntry>,
    override val theme: JsonNode,
    val blockAction: AppScriptInfo?,
    val readOnly: Boolean,
    val authorId: String?,
) : DataPayload(id, data, theme)

data class TextPayload(
    override val id: String,
    override val theme: JsonNode,
    val bodyText: String?,
    val subtitleText: String?,
    val titleImageUri: String?,
    val leftImageUri: String?,
    val rightImageUri: String?,
    val actions: Any?,
) : DataPayload(id, emptySequence(), theme)

data class ImagePayload(
    override val id: String,
    override val theme: JsonNode,
    val imageUri: String?,
    val contentDescription: String?,
    val titleText: String?,
    val actions: Any?,
) : DataPayload(id, emptySequence(), theme)

data class SeparatorPayload(override val id: String, override val theme: JsonNode) : DataPayload(id, emptySequence(), theme)

data class EmptyStatePayload(
    override val id: String,
    override val theme: JsonNode,
    val imageUrl: String?,
    val titleText: String?,
    val blockAction: AppScriptInfo?,
) : DataPayload(id, emptySequence(), theme)

data class ListHeaderPayload(
    override val id: String,
    override val theme: JsonNode,
    val title: String?,
    val subtitle: String?,
    val blockAction: AppScriptInfo?,
) : DataPayload(id, emptySequence(), theme)

data class ListRowPayload(override val id: String, override val theme: JsonNode) : DataPayload(id, emptySequence(), theme)
