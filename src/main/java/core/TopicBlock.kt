/*
 * Holds one topic block's elements as an immutable payload and answers each edit with a new copy,
 * leaving the receiver untouched. Element edits find the first element containing the target id
 * and replace or drop it. applyChange on the block's own id rebuilds elements from
 * Jackson-converted input, and any other id is forwarded to every element. Each edit turns the
 * sequence into a list, changes it and wraps it back with asSequence, so data stays re-iterable. A
 * companion helper produces the property key used in applyChange by resolving helper classes at
 * runtime and invoking them reflectively.
 */
package core

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.TopicContent
import o.ClassResolver
import app.BlockMapper as BlockElementFactory
import o.DataEntry as BlockElement
import o.DataPayload
import o.DecodeState as IndexHolder

/**
 * shouldShowUserInitials is handed to the element factory on both inline and topic rebuilds, so it
 * shapes every element this block creates.
 */
data class TopicBlock(
    override val id: String,
    override val data: Sequence<BlockElement>,
    override val theme: JsonNode,
    val blockAction: AppScriptInfo?,
    private val shouldShowUserInitials: Boolean
) : DataPayload(id, data, theme) {

    /**
     * Returns the same instance when any element already contains id, so repeated inserts of one
     * inline block are idempotent; only an InlineBlockInfo extra can add anything, and it is
     * appended after the existing elements.
     */
    override fun addInlineElement(id: String, extra: Any): DataPayload {
        // Check if we already have data with this ID
        if (data.any { it.containsElement(id) }) {
            return this
        }

        // If extra is an InlineBlockInfo, create data from inline block
        return if (extra is InlineBlockInfo) {
            val inlineData = BlockElementFactory.collectInline(
                extra,
                shouldShowUserInitials,
                extra.authorId
            )

            // collectInline may yield null, in which case the block stays as it is.
            if (inlineData != null) {
                val mutableData = data.toMutableList()
                mutableData.add(inlineData)
                copy(data = mutableData.asSequence())
            } else {
                this
            }
        } else {
            this
        }
    }

    override fun applyChange(elementId: String, value: Any?, actionsValue: Any?, mapper: ObjectMapper): DataPayload {
        if (id == elementId) {
            // A null value fails at the !! inside runCatching, so content becomes null instead of
            // throwing and is passed to readTopic as null.
            val content = runCatching {
                mapper.convertValue(value!!, object : TypeReference<TopicContent>() {})
            }.getOrNull()
            val actionData = runCatching {
                val offset = 5 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val length = PointF.length(0.0f, 0.0f)
                val size = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 7
                val key = (8998 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                val out = arrayOfNulls<Any>(1)
                // The decoded text becomes the single map key under which actionsValue is wrapped,
                // so the converted MultipleActionBlockData reads actionsValue as that one
                // property.
                decrypt(offset, size, key, out)
                mapper.convertValue(
                    mapOf((out[0] as String).intern() to actionsValue),
                    object : TypeReference<MultipleActionBlockData<TopicContent>>() {}
                )
            }.getOrNull()
            // Any failure while converting the actions leaves the whole block unchanged, even when
            // content was parsed.
            if (actionData == null) {
                return this
            }
            // Elements built from the new actions replace the ones they already cover
            val newElements = BlockElementFactory.readTopic(content, actionData.actions, shouldShowUserInitials)
            val newIds = newElements.map { it.id }
            val mutableData = data.toMutableList()
            // For data [a, b, c] and new elements [b', d], b is removed and the result is [a, c,
            // b', d], so replaced elements move to the end.
            mutableData.removeAll { existing -> existing.id in newIds }
            mutableData.addAll(newElements)
            return copy(data = mutableData.asSequence())
        }
        // Other ids are offered to every element, each one deciding through withChange whether it
        // is affected.
        return copy(data = data.map { it.withChange(elementId, value, actionsValue) })
    }

    override fun removeElement(elementId: String): DataPayload {
        // Only the first element containing elementId is touched; when none matches, indexOfFirst
        // gives -1, takeIf turns it into null and this is returned.
        return data.indexOfFirst { it.containsElement(elementId) }
            .takeIf { it >= 0 }
            ?.let { index ->
                val mutableData = data.toMutableList()
                val updated = data.elementAt(index).withoutElement(elementId)
                // A null from withoutElement removes the whole element at index; otherwise the
                // returned element keeps the same position.
                if (updated == null) {
                    mutableData.removeAt(index)
                } else {
                    mutableData[index] = updated
                }
                copy(data = mutableData.asSequence())
            } ?: this
    }

    override fun updateElement(elementId: String, value: Any): DataPayload {
        return data.indexOfFirst { it.containsElement(elementId) }
            .takeIf { it >= 0 }
            ?.let { index ->
                val mutableData = data.toMutableList()
                // Only the first matching element is replaced; siblings and order stay as they
                // were.
                mutableData[index] = data.elementAt(index).withValue(value, elementId)
                copy(data = mutableData.asSequence())
            } ?: this
    }

    companion object {
        @JvmField
        val methodNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val methodNameSeed: Int = 89

        /**
         * Passed as the third argument to the second resolved method for every position, so all
         * positions share it.
         */
        private val cipherKey: Long = 7651424610493792592L
        private val cipherData: CharArray = charArrayOf()

        // Decodes a string from cipherData through reflective helpers; the result is stored in out[0]
        private fun decrypt(offset: Int, length: Int, key: Char, out: Array<Any?>) {
            // holder.index is the loop counter, but neither loop increments it directly; it moves
            // only through the reflective call that receives holder twice, so each loop ends only
            // when that call advances it.
            val holder = IndexHolder()
            val values = LongArray(length)
            holder.index = 0
            while (holder.index < length) {
                val position = holder.index
                // Reads length chars starting at offset, so offset + length must stay within
                // cipherData.
                val encoded = cipherData[offset + holder.index]
                val mixed = try {
                    val resolved = ClassResolver.resolve(
                        38 - TextUtils.indexOf("", ""),
                        549 - TextUtils.indexOf("", '0', 0),
                        ((Process.myTid() shr 22) + 20413).toChar()
                    ) as Class<*>
                    val b: Byte = 0
                    val b1: Byte = b
                    resolved.getMethod(decodeName(b.toInt(), b1.toShort(), b1.toInt()), Int::class.javaPrimitiveType)
                        .invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the invoked method, so the cause is
                    // rethrown to surface the original failure instead of the wrapper.
                    throw e.cause ?: e
                }
                val index = holder.index.toLong()
                val mixKey = cipherKey
                // Each position's value is computed from the first step's result, the position,
                // cipherKey and key, in that argument order.
                val decoded = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = key.code
                    args[2] = mixKey
                    args[1] = index
                    args[0] = mixed
                    val uptimeMillis = SystemClock.uptimeMillis()
                    (ClassResolver.resolve(
                        35 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                        1392 - KeyEvent.getDeadChar(0, 0),
                        Color.alpha(0).toChar()
                    ) as Class<*>)
                        .getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // position was captured before the holder call below, so the slot written matches
                // the char that was read even after index moves.
                values[position] = decoded
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = holder
                    args[0] = holder
                    val resolved = ClassResolver.resolve(
                        3 - ExpandableListView.getPackedPositionGroup(0L),
                        TextUtils.getOffsetAfter("", 0) + 1194,
                        (32660 - TextUtils.indexOf("", "")).toChar()
                    ) as Class<*>
                    // methodNameSeed and 7 is 1, so decodeName is called here with start 1 and
                    // both seeds 0, while the first lookup uses start 0.
                    val b = (methodNameSeed and 7).toByte()
                    val b1 = (b - 1).toByte()
                    resolved.getMethod(decodeName(b.toInt(), b1.toShort(), b1.toInt()), Any::class.java, Any::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass narrows each Long to its low 16 bits as a Char, advancing holder
            // through the same reflective call.
            val chars = CharArray(length)
            holder.index = 0
            while (holder.index < length) {
                chars[holder.index] = values[holder.index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = holder
                    args[0] = holder
                    val base = TextUtils.getCapsMode("", 0, 0) + 3
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val resolved = ClassResolver.resolve(
                        base,
                        1195 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                        (MotionEvent.axisFromString("") + 32661).toChar()
                    ) as Class<*>
                    val b = (methodNameSeed and 7).toByte()
                    val b1 = (b - 1).toByte()
                    resolved.getMethod(decodeName(b.toInt(), b1.toShort(), b1.toInt()), Any::class.java, Any::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(chars)
        }

        // Builds a reflective method name from methodNameBytes
        private fun decodeName(start: Int, lengthSeed: Short, indexSeed: Int): String {
            val bytes = methodNameBytes
            var index = 4 - indexSeed * 2
            val size = 1 - lengthSeed * 2
            var value = start + 68
            val result = ByteArray(size)
            val last = size - 1
            var position: Int
            if (bytes == null) {
                value = index + -last
                position = 0
                index++
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    // toByte keeps the low 8 bits of each value, and ISO_8859_1 maps every byte to
                    // the char with that code in 0..255.
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value += -bytes[index]
                index++
            }
        }
    }
}
