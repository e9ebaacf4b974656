/*
 * Turns block descriptions into display payloads for feed and card screens. collectBlock
 * dispatches on the block type to a per-type mapper. Comment and topic blocks are expanded by
 * readComment and readTopic into an ordered sequence of feed items, and inline blocks nested in
 * them are expanded recursively by collectInline. The image, empty-state, list-header and list-row
 * mappers pass selected strings through decryptString, which fills in template values unless the
 * data source opts out. Shared helpers build the supplementary, attachment, contextual menu,
 * footer and moderator items from each block's content and actions, while readOnly and author ids
 * are passed down through each call.
 */
package app

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.data.CardBlockData
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.cardblock.elements.CardElementImpl
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.EmptyStateBlockInfo
import com.prirero.android.models.block.ImageBlockInfo
import com.prirero.android.models.block.ListRowBlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.TextBlockInfo
import com.prirero.android.models.block.common.ListHeaderBlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.data.TopicContent
import com.prirero.android.utils.RenderValues
import core.TopicBlock as TopicPayload
import o.DataEntry as FeedItem
import o.DataPayload
import o.EmptyTextBlock as EmptyPayload
import o.FeedInfo as ChannelInfo
import o.FooterAction as FooterActionItem
import o.FooterAction as FooterBlockItem
import o.ModeratorButton as ModeratorAction
import o.ModeratorButtons as ModeratorActionsItem
import o.RumResourceKind as CardPayload
import o.Supplementary as SupplementaryItem
import o.TemplateRenderer

object BlockMapper {

