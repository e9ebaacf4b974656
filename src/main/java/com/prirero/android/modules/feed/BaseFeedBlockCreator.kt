/*
 * Rebuilds a feed block's inner block list when reload events arrive, and gives subclasses shared
 * helpers for footer actions, dividers and text sizes. The receiver from getBlockReloadReceiver
 * sends document changes and plain notifications to onReloadTriggered. It sends notification
 * payloads to onNotificationData, which edits the inline blocks of blockContent or merges updates
 * into the content and actions. Subclasses supply createInnerBlocks, which runs directly after a
 * successful insert or remove and is also posted to the block view after every payload. The
 * companion holds the shared mapper and the string decoder used for one update key.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.block.actions
import com.prirero.android.models.block.blockContent
import com.prirero.android.models.block.id
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.feed.data.BaseFeedContent
import com.prirero.android.modules.feed.data.FeedToolbarActions
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import o.Logger as AppLog
import o.CipherState
import o.ClassResolver
import common.DefaultAppReloadReceiver
import java.io.IOException

abstract class BaseFeedBlockCreator<C : BaseFeedContent, H : BlockCreator.BlockViewHolder> : NewBlockCreator<C, H>() {
    override fun getReloadTriggers(): ReloadTriggers {
        // blockInfo must be set before triggers are read, or the !! throws; a non-null reloadOn
        // overrides the parent's triggers.
        val blockReloadInfo = blockInfo!!
        return if (blockReloadInfo.reloadOn != null) {
            ReloadTriggers(blockReloadInfo.reloadOn)
        } else {
            // The parent's triggers must be non-null here too, or the !! throws.
            super.getReloadTriggers()!!
        }
    }

    override fun getBlockReloadReceiver(): BaseAppReloadReceiver {
        // Each override here only forwards to this block creator, so the receiver holds no state
        // of its own.
        return object : DefaultAppReloadReceiver() {
            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) = onReloadTriggered()
            override fun onNotify() = onReloadTriggered()

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@BaseFeedBlockCreator.onNotificationData(notificationType, notificationData)
                // The edit above runs on the calling thread first; View.post then queues the
                // rebuild on the view's thread, so the rebuild sees the edited list.
                viewHolder.blockView.post { createInnerBlocks() }
            }
        }
    }

    /**
     * Only three type strings are handled, and any other type does nothing. succeeded is set only
     * by insert and remove, so those two rebuild inner blocks at the end; update calls
     * setupBlockView instead and leaves succeeded false.
     */
    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
        var succeeded = false
        when (notificationType) {
            "blocks:insert" -> {
                // Insert applies only when target equals this block's id, ignoring case.
                if (id.equals(notificationData["target"] as String?, ignoreCase = true)) {
                    // The payload is converted by the shared mapper, and equality of
                    // InlineBlockInfo decides duplicates: inserting the same block twice keeps one
                    // copy but still sets succeeded both times.
                    val block = objectMapper.convertValue(notificationData["block"], InlineBlockInfo::class.java)
                    if (!blockContent!!.inlineBlocks.contains(block)) {
                        blockContent!!.inlineBlocks.add(block)
                    }
                    succeeded = true
                }
            }
            "blocks:remove" -> {
                // Remove does not compare target with this block's id; it searches the inline
                // blocks and removes only the first whose id matches, ignoring case. With no
                // match, index is -1 and nothing is rebuilt.
                val target = notificationData["target"] as String?
                val index = blockContent!!.inlineBlocks.withIndex().indexOfFirst({ input -> input.value.id.equals(target, ignoreCase = true) })
                if (index != -1) {
                    blockContent!!.inlineBlocks.removeAt(index)
                    succeeded = true
                }
            }
            "blocks:update" -> {
                if (id.equals(notificationData["target"] as String?, ignoreCase = true)) {
                    // updates must be a map, or the cast throws; the content entry and the entry
                    // under the decoded key are both optional.
                    val updates = notificationData["updates"] as Map<String, Any?>
                    val contentUpdates = updates["content"] as Map<String, Any?>?
                    val actionsKey = arrayOfNulls<Any>(1)
                    // decodeString writes its result into the one-slot array, and that string is
                    // the key for the map merged into actions.
                    decodeString(7, 91.toByte(), charArrayOf(), actionsKey)
                    val actionUpdates = updates[(actionsKey[0] as String).intern()] as Map<String, Any?>?
                    var updateSuccess = true
                    if (contentUpdates != null) {
                        try {
                            // readerForUpdating merges the map's fields into the existing
                            // blockContent object rather than building a new one; the map is first
                            // written to JSON bytes so Jackson can read it back.
                            objectMapper.readerForUpdating(blockContent).readValue<Any>(
                                    objectMapper.writeValueAsBytes(contentUpdates))
                        } catch (e: IOException) {
                            // A failed content merge is logged and blocks setupBlockView, but the
                            // actions merge is still attempted.
                            AppLog.e(javaClass.toString(), "Parsing failed onUpdate")
                            updateSuccess = false
                        }

                    }
                    if (actionUpdates != null) {
                        try {
                            objectMapper.readerForUpdating(actions).readValue<Any>(objectMapper.writeValueAsBytes(actionUpdates))
                        } catch (e: IOException) {
                            AppLog.e(javaClass.toString(), "Parsing failed onUpdate")
                            updateSuccess = false
                        }

                    }
                    // If neither map is present, updateSuccess stays true and setupBlockView still
                    // runs.
                    if (updateSuccess) {
                        setupBlockView()
                    }
                }
            }
        }
        if (succeeded) {
            createInnerBlocks()
        }
    }

    protected abstract fun createInnerBlocks()

    /**
     * Picks one list in priority order: footerActions, then footerBlock, then leftActions. If
     * footerActions is empty and footerBlock holds two buttons, those two are returned; if both
     * are empty, leftActions is returned even when it is empty too.
     */
    internal fun getFooterActionList(multipleBlockDataActions: MultipleActionBlockData<*>.Actions): List<AppScriptButton> {
        val actions = multipleBlockDataActions.feedToolbarActions
        return if (hasFooterActions(actions)) {
            actions.footerActions
        } else if (hasBlockActions(actions)) {
            actions.footerBlock
        } else {
            multipleBlockDataActions.leftActions
        }
    }

    internal fun hasFooterActions(feedToolbarActions: FeedToolbarActions): Boolean {
        return !feedToolbarActions.footerActions.isEmpty()
    }

    internal fun hasBlockActions(feedToolbarActions: FeedToolbarActions): Boolean {
        return !feedToolbarActions.footerBlock.isEmpty()
    }

    internal fun hasLeftActions(feedActions: MultipleActionBlockData<C>.Actions): Boolean {
        return !feedActions.leftActions.isEmpty()
    }

    internal fun hasRightActions(feedActions: MultipleActionBlockData<C>.Actions): Boolean {
        return !feedActions.rightActions.isEmpty()
    }

    internal fun cleanActionsContainer(actionsContainer: ViewGroup) {
        actionsContainer.removeAllViews()
    }

    /**
     * GONE takes the container out of layout entirely, so an empty action row leaves no gap.
     */
    internal fun showOrHideActionContainer(actions: List<*>, actionsContainer: ViewGroup) {
        if (isActionListEmpty(actions)) {
            actionsContainer.visibility = View.GONE
        } else {
            actionsContainer.visibility = View.VISIBLE
        }
    }

    internal fun isActionListEmpty(actions: List<*>): Boolean {
        return actions.isEmpty()
    }

    // Inner blocks are split by a one pixel line.
    internal fun addDivider(container: ViewGroup) {
        container.addView(View(container.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            // The colour is black with alpha 0x1F, about 12 percent opacity.
            setBackgroundColor(0x1F000000)
        })
    }

    /**
     * getDimension returns the resource value already scaled to pixels for the current display.
     */
    internal fun getFooterToolbarTextSize(context: Context): Float {
        return context.resources.getDimension(2131165869)
    }

    internal fun getFooterBlockTextSize(context: Context): Float {
        return context.resources.getDimension(2131165868)
    }

    companion object {

        /**
         * One mapper is shared by every instance of every subclass through the companion.
         */
        private val objectMapper = ObjectMapperFactory.getMapper()

        /**
         * buildMethodName reads these bytes as running additions, starting from index 4.
         */
        @JvmField
        val methodNameDeltas = byteArrayOf()

        /**
         * Both values feed decodeString, and each is passed through mapCipherChar before use.
         */
        private val cipherAlphabet: CharArray? = charArrayOf()
        private val cipherKey = '\ud43a'

        // Maps a cipher character through the reflectively resolved helper.
        private fun mapCipherChar(value: Char): Char {
            try {
                val mapperClass = ClassResolver.resolve(37, 383, '\ud7f5') as Class<*>
                return mapperClass.getMethod(buildMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                        .invoke(null, value.code) as Char
            } catch (e: Throwable) {
                // The reflective call wraps the helper's exceptions, so the cause is rethrown to
                // let callers see the helper's own exception.
                throw e.cause ?: e
            }
        }

        // Decodes an encoded string with a pair substitution over the remapped alphabet, then unmasks each char.
        private fun decodeString(length: Int, offset: Byte, data: CharArray, result: Array<Any?>) {
            val state = CipherState()
            // When the alphabet is non-null, every char is remapped first; the mapped key char's
            // code becomes keySize, the width of the grid the pairs are looked up in.
            var alphabet = cipherAlphabet
            if (alphabet != null) {
                val mapped = CharArray(alphabet.size)
                for (index in alphabet.indices) {
                    mapped[index] = mapCipherChar(alphabet[index])
                }
                alphabet = mapped
            }
            val key = mapCipherChar(cipherKey)
            val keySize = key.code
            val decoded = CharArray(length)
            val pairedLength: Int
            // An odd length leaves the last char without a partner, so it is only shifted down by
            // offset: length 7 gives pairs at indices 0 to 5, and index 6 is handled here.
            if (length % 2 != 0) {
                pairedLength = length - 1
                decoded[pairedLength] = (data[pairedLength].code - offset).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    state.first = data[state.index]
                    state.second = data[state.index + 1]
                    // A pair of equal chars skips the grid lookup, and both chars are only shifted
                    // down by offset.
                    if (state.first == state.second) {
                        decoded[state.index] = (state.first.code - offset).toChar()
                        decoded[state.index + 1] = (state.second.code - offset).toChar()
                    } else {
                        // Code c sits at row c / keySize and column c % keySize. secondColumn is
                        // not computed here; the reflected helper receives the state object.
                        state.firstRow = state.first.code / keySize
                        state.firstColumn = state.first.code % keySize
                        state.secondRow = state.second.code / keySize
                        val marker = try {
                            val helperClass = ClassResolver.resolve(62, 1262, '\u0000') as Class<*>
                            helperClass.getMethod("", Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java).invoke(null, state, state, keySize, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // When the helper's result equals secondColumn, a second helper updates
                        // the state and the second row steps back one; otherwise the same-row and
                        // swap cases below apply.
                        if (marker == state.secondColumn) {
                            try {
                                val helperClass = ClassResolver.resolve(3, 1256, '\u22ad') as Class<*>
                                helperClass.getMethod(buildMethodName(0, 1, 0), Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                        .invoke(null, state, state, keySize, keySize)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            state.secondRow = (state.secondRow + keySize - 1) % keySize
                            decoded[state.index] = alphabet!![state.firstRow * keySize + state.firstColumn]
                            decoded[state.index + 1] = alphabet[state.secondRow * keySize + state.secondColumn]
                        } else if (state.firstRow == state.secondRow) {
                            // Adding keySize before subtracting keeps the result non-negative, so
                            // with keySize 5, column 0 wraps to 4.
                            state.firstColumn = (state.firstColumn + keySize - 1) % keySize
                            state.secondColumn = (state.secondColumn + keySize - 1) % keySize
                            decoded[state.index] = alphabet!![state.firstRow * keySize + state.firstColumn]
                            decoded[state.index + 1] = alphabet[state.secondRow * keySize + state.secondColumn]
                        } else {
                            // The two chars are on different rows here, so each keeps its own row
                            // and takes the other's column.
                            decoded[state.index] = alphabet!![state.firstRow * keySize + state.secondColumn]
                            decoded[state.index + 1] = alphabet[state.secondRow * keySize + state.firstColumn]
                        }
                    }
                    state.index += 2
                }
            }
            for (index in 0 until length) {
                // Every char, including the unpaired last one and equal pairs, gets the same XOR
                // as the final step.
                decoded[index] = (decoded[index].code xor 0x359a).toChar()
            }
            result[0] = String(decoded)
        }

        // Builds a method name from running byte deltas; each byte becomes one char.
        private fun buildMethodName(lengthSeed: Int, valueSeed: Int, positionSeed: Int): String {
            // With seeds (0, 0, 0), length is 1, value starts at 99 and position at 4, so one byte
            // is written and the method returns before any delta is read; valueSeed 1 starts value
            // at 102 instead.
            val length = 1 - lengthSeed * 2
            var value = valueSeed * 3 + 99
            val deltas = methodNameDeltas
            var position = 4 - positionSeed * 4
            val bytes = ByteArray(length)
            val last = length - 1
            var index = 0
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    // and 0xff widens each byte as unsigned, so bytes above 127 become chars 128
                    // to 255 rather than negative codes.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                index++
                value += deltas[position]
                position++
            }
        }
    }
}
