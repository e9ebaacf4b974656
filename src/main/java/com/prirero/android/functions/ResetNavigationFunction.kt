/*
 * Navigates to a destination described by a stored navigation document and clears the back stack
 * first. execute gets the fragment's NavController and calls the companion's decode routine to
 * build a lookup key. It uses that key to read the repository's nav map, converts the entry to a
 * NavDoc with Jackson, and navigates with options that pop the whole nav graph. The companion
 * holds shared mutable state: a key table, two mode flags and a raw key, which initDecoder sets in
 * the static initializer before any decode call, plus counters that each call updates. decode
 * resolves its helper classes and methods by reflection and gets their method names from
 * methodName.
 */
package com.prirero.android.functions

import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import o.ClassResolver
import o.DecoderState
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import o.NavDocDirections
import o.ServiceLocator

class ResetNavigationFunction : UIPrireRoFunction() {

    override fun execute(root: Fragment) {
        // Resolves the NavController of the nearest NavHostFragment around root; findNavController
        // throws IllegalStateException if there is none.
        val reulstHolder = NavHostFragment.findNavController(root)
        val mapper: ObjectMapper = ObjectMapperFactory.getMapper()
        val navDocMap = ServiceLocator.repository.event.allNavs

        // decode returns nothing and writes its string into out[0], so a one-slot array carries
        // the result back.
        val decoded = arrayOfNulls<Any>(1)
        // makeMeasureSpec(0, 0) yields 0, so the offset passed is 127. Because initDecoder set
        // useByteIndices, decode takes its byte-index branch with these empty bytes.
        decode(null, 127 - View.MeasureSpec.makeMeasureSpec(0, 0), byteArrayOf(), null, decoded)
        // The cast fails if decode left out[0] null. convertValue maps the raw map entry onto
        // NavDoc.
        val doc: NavDoc = mapper.convertValue(navDocMap[(decoded[0] as String).intern()], NavDoc::class.java)
        val newDoc: NavDirections = NavDocDirections(doc)

        // Clears the back stack up to and including the nav graph
        val navOptions = NavOptions.Builder()
        // inclusive = true also pops nav_graph itself, and saveState = false discards the state of
        // the popped entries instead of keeping it for restoration.
        navOptions.setPopUpTo(R.id.nav_graph, true, false)
        val navAction = navOptions.build()

        reulstHolder.navigate(newDoc, navAction)
        // Updates the call counters: with callState at 51 from the initializer, next is 62 and
        // callSeed becomes 62.
        val next = callState + 11
        callSeed = next % 128
    }

