package com.prirero.android.homefeed

import app.BlockMapper
import app.InlineBlockItem
import app.MessageItem
import app.TopicItem
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.data.TopicContent
import com.prirero.android.utils.ObjectMapperFactory
import core.TopicBlock
import o.BlockInfoListType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Compose feed's topic (core.TopicBlock as BlockMapper reads it from a block_feed_topic): its replies are found,
 * removed and added by id through their nested entries.
 */
@RunWith(RobolectricTestRunner::class)
class TopicBlockTest {

    private fun reply(id: String, message: String, replies: List<Map<String, Any>> = emptyList()) = mapOf(
        "id" to id, "block_type" to "block_feed_reply",
        "data" to mapOf("content" to mapOf("title" to "Ben", "message" to message, "inline_blocks" to replies), "actions" to mapOf<String, Any>()),
    )

    private fun topic(): BlockInfo<*, *> {
        val block = mapOf(
            "id" to "topic-1", "block_type" to "block_feed_topic",
            "data" to mapOf(
                "content" to mapOf("title" to "Keynote", "description" to "Questions for the keynote",
                    "inline_blocks" to listOf(reply("reply-1", "When does it start?", listOf(reply("reply-2", "At nine"))))),
                "actions" to mapOf<String, Any>(), "theme" to mapOf<String, Any>(),
            ),
        )
        return ObjectMapperFactory.getMapper().convertValue(listOf(block), BlockInfoListType()).single()
    }

    @Test
    fun repliesAreRemovedAndAddedByTheirIds() {
        val info = topic()
        val block = BlockMapper.collectBlock(info, false, emptyList()) as TopicBlock
        val entries = block.data.toList()
        assertEquals("Keynote", (entries[0] as TopicItem).title)
        val reply = entries.filterIsInstance<InlineBlockItem>().single()
        assertEquals("reply-1", reply.id)
        assertTrue(block.data.any { it.containsElement("reply-2") })

        // the nested reply goes, its parent stays with its own header and message
        val withoutNested = block.removeElement("reply-2") as TopicBlock
        val parent = withoutNested.data.filterIsInstance<InlineBlockItem>().single()
        assertEquals(listOf("When does it start?"), parent.items.filterIsInstance<MessageItem>().map { it.text }.toList())
        assertTrue(parent.items.none { it.containsElement("reply-2") })
        // the reply itself goes with all it holds
        val withoutReply = block.removeElement("reply-1") as TopicBlock
        assertTrue(withoutReply.data.none { it is InlineBlockItem })
        assertSame(block, block.removeElement("no-such-entry"))

        // a reply that is shown already is not added twice; one that is not comes back with its own replies
        val inlineInfo = (info.embeddedBlockData.content as TopicContent).inlineBlocks.single()
        assertSame(block, block.addInlineElement("reply-1", inlineInfo))
        val added = (withoutReply.addInlineElement("reply-1", inlineInfo) as TopicBlock).data.filterIsInstance<InlineBlockItem>().single()
        assertTrue(added.containsElement("reply-2"))
    }
}