    /**
     * A null type, FEED_INLINE and every type in the final group yield an EmptyPayload. Only
     * comment, card, topic, text, image, empty-state, list-header, separator and list-row blocks
     * produce content.
     */
    @JvmStatic
    fun collectBlock(info: BlockInfo<*, *>, readOnly: Boolean, themeNames: List<String>): DataPayload {
        return when (info.blockType) {
            null -> EmptyPayload()
            // The block action is passed only when the embedded actions are a
            // MultipleActionBlockData Actions instance; any other actions object leaves it null.
            // The author id is carried for comments only, and the topic payload gets none.
            BlockType.FEED_COMMENT -> CommentPayload(
                info.id,
                collectComments(info, readOnly),
                info.embeddedBlockData.blockTheme,
                (info.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction,
                readOnly,
                info.authorId,
            )
            BlockType.CARD -> collectCard(info, readOnly)
            BlockType.FEED_TOPIC -> TopicPayload(
                info.id,
                collectTopics(info, readOnly),
                info.embeddedBlockData.blockTheme,
                (info.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction,
                readOnly,
            )
            // Inline blocks are not rendered at top level; they appear only when nested inside
            // comment, topic or other inline content, through collectInline.
            BlockType.FEED_INLINE -> EmptyPayload()
            BlockType.TEXT -> mapText(info)
            BlockType.IMAGE -> mapImage(info)
            BlockType.EMPTY_STATE -> mapEmptyState(info)
            BlockType.LIST_HEADER -> mapListHeader(info)
            BlockType.SEPARATOR -> mapSeparator(info)
            BlockType.LIST_ROW -> mapListRow(info)
            BlockType.BANNER_IMAGE,
            BlockType.LIST,
            BlockType.SLIDER,
            BlockType.EDIT_TEXT,
            BlockType.TOGGLE,
            BlockType.ATTACHMENT,
            BlockType.MEETING,
            BlockType.SELECT,
            BlockType.UNKNOWN,
            BlockType.CONFIG -> EmptyPayload()
        }
    }

    /**
     * Joins time, company and position in that order, skipping each one that is null or empty.
     * With all three missing, the result is an empty string.
     */
    private fun commentSubtitle(content: CommentContent): String {
        val builder = StringBuilder()
        if (!content.time.isNullOrEmpty()) {
            builder.append(content.time)
        }
        if (!content.time.isNullOrEmpty() && !content.company.isNullOrEmpty()) {
            builder.append("")
        }
        if (!content.company.isNullOrEmpty()) {
            builder.append(content.company)
        }
        if ((!content.company.isNullOrEmpty() || !content.time.isNullOrEmpty()) && !content.position.isNullOrEmpty()) {
            builder.append("")
        }
        if (!content.position.isNullOrEmpty()) {
            builder.append(content.position)
        }
        return builder.toString()
    }

    // Template values are filled in unless the block's data source asks for the raw response.
    private fun decryptString(info: BlockInfo<*, *>, text: String): String {
        if (info.dataSource != null && !info.dataSource.shouldRenderResponse()) {
            return text
        }
        // If the renderer returns null, the unrendered text is returned, so this function always
        // yields a non-null string.
        return TemplateRenderer.render(text, RenderValues()) ?: text
    }

    /**
     * The image URI and the title go through decryptString, while the content description is
     * passed on unchanged.
     */
    private fun mapImage(info: BlockInfo<*, *>): ImagePayload {
        val imageInfo = info as ImageBlockInfo
        val data = imageInfo.embeddedBlockData
        return ImagePayload(
            imageInfo.id,
            data.blockTheme,
            decryptString(info, data.content.imageUri),
            data.content.contentDescription,
            decryptString(info, data.content.titleText),
            data.actions,
        )
    }

    private fun mapSeparator(info: BlockInfo<*, *>): SeparatorPayload =
        SeparatorPayload(info.id, info.embeddedBlockData.blockTheme)

    /**
     * Both the image URL and the title are rendered. The block action is taken only when the
     * actions object is present.
     */
    private fun mapEmptyState(info: BlockInfo<*, *>): EmptyStatePayload {
        val emptyStateInfo = info as EmptyStateBlockInfo
        val data = emptyStateInfo.embeddedBlockData
        return EmptyStatePayload(
            emptyStateInfo.id,
            data.blockTheme,
            decryptString(info, data.content.imageUrl),
            decryptString(info, data.content.titleText),
            data.actions?.blockAction,
        )
    }

    /**
     * Only the title is rendered; the subtitle passes through as given.
     */
    private fun mapListHeader(info: BlockInfo<*, *>): ListHeaderPayload {
        val headerInfo = info as ListHeaderBlockInfo
        val data = headerInfo.embeddedBlockData
        val id = headerInfo.id
        val blockTheme = data.blockTheme
        val subtitle = data.content.subtitle
        val title = decryptString(info, data.content.titleText)
        return ListHeaderPayload(id, blockTheme, title, subtitle, data.actions?.blockAction)
    }

    private fun mapListRow(info: BlockInfo<*, *>): ListRowPayload {
        val rowInfo = info as ListRowBlockInfo
        val data = rowInfo.embeddedBlockData
        val id = rowInfo.id
        val blockTheme = data.blockTheme
        // The rendered texts are not kept by the row payload.
        decryptString(info, data.content.subtitleText)
        decryptString(info, data.content.titleText)
        decryptString(info, data.content.rightImageUri)
        data.actions
        return ListRowPayload(id, blockTheme)
    }

    /**
     * Unlike the other simple mappers, this one runs no field through decryptString: the body,
     * subtitle and image URIs are copied as given.
     */
    private fun mapText(info: BlockInfo<*, *>): TextPayload {
        val textInfo = info as TextBlockInfo
        val data = textInfo.embeddedBlockData
        return TextPayload(
            textInfo.id,
            data.blockTheme,
            data.content.bodyText,
            data.content.subtitleText,
            data.content.titleImageUri,
            data.content.leftImageUri,
            data.content.rightImageUri,
            data.actions,
        )
    }

    /**
     * Elements are read only when the block is a CardBlockInfo. Any other block yields an empty
     * element sequence but still keeps its id and theme. Each element goes through toRumEvent with
     * the same readOnly flag.
     */
    @JvmStatic
    fun collectCard(info: BlockInfo<*, *>, readOnly: Boolean): CardPayload {
        val elements: List<CardElementImpl<*>>? = (info as? CardBlockInfo)?.embeddedBlockData?.elements
        val id = info.id
        val cardElements = (elements ?: emptyList()).map { toRumEvent(it, readOnly) }.asSequence()
        val blockTheme = info.embeddedBlockData.blockTheme
        // When the card data carries a cardBlockAction, its params are converted to a string-keyed
        // map by a new ObjectMapper and paired with the action path in an AppScriptInfo. Without
        // such an action, the payload gets null.
        val appScriptInfo = (info.embeddedBlockData as? CardBlockData)?.cardBlockAction?.let {
            AppScriptInfo.Companion.fromPathAndParams(
                it.actionPath,
                ObjectMapper().run { convertValue(it.actionParams, object : TypeReference<Map<String, Any>>() {}) },
            )
        }
        return CardPayload(id, cardElements, blockTheme, appScriptInfo)
    }

    /**
     * Yields an empty sequence unless the content is CommentContent and the actions are an Actions
     * instance. Because of type erasure, the cast checks only the Actions class, not its content
     * type argument.
     */
    @Suppress("UNCHECKED_CAST")
    private fun collectComments(info: BlockInfo<*, *>, readOnly: Boolean): Sequence<FeedItem> = (info.embeddedBlockData.content as? CommentContent)?.let { content -> (info.embeddedBlockData.actions as? MultipleActionBlockData<CommentContent>.Actions)?.let { readComment(content, it, readOnly) } } ?: emptySequence()

    /**
     * Yields an empty sequence unless the content is TopicContent and the actions are an Actions
     * instance. As with comments, the generic argument is not checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    private fun collectTopics(info: BlockInfo<*, *>, readOnly: Boolean): Sequence<FeedItem> = (info.embeddedBlockData.content as? TopicContent)?.let { content -> (info.embeddedBlockData.actions as? MultipleActionBlockData<TopicContent>.Actions)?.let { readTopic(content, it, readOnly) } } ?: emptySequence()

    /**
     * Builds comment items in a fixed order: header, message, supplementary, inline blocks,
     * attachments, then contextual menu, footer blocks, footer actions and moderator actions. The
     * last four come from the actions alone, so a null content still yields them.
     */
    @JvmStatic
    fun readComment(content: CommentContent?, actions: MultipleActionBlockData<CommentContent>.Actions, readOnly: Boolean): Sequence<FeedItem> {
        val items = mutableListOf<FeedItem>()
        if (content != null) {
            // The header is added when either the avatar or the title is present. Its subtitle
            // comes from commentSubtitle, and its channel is rebuilt from the feed channel's
            // preposition and name.
            if (content.avatarUrl != null || content.titleText != null) {
                items.add(
                    HeaderItem(
                        content.avatarUrl,
                        content.titleText,
                        commentSubtitle(content),
                        content.feedChannel?.let { ChannelInfo(it.preposition, it.name) },
                        readOnly,
                        actions.feedProfile,
                    )
                )
            }
            if (content.message != null || content.commentImageUrl != null || content.videoUrl != null) {
                val message = content.message
                // Text is shown in full when flagged, or when it has at most 200 characters; a
                // null message counts as zero. So a 150-character message shows in full, and a
                // 250-character one only if isShowFullText is set.
                val showFullText = content.isShowFullText || (content.message ?: "").length <= 200
                val imageUrl = content.commentImageUrl
                // Ratios of 1 or less fall back to a square image.
                val aspectRatio = (content.imageAspectRatio.toDouble().takeIf { it > 1.0 } ?: 1.0).toFloat()
                val videoUrl = content.videoUrl
                val videoId = content.videoId
                // Each link gets its own clone of the actions' links template, with "text" set to
                // the link label and "metadata" added only when the link has it. When the actions
                // have no links template, the link's script is null.
                val links = (content.links ?: emptyList()).map { link ->
                    LinkItem(
                        link.label,
                        link.startIndex,
                        actions.links?.let { template ->
                            AppScriptInfo.Companion.clone(template).also { script ->
                                val params = (script.params ?: emptyMap()).toMutableMap()
                                params["text"] = link.label
                                link.metadata?.let { params["metadata"] = it }
                                script.params = params
                            }
                        },
                    )
                }
                items.add(MessageItem(message, showFullText, imageUrl, aspectRatio, videoUrl, videoId, links))
            }
            supplementaryItem(content, actions)?.let { items.add(it) }
            // Each nested inline block is expanded with its own author id. Blocks whose content is
            // null come back as null and are dropped by mapNotNull.
            items.addAll(content.inlineBlocks.mapNotNull { collectInline(it, readOnly, it.authorId) })
            items.addAll(attachmentItems(content))
        }
        contextualMenuItem(actions)?.let { items.add(it) }
        items.addAll(footerBlockItems(actions))
        items.addAll(footerActionItems(actions))
        moderatorActionsItem(actions)?.let { items.add(it) }
        return items.asSequence()
    }

    /**
     * Topic items follow the same plan as comments with two differences: attachments come before
     * inline blocks, and no contextual menu item is added. Footer and moderator items are added
     * even when the content is null.
     */
    @JvmStatic
    fun readTopic(content: TopicContent?, actions: MultipleActionBlockData<TopicContent>.Actions, readOnly: Boolean): Sequence<FeedItem> {
        val items = mutableListOf<FeedItem>()
        if (content != null) {
            // The topic item appears when the title or the description is present and also carries
            // the block action. The full-text choice applies the same 200-character rule to the
            // description.
            if (content.titleText != null || content.description != null) {
                val titleText = content.titleText
                val description = content.description
                val channel = content.feedChannel?.let { ChannelInfo(it.preposition, it.name) }
                val showFullText = content.isShowFullText || (content.description ?: "").length <= 200
                val time = content.time
                val imageUrl = content.imageUrl
                // Ratios of 1 or less fall back to a square image.
                val aspectRatio = (content.imageAspectRatio.toDouble().takeIf { it > 1.0 } ?: 1.0).toFloat()
                val videoUrl = content.videoUrl
                val videoId = content.videoId
                val links = (content.links ?: emptyList()).map { link ->
                    LinkItem(
                        link.label,
                        link.startIndex,
                        actions.links?.let { template ->
                            AppScriptInfo.Companion.clone(template).also { script ->
                                val params = (script.params ?: emptyMap()).toMutableMap()
                                params["text"] = link.label
                                link.metadata?.let { params["metadata"] = it }
                                script.params = params
                            }
                        },
                    )
                }
                items.add(
                    TopicItem(
                        titleText,
                        description,
                        channel,
                        showFullText,
                        time,
                        imageUrl,
                        aspectRatio,
                        videoUrl,
                        videoId,
                        links,
                        actions.blockAction,
                    )
                )
            }
            supplementaryItem(content, actions)?.let { items.add(it) }
            items.addAll(attachmentItems(content))
            items.addAll(content.inlineBlocks.mapNotNull { collectInline(it, readOnly, it.authorId) })
        }
        items.addAll(footerBlockItems(actions))
        items.addAll(footerActionItems(actions))
        moderatorActionsItem(actions)?.let { items.add(it) }
        return items.asSequence()
    }

    /**
     * Expands one inline block into its own item list and recurses into its nested inline blocks,
     * so the depth follows the nesting of the data. Returns null when the content is null;
     * non-null content of another type makes the cast throw.
     */
    @JvmStatic
    fun collectInline(info: InlineBlockInfo, readOnly: Boolean, authorId: String?): InlineBlockItem? {
        val items = mutableListOf<FeedItem>()
        val content = info.embeddedBlockData.content as InlineContent? ?: return null
        val actions = info.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions
        // A load-previous item is added only when the actions have a loadPrevious script and the
        // content names a non-empty previous page. The page is written into the params from
        // cloneParams and set back on that same script before it is wrapped; a missing label falls
        // back to an empty label.
        if (actions?.loadPrevious != null && !content.previousPage.isNullOrEmpty()) {
            val loadPrevious: AppScriptInfo? = actions.loadPrevious
            if (loadPrevious != null) {
                val params = loadPrevious.cloneParams()
                params["page"] = content.previousPage
                loadPrevious.params = params
                items.add(LoadPreviousItem(actions.loadPrevious?.label ?: "", loadPrevious))
            }
        }
        // Unlike readComment, this method adds the header and message every time, even when all
        // their fields are null. The header subtitle is the raw time rather than a joined
        // subtitle.
        items.add(
            HeaderItem(
                avatarUrl = content.avatarUrl,
                title = content.titleText,
                subtitle = content.time,
                readOnly = readOnly,
                profile = actions?.feedProfile,
            )
        )
        val message = content.message
        val imageUrl = content.imageUrl
        // Ratios of 1 or less fall back to a square image.
        val aspectRatio = (content.imageAspectRatio.toDouble().takeIf { it > 1.0 } ?: 1.0).toFloat()
        val videoUrl = content.videoUrl
        val videoId = content.videoId
        val links = (content.links ?: emptyList()).map { link ->
            LinkItem(
                link.label,
                link.startIndex,
                actions?.links?.let { template ->
                    AppScriptInfo.Companion.clone(template).also { script ->
                        val params = (script.params ?: emptyMap()).toMutableMap()
                        params["text"] = link.label
                        link.metadata?.let { params["metadata"] = it }
                        script.params = params
                    }
                },
            )
        }
        items.add(
            MessageItem(
                text = message,
                imageUrl = imageUrl,
                aspectRatio = aspectRatio,
                videoUrl = videoUrl,
                videoId = videoId,
                links = links,
            )
        )
        // Footer items need actions. Without actions, only the header, the message, an optional
        // load-previous item and the nested blocks remain.
        if (actions != null) {
            items.addAll(footerBlockItems(actions))
            items.addAll(footerActionItems(actions))
        }
        items.addAll(content.inlineBlocks.mapNotNull { collectInline(it, readOnly, it.authorId) })
        // The items are wrapped with the block's id, the readOnly flag and the author id supplied
        // by the caller.
        return InlineBlockItem(items.asSequence(), info.id, null, readOnly, authorId)
    }

    /**
     * Returns null when no contextual menu is configured. Otherwise each menu action becomes an
     * option whose AppScriptInfo is built from that action's path and params.
     */
    private fun contextualMenuItem(actions: MultipleActionBlockData<*>.Actions): ContextualMenuItem? {
        val menu = actions.feedContextualMenu ?: return null
        val options = menu.actions.map {
            ContextualMenuItem.Option(it.label, AppScriptInfo.Companion.fromPathAndParams(it.path, it.params))
        }
        return ContextualMenuItem(options, menu.iconUrl, menu.dismissLabel)
    }

    /**
     * Returns null only when both the icon URL and the text are null or empty. An icon alone still
     * yields an item with the text left as given, and the item also carries the actions'
     * supplementary script.
     */
    private fun supplementaryItem(content: TopLevelFeedContent, actions: MultipleActionBlockData<*>.Actions): SupplementaryItem? {
        if (content.supplementaryIconUrl.isNullOrEmpty() && content.supplementaryText.isNullOrEmpty()) {
            return null
        }
        val iconUrl = content.supplementaryIconUrl
        val text = content.supplementaryText
        return SupplementaryItem(text, iconUrl, actions.supplementary)
    }

    /**
     * Missing attachments give an empty list. Each attachment keeps its title, subtitle, icon and
     * action.
     */
    private fun attachmentItems(content: TopLevelFeedContent): List<AttachmentItem> =
        (content.attachments ?: emptyList()).map { AttachmentItem(it.title, it.subtitle, it.iconUrl, it.action) }

    /**
     * An absent or empty moderator list yields null rather than an empty wrapper, so the callers
     * add no moderator item.
     */
    private fun moderatorActionsItem(actions: MultipleActionBlockData<*>.Actions): ModeratorActionsItem? =
        (actions.moderatorActions ?: emptyList())
            .map { ModeratorAction(it.label, it.iconUrl, it.isSelected, it.action) }
            .takeIf { it.isNotEmpty() }
            ?.let { ModeratorActionsItem(it) }

    /**
     * Both footer helpers read from feedToolbarActions, and a missing toolbar or list gives an
     * empty list. Block entries and action entries map to the same FooterAction type under
     * different aliases.
     */
    private fun footerBlockItems(actions: MultipleActionBlockData<*>.Actions): List<FooterBlockItem> =
        (actions.feedToolbarActions?.footerBlock ?: emptyList()).map { FooterBlockItem(it.label, it.iconUrl, it.action) }

    private fun footerActionItems(actions: MultipleActionBlockData<*>.Actions): List<FooterActionItem> =
        (actions.feedToolbarActions?.footerActions ?: emptyList()).map { FooterActionItem(it.label, it.iconUrl, it.action) }
}