    companion object {

        @JvmField
        val methodNameBytes: ByteArray = byteArrayOf()
        const val KEY_SEED = 176

        /**
         * Key table that decode indexes into; when it is non-null, each decode first converts
         * every entry into a fresh array.
         */
        private var keyChars: CharArray? = null
        /**
         * Checked before useCharIndices, so when both are true the byte-index branch wins.
         */
        private var useByteIndices = false
        private var useCharIndices = false
        /**
         * Passed through a reflected method in decode; the int it returns is subtracted from every
         * looked-up char code.
         */
        private var rawKey = 0
        /**
         * Only its parity is used, to choose between decode's branches; branchState receives the
         * derived value.
         */
        private var branchSeed = 0
        private var branchState = 1
        private var callSeed = 0
        private var callState = 1

        /**
         * initDecoder runs first so the key table and flags exist before execute can call decode.
         * With callSeed at 0, next is 51 and callState becomes 51.
         */
        init {
            initDecoder()
            val next = callSeed + 51
            callState = next % 128
            if (next % 2 == 0) {
                (null as Array<Any?>?)!!.size
            }
        }

        // Builds a string from the key table and the given index data, placing it in out[0]
        private fun decode(chars: CharArray?, offset: Int, bytes: ByteArray?, ints: IntArray?, out: Array<Any?>) {
            // Holds length and position for the loops below; in the byte and char branches, a
            // reflected advancer moves position instead of a local increment.
            val state = DecoderState()
            var keys = keyChars
            // The converted copy replaces keys only for this call; keyChars itself is never
            // overwritten here.
            if (keys != null) {
                val next = branchSeed + 91
                branchState = next % 128
                val length: Int
                val converted: CharArray
                var index: Int
                if (next % 2 != 0) {
                    length = keys.size
                    converted = CharArray(length)
                    index = 0
                } else {
                    length = keys.size
                    converted = CharArray(length)
                    index = 1
                }
                while (index < length) {
                    val c = keys[index]
                    val charValue = try {
                        // The converter class is resolved again on every iteration, and its
                        // one-int method name comes from methodName(0, 0, 0).
                        val converter = ClassResolver.resolve(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 31,
                            TextUtils.lastIndexOf("", '0', 0, 0) + 224,
                            KeyEvent.getDeadChar(0, 0).toChar()
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = b
                        converter.getMethod(methodName(b.toShort(), b1.toShort(), b1), Int::class.javaPrimitiveType)
                            .invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    converted[index] = charValue
                    index++
                }
                keys = converted
            }
            val key = rawKey
            val intValue = try {
                val first = TextUtils.getOffsetBefore("", 0) + 56
                val threadTime = SystemClock.currentThreadTimeMillis()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.resolve(
                    first,
                    1515 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType).invoke(null, key) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Reads bytes from the end so the output comes out reversed: result[p] =
            // keys[bytes[len-1-p] + offset] - intValue; for length 3, position 0 reads bytes[2].
            if (useByteIndices) {
                val next = branchSeed + 115
                branchState = next % 128
                // Throws NullPointerException if the byte branch is selected without a bytes
                // array.
                state.length = bytes!!.size
                val result = CharArray(state.length)
                state.position = 0
                // Nothing here increments position; the loop ends only because the reflected
                // advancer moves state.position forward.
                while (state.position < state.length) {
                    result[state.position] =
                        (keys!![bytes[state.length - 1 - state.position] + offset].code - intValue).toChar()
                    try {
                        val first = 3 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val maxVolume = AudioTrack.getMaxVolume()
                        val advancer = ClassResolver.resolve(
                            first,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1152,
                            (2133 - View.resolveSize(0, 0)).toChar()
                        ) as Class<*>
                        val b: Byte = 1
                        val b1 = (b - 1).toByte()
                        advancer.getMethod(methodName(b.toShort(), b1.toShort(), b1), Any::class.java, Any::class.java)
                            .invoke(null, state, state)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                out[0] = String(result)
                return
            }
            // This index branch runs only when neither flag is set. It subtracts offset instead of
            // adding it and advances position locally.
            if (!useCharIndices) {
                state.length = ints!!.size
                val result = CharArray(state.length)
                state.position = 0
                while (state.position < state.length) {
                    result[state.position] =
                        (keys!![ints[state.length - 1 - state.position] - offset].code - intValue).toChar()
                    state.position++
                }
                out[0] = String(result)
                return
            }
            // Char-index branch. Both parity cases size result from chars and start at position 0.
            val next = branchSeed + 63
            branchState = next % 128
            val result: CharArray
            if (next % 2 == 0) {
                state.length = chars!!.size
                result = CharArray(state.length)
                state.position = 0
            } else {
                val length = chars!!.size
                state.length = length
                result = CharArray(state.length)
                state.position = 0
            }
            while (state.position < state.length) {
                val step = branchSeed + 3
                branchState = step % 128
                if (step % 2 == 0) {
                    result[state.position] =
                        (keys!![chars!![state.length / 0 / state.position].code + offset].code - intValue).toChar()
                    try {
                        val advancer = ClassResolver.resolve(
                            View.getDefaultSize(0, 0) + 3,
                            1152 - TextUtils.lastIndexOf("", '0', 0, 0),
                            ((ViewConfiguration.getEdgeSlop() shr 16) + 2133).toChar()
                        ) as Class<*>
                        val b: Byte = 1
                        val b1 = (b - 1).toByte()
                        advancer.getMethod(methodName(b.toShort(), b1.toShort(), b1), Any::class.java, Any::class.java)
                            .invoke(null, state, state)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    continue
                }
                // With branchSeed 0, step is 3, which is odd, so this path runs. It reads chars in
                // reverse and indexes keys with the char code minus offset.
                result[state.position] =
                    (keys!![chars!![state.length - 1 - state.position].code - offset].code - intValue).toChar()
                try {
                    val advancer = ClassResolver.resolve(
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 3,
                        1153 - TextUtils.getOffsetAfter("", 0),
                        (2133 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
                    ) as Class<*>
                    val b: Byte = 1
                    val b1 = (b - 1).toByte()
                    advancer.getMethod(methodName(b.toShort(), b1.toShort(), b1), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            out[0] = String(result)
        }

        // Builds a reflective method name from the bytes of methodNameBytes
        private fun methodName(base: Short, skip: Short, count: Byte): String {
            // The output has count * 3 + 1 bytes. Each byte after the first subtracts
            // source[cursor] from the previous value, with cursor moved one ahead each time; with
            // count 0 only value is written and source is never read.
            var value = base * 4 + 97
            var cursor = 3 - skip * 2
            val source = methodNameBytes
            val size = count * 3 + 1
            val result = ByteArray(size)
            val last = size - 1
            var index: Int
            if (source == null) {
                value += -last
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                cursor++
                val nextIndex = index + 1
                if (index == last) {
                    // Masking with 0xff maps each byte to a char from 0 to 255, so negative bytes
                    // do not give negative codes.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                value += -source[cursor]
                index = nextIndex
            }
        }

        /**
         * Sets the non-null key table and both flags, so decode runs its conversion pass and then
         * takes the byte-index branch.
         */
        internal fun initDecoder() {
            useByteIndices = true
            keyChars = charArrayOf()
            useCharIndices = true
            rawKey = -2145708444
        }
    }
}
