/*
 * Wraps a downstream collector so each upstream value is parsed from a JSON string into a list of
 * maps and passed on, but only after a check step runs first. The check reads two cached values
 * from static fields of classes found by reflection. It refreshes them when a stored timestamp
 * marks them stale, then compares their first elements. Class, method and field names for the
 * reflection are built at run time by three private decoders that read the companion's byte arrays
 * and key. A refresh writes the results field before the timestamp field.
 */
package com.prirero.android.fragments.conversation

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.CipherState as CharDecoderState
import o.ClassResolver
import o.DirectExecutor as MismatchReport
import com.prirero.android.utils.ObjectMapperFactory

/**
 * Generic in T, but emit casts every value to String, so a value of any other type fails with a
 * ClassCastException before anything reaches the downstream collector.
 */
class ConversationNavFragmentCollector<T>(private val collector: FlowCollector<List<Map<String, Any?>>?>,
                                                            private val reference: TypeReference<List<Map<String, Any?>>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Cached pair of check values, recomputed when the stored timestamp is unset or older than 2046
        run check@{
            // The same key decodes the field name both when the timestamp is read and when it is
            // written back, so the two sides always use the same field.
            val timestampKey: Byte = 26
            // Any failure while resolving or reading is replaced by a RuntimeException with no
            // cause, so the original error never reaches callers.
            val stale: Boolean = try {
                val holder = ClassResolver.resolve(TextUtils.getOffsetAfter("", 0) + 29, Color.blue(0) + 129,
                        ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 3276).toChar()) as Class<*>
                val timestamp = holder.getField(decodeBytes(timestampKey.toShort(), encodedBytes[6].toShort(), encodedBytes[18])).getLong(null)
                // -1 acts as "never set" and forces a refresh on first use.
                if (timestamp == -1L) {
                    true
                } else {
                    val timeClassName = arrayOfNulls<Any>(1)
                    decodeChars((ViewConfiguration.getEdgeSlop() shr 16) + 52937, charArrayOf(), timeClassName)
                    val timeClass = Class.forName(timeClassName[0] as String)
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val timeMethodName = arrayOfNulls<Any>(1)
                    decodeChars(41201 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1), charArrayOf(), timeMethodName)
                    // The current time comes from a decoded no-argument static method. For
                    // example, a stored 1000 against a current 3047 gives 3046 < 3047, which is
                    // stale, while a current 3046 is not.
                    timestamp + 2046L < timeClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val results: Array<Any?>
            if (!stale) {
                val holder = ClassResolver.resolve(View.resolveSize(0, 0) + 29, Color.argb(0, 0, 0, 0) + 129,
                        (3276 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()) as Class<*>
                val bytes = encodedBytes
                // Reuses the array held in the static field, whose name is decoded with the same
                // arguments the refresh path uses to store it.
                results = holder.getField(decodeBytes((-bytes[18]).toByte().toShort(), bytes[18].toShort(), bytes[6])).get(null) as Array<Any?>
            } else {
                val contextClassName = arrayOfNulls<Any>(1)
                decodeChars(37171 - AndroidCharacter.getMirror('0').code, charArrayOf(), contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeChars(Color.red(0) + 14591, charArrayOf(), contextMethodName)
                // The decoded static method returns a Context or null, and its application context
                // is preferred when present.
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // With no context the comparison is skipped entirely, and emit goes straight
                    // to parsing.
                    return@check
                }

                val hash: Int = try {
                    // The collector itself is the single argument to the decoded static method,
                    // whose Int result feeds the refresh call below.
                    val args = arrayOf<Any?>(this)
                    val classSeed = (-lookupBytes[5]).toByte()
                    val classLength = (classSeed - 1).toByte()
                    val className = arrayOfNulls<Any>(1)
                    decodeName(classSeed, classLength.toInt(), classLength.toInt(), className)
                    val hashClass = Class.forName(className[0] as String)
                    val methodSeed = (lookupBytes[5] + 1).toByte()
                    val methodOffset = (-lookupBytes[5]).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeName(methodSeed, methodSeed.toInt(), methodOffset.toInt(), methodName)
                    hashClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflection wraps thrown errors, so the cause is rethrown to surface the
                    // invoked method's own exception.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                // A static method taking (Context, int) returns the array that becomes the new
                // cache.
                results = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = hash
                    args[0] = context
                    val first = 28 - TextUtils.indexOf("", '0', 0, 0)
                    val second = (ViewConfiguration.getScrollBarSize() shr 8) + 129
                    val elapsed = SystemClock.elapsedRealtimeNanos()
                    (ClassResolver.resolve(first, second,
                            (3277 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toChar()) as Class<*>)
                            .getMethod(decodeBytes((-encodedBytes[18]).toByte().toShort(), encodedBytes[18].toShort(), encodedBytes[6]),
                                    Context::class.java, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                val first = 29 - (ViewConfiguration.getTapTimeout() shr 16)
                val complexToFloat = TypedValue.complexToFloat(0)
                val resultsHolder = ClassResolver.resolve(first,
                        (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 129,
                        (3276 - View.resolveSizeAndState(0, 0, 0)).toChar()) as Class<*>
                val bytes = encodedBytes
                // Results are stored before the timestamp, so the timestamp only advances once the
                // new results are in place.
                resultsHolder.getField(decodeBytes((-bytes[18]).toByte().toShort(), bytes[18].toShort(), bytes[6])).set(null, results)

                val now: Long = try {
                    val timeClassName = arrayOfNulls<Any>(1)
                    decodeChars(52936 - TextUtils.indexOf("", '0', 0, 0), charArrayOf(), timeClassName)
                    val timeClass = Class.forName(timeClassName[0] as String)
                    val timeMethodName = arrayOfNulls<Any>(1)
                    decodeChars(41200 - TextUtils.indexOf("", '0', 0, 0), charArrayOf(), timeMethodName)
                    timeClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampHolder = ClassResolver.resolve(29 - TextUtils.getOffsetBefore("", 0),
                        android.os.Process.getGidForName("") + 130,
                        (TextUtils.indexOf("", "", 0) + 3276).toChar()) as Class<*>
                val stampBytes = encodedBytes
                // Records the current time under the field name read at the start, so later emits
                // reuse the cached results until 2046 has passed.
                timestampHolder.getField(decodeBytes(timestampKey.toShort(), stampBytes[6].toShort(), stampBytes[18])).set(null, now)
            }

            // A mismatch between the two cached values ends in a crash
            val second = (results[1] as IntArray)[0]
            // Both entries must be IntArray with at least one element, otherwise a
            // ClassCastException or an index error is thrown here.
            val first = (results[0] as IntArray)[0]
            if (first != second) {
                // Both values and 4 are handed to MismatchReport before the crash is forced.
                MismatchReport(first, second, 4)
                val values = IntArray(first)
                val last = first - 1
                values[last] = 1
                // first * last multiplies two consecutive integers, which is always even, so the
                // index is always -1 and the access throws before Toast runs; for example, first 5
                // gives 5*4%2-1 = -1. A first of 0 already throws at values[last], and a negative
                // first throws in IntArray.
                Toast.makeText(null, values[first * last % 2 - 1], 1).show()
            }
        }
        // Reached after the check finishes or is skipped; the downstream receives whatever Jackson
        // builds for the given type reference.
        collector.emit(ObjectMapperFactory.getMapper().readValue(value as String, reference))
    }

    // Builds a string from encodedBytes, each byte adding to the running value
    private fun decodeBytes(start: Short, length: Short, seed: Byte): String {
        // The first output byte is 82 - 17*seed, and each later byte adds the next source byte
        // plus 2, wrapping to byte range.
        var value = 82 - seed * 17
        val source = encodedBytes
        // The index is advanced before each read, so reading starts at source[start + 5].
        var index = start + 4
        // Output length is 31 - 3*length; for example, length 2 gives 25 bytes, each mapped to one
        // ISO-8859-1 char.
        val size = 31 - length * 3
        val bytes = ByteArray(size)
        var position = -1
        val last = size - 1
        if (source == null) {
            value = last + index + 2
            position = -1
        }
        while (true) {
            position++
            bytes[position] = value.toByte()
            index++
            if (position == last) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            value = value + source[index] + 2
        }
    }

    // XOR-decodes the given characters with the key and the stored long
    private fun decodeChars(key: Int, chars: CharArray, out: Array<Any?>) {
        // The state object holds the key and the loop index shared by both passes.
        val state = CharDecoderState()
        state.key = key
        val length = chars.size
        val mixed = LongArray(length)
        state.index = 0
        while (state.index < chars.size) {
            // Each char is XORed with index*key and with iconKey XOR a fixed constant; the later
            // toInt().toChar() keeps the low 16 bits, so output length equals input length.
            mixed[state.index] = chars[state.index].code.toLong() xor (state.index.toLong() * state.key) xor
                    (iconKey xor 0xF169BBF80F9BA04FuL.toLong())
            state.index++
        }
        val decoded = CharArray(length)
        state.index = 0
        while (state.index < chars.size) {
            decoded[state.index] = mixed[state.index].toInt().toChar()
            state.index++
        }
        out[0] = String(decoded)
    }

    // Builds a string from lookupBytes, each byte adding to the running value
    private fun decodeName(seed: Byte, length: Int, offset: Int, out: Array<Any?>) {
        // Output length is 16 - 3*length: length 5 gives 1 byte, while 6 or more makes a negative
        // size and throws.
        val size = 16 - length * 3
        // Unlike decodeBytes, the byte at seed*15 + 4 is read before the index advances, so it is
        // the first one used.
        var index = seed * 15 + 4
        // The first output byte is 106 - offset, and each later byte adds the next source byte
        // plus 2.
        var value = 106 - offset
        val source = lookupBytes
        val bytes = ByteArray(size)
        var position = -1
        val last = size - 1
        if (source == null) {
            value = index++ + last + 2
        }
        while (true) {
            position++
            bytes[position] = value.toByte()
            if (position == last) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            val next = source[index]
            index++
            value = value + next + 2
        }
    }

    companion object {
        const val keyIndex: Int = 140
        const val writeKey: Int = 16
        /**
         * Source bytes for decodeName, and emit also reads one of them to derive its seeds.
         */
        private var lookupBytes: ByteArray = byteArrayOf()
        @JvmField
        val encodedBytes: ByteArray = byteArrayOf()
        /**
         * XORed into every char decodeChars produces.
         */
        private var iconKey: Long = -3326825296506999111L
    }
}
