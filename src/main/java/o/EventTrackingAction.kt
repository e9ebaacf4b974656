/*
 * Records each incoming event on an EventDateUpdater session. It starts the timer, sets the event
 * id and start time, and then reads a tag string from a nav map in the event's navs. That map is
 * looked up under a key deciphered at run time by the companion's read. The session's read() runs
 * only when the tag differs from cellularTag, and writeFinal runs when the constructor flag asks
 * for it. The companion holds the key table, the name bytes, the decipher routine and the shared
 * counters.
 */
package o

import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import org.joda.time.DateTime
import app.EventDateUpdater as EventSession
import o.CipherState as BlockCipherState

internal class EventTrackingAction constructor(
        private val insightsEgg: EventSession,
        private val cellularTag: String,
        private val emitFinalWrite: Boolean
) : (PrireRoEvent) -> Unit {
    /**
     * Every call reaches write(event) on one of its two branches.
     */
    override fun invoke(event: PrireRoEvent) {
        val step = branchCounter + 101
        branchMirror = step % 128
        if ((if (step % 2 == 0) 81 else 87) != 81) {
            write(event)
        } else {
            write(event)
            (null as Array<Any>?)!!.size
        }
        val next = branchMirror + 1
        branchCounter = next % 128
        if ((if (next % 2 != 0) 0 else 1) != 1) {
            (null as Array<Any>?)!!.size
        }
    }

    private fun write(event: PrireRoEvent) {
        var tag = ""
        // The timer starts before the event id and start time are set.
        EventSession.timer(insightsEgg).start(true)
        EventSession.setEventId(insightsEgg, event.eid)
        EventSession.setStartTime(insightsEgg, DateTime.now())

        val eventNavs = event.allNavs
        // The nav key is stored enciphered and decoded at run time
        val keyLength = (ViewConfiguration.getTapTimeout() shr 16) + 8
        val encodedKey = intArrayOf()
        val decoded = arrayOfNulls<Any>(1)
        read(keyLength, encodedKey, decoded)
        // The deciphered key is interned before the lookup in the event's navs.
        var navValue: Any? = eventNavs[(decoded[0] as java.lang.String).intern()]
        val navMap: Map<*, *>?
        if (navValue != null) {
            // A nav value that is not a Map counts as absent, so navMap ends up null.
            if ((if (navValue !is Map<*, *>) 49 else 53) == 49) {
                val check = branchMirror + 21
                branchCounter = check % 128
                if (check % 2 != 0) {
                    (null as EventTrackingAction?)!!.superHashCode()
                }
                navValue = null
            }
            navMap = navValue as Map<*, *>?
        } else {
            navMap = null
        }

        var tagValue: Any? = null
        // No tag is read when no nav map was found.
        if ((if (navMap != null) 0 else 1) == 0) {
            tagValue = navMap!![""]
        }
        val tagText: String?
        if (tagValue != null) {
            val check = branchCounter + 101
            branchMirror = check % 128
            // A tag that is not a String counts as absent.
            if ((if (tagValue !is String) 1 else 0) == 1) {
                val inner = branchCounter + 45
                branchMirror = inner % 128
                if (inner % 2 == 0) {
                    (null as Array<Any>?)!!.size
                }
                tagValue = null
            }
            tagText = tagValue as String?
        } else {
            tagText = null
        }

        // With no string tag, tag keeps its initial value, and the comparison below uses that.
        if ((if (tagText == null) 1 else 0) != 1) {
            tag = tagText!!
        } else {
            val check = branchMirror + 121
            branchCounter = check % 128
            if (check % 2 != 0) {
                (null as EventTrackingAction?)!!.superHashCode()
            }
        }

        // The session's read() runs only when the tag differs from cellularTag.
        if (tag != cellularTag) {
            EventSession.read()
        }

        // writeFinal runs after the tag check, and only when the action was built with
        // emitFinalWrite true.
        if (emitFinalWrite) {
            EventSession.writeFinal()
        }
    }

    private fun superHashCode(): Int = super.hashCode()

    companion object {
        // The delta bytes that decodeName adds up to build reflective method names.
        @JvmField
        val nameBytes = byteArrayOf()
        const val nameSeed = 166
        private var cipherCounter = 0
        private var cipherMirror = 1
        private var branchCounter = 0
        private var branchMirror = 1
        // Round keys for the decipher routine. When non-null, each entry is first mapped through a
        // reflective static int method.
        private var keyTable: IntArray? = intArrayOf()

        // Deciphers the int blocks of encoded into out[0], cut to length chars
        private fun read(length: Int, encoded: IntArray, out: Array<Any?>) {
            val state = BlockCipherState()
            val block = CharArray(4)
            // Each encoded int yields two chars, so the buffer is twice the size of encoded.
            // length must not exceed it, or the String constructor throws.
            val chars = CharArray(encoded.size shl 1)
            var table = keyTable
            if (table != null) {
                val step = cipherCounter + 9
                cipherMirror = step % 128
                val size = table.size
                val resolved = IntArray(size)
                for (index in 0 until size) {
                    val entry = table[index]
                    val value: Int = try {
                        val args = arrayOf<Any?>(entry)
                        val first = 68 - KeyEvent.normalizeMetaState(0)
                        val second = (ViewConfiguration.getJumpTapTimeout() shr 16) + 1324
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        (ClassResolver.resolve(first, second,
                                (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar()) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    resolved[index] = value
                }
                table = resolved
            }
            // Works on a copy, so the keys used per block never write back into keyTable. A null
            // table here throws.
            val keys = table!!.clone()
            state.index = 0
            val step = cipherCounter + 109
            cipherMirror = step % 128
            // Each pass reads encoded[index] and encoded[index + 1], so encoded needs an even
            // count. This method never changes state.index, so the loop moves on only through the
            // reflective call at the end of each pass.
            while ((if (state.index < encoded.size) 12 else 18) != 18) {
                // Each int is split into a high and a low 16-bit char. For example, 0x00410042
                // gives 0x0041 and 0x0042.
                block[0] = (encoded[state.index] shr 16).toChar()
                block[1] = encoded[state.index].toChar()
                block[2] = (encoded[state.index + 1] shr 16).toChar()
                block[3] = encoded[state.index + 1].toChar()
                // The four chars are joined back into two 32-bit halves, left and right.
                state.left = (block[0].code shl 16) + block[1].code
                state.read = (block[2].code shl 16) + block[3].code
                BlockCipherState.write(keys)
                // Runs sixteen Feistel-style rounds. In each round, left is XORed with that
                // round's key and mixed, a reflective function combines it with the state, and the
                // halves then rotate.
                for (round in 0 until 16) {
                    val roundStep = cipherCounter + 31
                    cipherMirror = roundStep % 128
                    state.left = state.left xor keys[round]
                    val mixed = BlockCipherState.mix(state.left)
                    val value: Int = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = state
                        args[2] = state
                        args[1] = mixed
                        args[0] = state
                        val first = 3 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val cls = ClassResolver.resolve(first,
                                (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 1092,
                                View.combineMeasuredStates(0, 0).toChar()) as Class<*>
                        val b: Byte = 0
                        val b1 = (b + 1).toByte()
                        cls.getMethod(decodeName(b, b1.toInt(), (b1 - 1).toByte().toShort()), Any::class.java,
                                Int::class.javaPrimitiveType, Any::class.java, Any::class.java).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    state.left = state.read
                    state.read = value
                }
                // Undoes the final rotation and whitens with keys[16] and keys[17], so the key
                // array needs at least 18 entries.
                val swap = state.left
                state.left = state.read
                state.read = swap
                state.read = state.read xor keys[16]
                state.left = state.left xor keys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.read ushr 16).toChar()
                block[3] = state.read.toChar()
                BlockCipherState.write(keys)
                // The four plain chars are stored starting at index × 2, matching the two chars
                // taken from each encoded int.
                chars[state.index shl 1] = block[0]
                chars[(state.index shl 1) + 1] = block[1]
                chars[(state.index shl 1) + 2] = block[2]
                chars[(state.index shl 1) + 3] = block[3]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val cls = ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L) + 56,
                            1196 - TextUtils.lastIndexOf("", '0', 0),
                            (22076 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()) as Class<*>
                    val b: Byte = 0
                    val b1 = b
                    cls.getMethod(decodeName(b, b1.toInt(), b1.toShort()), Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // The output is cut to length chars, which drops any padding left in the last block.
            out[0] = String(chars, 0, length)
        }

        // Builds a reflective method name from nameBytes
        private fun decodeName(count: Byte, seed: Int, offset: Short): String {
            val source: ByteArray? = nameBytes
            // The name has count × 2 + 1 chars. A count of 0 gives a single char, built from seed
            // alone, without reading nameBytes.
            val size = count * 2 + 1
            // Reading of nameBytes starts at offset × 4 + 4, and each following char adds the next
            // byte to the running value.
            var position = offset * 4 + 4
            var value = seed * 54 + 65
            val bytes = ByteArray(size)
            val last = size - 1
            var index = 0
            if (source == null) {
                val start = position
                position++
                value = last + start
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    // Masking with 0xff keeps negative bytes in the range 128..255 instead of
                    // sign-extending them.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                index++
                val delta = source!![position]
                position++
                value += delta
            }
        }
    }
}
