/*
 * Loads a BlockInfo list for a flow collector, first running a reflective freshness and
 * consistency check. invoke reads a long stamp from a static field and compares it with a clock
 * method found by name. A stamp of -1 or an expired stamp triggers a refresh. A refresh gets an
 * Int from a looked-up method called with this, uses it to fetch a state array, and stores that
 * array and the current time in static fields. The first ints of state[0] and state[1] must then
 * agree before the loader's source is converted and emitted. The companion helpers build the
 * class, field and method names from numbers and byte tables.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlin.math.sign

import kotlinx.coroutines.flow.FlowCollector

import o.ClassResolver
import o.DecodeState as DecodeCursor

/**
 * loader supplies the raw source and reference fixes the generic target type for Jackson's
 * conversion at the end of invoke.
 */
class BlocksNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x2(
    private val loader: SourceLoader,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // The cached state is refreshed when its stamp is unset or older than the current clock allows.
        val refresh = try {
            // Each resolve argument mixes a platform call with a constant; thread priorities lie
            // in -20..19, so (priority + 20) shr 6 is 0 and the first argument is 29.
            val stampClass = ClassResolver.resolve(
                ((Process.getThreadPriority(0) + 20) shr 6) + 29,
                KeyEvent.getModifierMetaStateMask().toByte() + 130,
                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3276).toChar()
            ) as Class<*>
            // The same table entry is passed as seed, length and offset of buildName, and the same
            // call is reused when the stamp is written back.
            val stampSeed = NAME_BYTES[19]
            val stamp = stampClass.getField(buildName(stampSeed.toShort(), stampSeed.toShort(), stampSeed)).getLong(null)
            // -1 marks a stamp that was never written, so a refresh is forced without asking the
            // clock.
            if (stamp == -1L) {
                true
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                // SystemClock.uptimeMillis() is positive on a running device, so sign adds 1 and
                // decrypt is asked for 22 chars.
                decrypt(SystemClock.uptimeMillis().sign + 21, charArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                // TextUtils.getOffsetAfter on empty text at offset 0 returns 0, so the method name
                // length is 15.
                decrypt(15 - TextUtils.getOffsetAfter("", 0), charArrayOf(), clockMethodName)
                // Stale means more than 1936 clock units since the stamp; for example stamp 1000
                // and clock 3000 gives 2936 < 3000, so refresh is true.
                stamp + 1936L < clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            // Any reflection failure here surfaces as a bare RuntimeException without the original
            // cause.
            throw RuntimeException()
        }

        val state: Array<Any?>
        if (!refresh) {
            // Reuses the array stored by an earlier refresh; the buildName arguments match the
            // write below, so both address the same field.
            state = (ClassResolver.resolve(
                29 - (ViewConfiguration.getPressedStateDuration() shr 16),
                129 - (Process.myTid() shr 22),
                (Color.alpha(0) + 3276).toChar()
            ) as Class<*>).getField(buildName(NAME_BYTES[31].toShort(), 25, 71)).get(null) as Array<Any?>
        } else {
            val checksum = try {
                // The class and method name arguments are all derived from LOOKUP_BYTES[5], so
                // that one entry fixes both names.
                val classSeed = (-LOOKUP_BYTES[5]).toByte()
                val classLength = (LOOKUP_BYTES[5] + 1).toByte()
                val lookupClassName = arrayOfNulls<Any>(1)
                buildLookupName(classSeed.toInt(), 14, classLength.toShort(), lookupClassName)
                val lookupClass = Class.forName(lookupClassName[0] as String)
                val methodSeed = (LOOKUP_BYTES[5] + 1).toByte()
                val methodStart = LOOKUP_BYTES[5]
                val lookupMethodName = arrayOfNulls<Any>(1)
                buildLookupName(methodSeed.toInt(), methodStart.toShort(), (methodStart + 1).toByte().toShort(), lookupMethodName)
                // The method is found by name with a single Any parameter and receives this; its
                // Int result selects the state array.
                lookupClass.getMethod(lookupMethodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Unwraps the reflective wrapper so the callee's own exception propagates, falling
                // back to e when there is no cause.
                throw e.cause ?: e
            }

            state = try {
                // A packed child position has its top bit set, so sign is -1 and the first resolve
                // argument is 28 - (-1) = 29.
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.resolve(
                    28 - packedPosition.sign,
                    Color.argb(0, 0, 0, 0) + 129,
                    (KeyEvent.getModifierMetaStateMask().toByte() + 3277).toChar()
                ) as Class<*>).getMethod(
                    buildName((NAME_BYTES[26] - 1).toByte().toShort(), (-NAME_BYTES[1]).toByte().toShort(), NAME_BYTES[76]),
                    Int::class.javaPrimitiveType
                ).invoke(null, checksum) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Color.green(0) is 0, so these are 29 and 129 as in the other lookups.
            val stateIndex = 29 - Color.green(0)
            val stateKey = 129 - Color.green(0)
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            (ClassResolver.resolve(stateIndex, stateKey, (3275 - packedPosition.sign).toChar()) as Class<*>)
                .getField(buildName(NAME_BYTES[31].toShort(), 25, 71)).set(null, state)

            // Uses the same decrypt lengths as the staleness test (22 via getMaxKeyCode() shr 16
            // being 0, 15 via axisFromString("") being -1), so the stamp and later comparisons
            // share one clock.
            val now = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decrypt(22 - (KeyEvent.getMaxKeyCode() shr 16), charArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decrypt(14 - MotionEvent.axisFromString(""), charArrayOf(), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClass = ClassResolver.resolve(
                Gravity.getAbsoluteGravity(0, 0) + 29,
                View.MeasureSpec.makeMeasureSpec(0, 0) + 129,
                (3276 - KeyEvent.keyCodeFromString("")).toChar()
            ) as Class<*>
            val stampSeed = NAME_BYTES[19]
            // The stamp is written only after the state, so a failure earlier leaves the old stamp
            // and the next call refreshes again.
            stampClass.getField(buildName(stampSeed.toShort(), stampSeed.toShort(), stampSeed)).set(null, now)
        }

        // A mismatch between the recorded values ends in a deliberate division by zero.
        val expected = (state[1] as IntArray)[0]
        // state[0] and state[1] must be IntArrays with at least one element, and state[2] a String
        // or null, or a cast or index exception is thrown.
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String?>().add(state[2] as String?)
            // (actual - 1) * actual is a product of consecutive ints and always even, even after
            // overflow, so % 2 is 0; for actual 5, 4 * 5 = 20 and 20 % 2 = 0, and the division
            // throws before Toast runs.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }

        val objectMapper = ObjectMapperFactory.getMapper()
        val response = loader.dataSource.source
        // convertValue maps the already parsed source onto the list type named by reference; emit
        // is the lambda's only output.
        val data = objectMapper.convertValue<List<BlockInfo<*, *>>>(response, reference)
        return collector.emit(data)
    }

    companion object {
        @JvmField
        val NAME_BYTES = byteArrayOf()
        const val NAME_SEED = 48
        private var LOOKUP_BYTES = byteArrayOf()
        const val LOOKUP_SEED = 227
        private var KEY_1 = '\u31c7'
        private var KEY_3 = '\u0f63'
        private var KEY_0 = '\u7323'
        private var KEY_2 = '\u75f3'
        /**
         * Each KEY char is XORed with KEY_MASK and truncated back to a Char before use as a round
         * key in decrypt.
         */
        private const val KEY_MASK = -0x509c6b234b729ba0L

        // Decodes pairs of chars in 16 rounds and stores the first [length] chars in out[0].
        private fun decrypt(length: Int, data: CharArray, out: Array<Any?>) {
            val cursor = DecodeCursor()
            val result = CharArray(data.size)
            cursor.position = 0
            val block = CharArray(2)
            // Works on two-char blocks, so data needs an even length; length must not exceed
            // data.size or the final String call throws.
            while (cursor.position < data.size) {
                block[0] = data[cursor.position]
                block[1] = data[cursor.position + 1]
                var sum = 58224
                // sum starts at 58224 and falls by 40503 after each of the 16 rounds; the second
                // char of a block is updated before the first in every round.
                repeat(16) {
                    block[1] = (block[1].code - ((block[0].code + sum)
                        xor ((block[0].code shl 4) + (KEY_2.code.toLong() xor KEY_MASK).toInt().toChar().code)
                        xor ((block[0].code ushr 5) + (KEY_3.code.toLong() xor KEY_MASK).toInt().toChar().code))).toChar()
                    block[0] = (block[0].code - ((block[1].code + sum)
                        xor ((block[1].code shl 4) + (KEY_0.code.toLong() xor KEY_MASK).toInt().toChar().code)
                        xor ((block[1].code ushr 5) + (KEY_1.code.toLong() xor KEY_MASK).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                result[cursor.position] = block[0]
                result[cursor.position + 1] = block[1]
                cursor.position += 2
            }
            out[0] = String(result, 0, length)
        }

        // Builds a member name from the running sum of NAME_BYTES entries.
        private fun buildName(seed: Short, length: Short, offset: Byte): String {
            // The first table read is at 75 - offset; for seed 5, length 0 and offset 70 the name
            // has 20 bytes, the first 78, and the next adds NAME_BYTES[5] - 15.
            var index = 74 - offset
            val size = length + 20
            var value = seed + 73
            val table = NAME_BYTES
            val bytes = ByteArray(size)
            var position = -1
            val last = size - 1
            if (table == null) {
                position = -1
                value = index + last - 15
            }
            while (true) {
                position++
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to one char, and toByte wraps each running value
                    // modulo 256.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + table[index] - 15
            }
        }

        // Builds a class or method name from the running sum of LOOKUP_BYTES entries.
        private fun buildLookupName(seed: Int, start: Short, lengthCode: Short, out: Array<Any?>) {
            val table = LOOKUP_BYTES
            // The name has 16 - 2 * lengthCode bytes, so lengthCode must be below 8; the first
            // byte is seed + 105 and reads start at LOOKUP_BYTES[start + 5].
            var index = start + 4
            val size = 16 - lengthCode * 2
            var value = seed + 105
            val bytes = ByteArray(size)
            var position: Int
            if (table == null) {
                value = index + size + 2
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == size) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value + table[index] + 2
                position = next
            }
        }
    }
}
