package app

import com.prirero.android.models.AppScriptInfo
import java.util.UUID
import o.DataEntry
import o.FeedInfo

/*
 * The entries of a feed post or topic, as BlockMapper reads them from the block (written from its calls). Each entry
 * gets a fresh random id.
 */

/** The author row: avatar, name, the time/company/position line, the channel and the profile action. */
data class HeaderItem(
    val avatarUrl: String?,
    val title: String?,
    val subtitle: String?,
    val channel: FeedInfo? = null,
    val readOnly: Boolean,
    val profile: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString(),
) : DataEntry

/** A link in a message's text: its label, where it starts and the action it runs. */
data class LinkItem(val label: String?, val startIndex: Int, val action: AppScriptInfo?)

/** A post's or reply's message with its image or video; [showFullText] is false for a long text shown folded. */
data class MessageItem(
    val text: String?,
    val showFullText: Boolean = true,
    val imageUrl: String?,
    val aspectRatio: Float,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<LinkItem>,
    override val id: String = UUID.randomUUID().toString(),
) : DataEntry

/** A topic's title, description, channel, time and media; [blockAction] runs when the topic is tapped. */
data class TopicItem(
    val title: String?,
    val description: String?,
    val channel: FeedInfo?,
    val showFullText: Boolean,
    val time: String?,
    val imageUrl: String?,
    val aspectRatio: Float,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<LinkItem>,
    val blockAction: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString(),
) : DataEntry

/** An attached file or link of a post. */
data class AttachmentItem(
    val title: String?,
    val subtitle: String?,
    val iconUrl: String?,
    val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString(),
) : DataEntry

/** A post's menu (block, report …): its options, its icon and the label that closes it. */
data class ContextualMenuItem(
    val options: List<Option>,
    val iconUrl: String?,
    val dismissLabel: String?,
    override val id: String = UUID.randomUUID().toString(),
) : DataEntry {
    data class Option(val label: String?, val action: AppScriptInfo)
}

/** The row that loads a reply thread's earlier replies. */
data class LoadPreviousItem(
    val label: String,
    val action: AppScriptInfo,
    override val id: String = UUID.randomUUID().toString(),
) : DataEntry

/**
 * A reply shown inside a post, with its own entries (header, message, footer, its own replies); it is found, changed
 * and removed through them.
 */
data class InlineBlockItem(
    val items: Sequence<DataEntry>,
    override val id: String,
    val action: AppScriptInfo?,
    val readOnly: Boolean,
    val authorId: String?,
) : DataEntry {

    override fun containsElement(id: String): Boolean = this.id == id || items.any { it.containsElement(id) }

    override fun withChange(elementId: String, value: Any?, actionsValue: Any?): DataEntry =
        copy(items = items.map { it.withChange(elementId, value, actionsValue) }.toList().asSequence())

    override fun withoutElement(elementId: String): DataEntry? =
        if (id == elementId) null else copy(items = items.mapNotNull { it.withoutElement(elementId) }.toList().asSequence())

    override fun withValue(value: Any, elementId: String): DataEntry =
        copy(items = items.map { if (it.containsElement(elementId)) it.withValue(value, elementId) else it }.toList().asSequence())
}
