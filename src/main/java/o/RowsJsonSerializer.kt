/*
 * Turns the "response" entry of a parameter map into a JSON string, and invoke() runs that
 * conversion behind a reflective integrity check. invoke() either reuses a result array held in a
 * static field of a ClassResolver class, when a stored timestamp is recent enough, or computes a
 * new one through a reflectively found method that takes the application Context, then stores the
 * result and the timestamp. It compares the first ints of the array's first two elements and, on a
 * mismatch, hands the array to two other static methods before failing. Companion helpers rebuild
 * class, method and field names from keys and byte tables.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast

import com.fasterxml.jackson.core.JsonProcessingException
import o.MiscUtilsKt as LiveStreamRepository

class RowsJsonSerializer(private val responseParams: Map<String, Any>?, val repository: LiveStreamRepository) {

    /**
     * Serializes the "response" entry of the parameters to JSON. A map response is replaced by its
     * converted "rows" list when it has one; a list response is converted directly.
     */
    @Throws(JsonProcessingException::class)
    fun invokeSuspend(): String? {
        val map = responseParams
        // A null map, or a map without a non-null "response" entry, yields null instead of JSON.
        if (map != null) {
            var body = map["response"]
            if (body != null) {
                // A map body whose "rows" value is not a list is serialized as the whole map,
                // unchanged.
                if (body is Map<*, *>) {
                    val rows = body["rows"]
                    if (rows is List<*>) {
                        body = LiveStreamRepository.convertRows(rows)
                    }
                } else if (body is List<*>) {
                    body = LiveStreamRepository.convertRows(body)
                }
                // Any other non-null body type, such as a string or number, reaches the mapper
                // unchanged.
                return LiveStreamRepository.objectMapper().writeValueAsString(body)
            }
        }
        return null
    }

    /**
     * Runs an integrity check before serializing. The check result is cached in reflectively
     * resolved static fields for 1907 ms; on a mismatch the method fails on purpose through an
     * out-of-range array index.
     */
    operator fun invoke(): String? {
        // Filled either from the cached static field or from a fresh check; elements 0 and 1 must
        // both be IntArray for the comparison below.
        val checkResult: Array<Any?>
        // True only when a stamp is stored (not -1) and stamp + 1907 is at least the current clock
        // reading; for example, stamp 10000 stays valid while the clock reads up to 11907.
        val cached = try {
            val stampHolder = ClassResolver.resolve(31 - View.getDefaultSize(0, 0), 158 - TextUtils.getOffsetAfter("", 0),
                    (View.getDefaultSize(0, 0) + 25431).toChar()) as Class<*>
            val stampKey = decodeKeyA[31]
            val stamp = stampHolder.getField(decodeFieldName(stampKey.toShort(), stampKey, (-decodeKeyA[6]).toByte())).getLong(null)
            if (stamp == -1L) {
                false
            } else {
                val clockName = arrayOfNulls<Any>(1)
                decryptString(-KeyEvent.getModifierMetaStateMask().toByte(), charArrayOf(), clockName)
                val clock = Class.forName(clockName[0] as String)
                val timeMethodName = arrayOfNulls<Any>(1)
                decryptString(-android.os.Process.getGidForName(""), charArrayOf(), timeMethodName)
                stamp + 1907L >= (clock.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflection failure during the cache test is rethrown as a bare RuntimeException,
            // and the cause is dropped.
            throw RuntimeException()
        }
        // Cache hit: the stored result array is read from a static field whose name comes from the
        // same keys as the field written on a miss.
        if (cached) {
            val resultHolder = ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0) + 31, -16777058 - Color.rgb(0, 0, 0),
                    (25430 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()) as Class<*>
            val resultKey = (-decodeKeyA[6]).toByte()
            checkResult = resultHolder.getField(decodeFieldName(resultKey.toShort(), resultKey, decodeKeyA[31])).get(null) as Array<Any?>
        } else {
            // Cache miss: a Context comes from a static no-argument method, with the class and
            // method names built by decryptString.
            val contextClassName = arrayOfNulls<Any>(1)
            decryptString(-16777215 - Color.rgb(0, 0, 0), charArrayOf(), contextClassName)
            val contextHolder = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decryptString(-TextUtils.indexOf("", '0'), charArrayOf(), contextMethodName)
            var context = contextHolder.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context the check is skipped entirely, and the plain serialization result
            // is returned.
            if (context == null) {
                return invokeSuspend()
            }
            // An int computed from this instance by a static method taking Object; it becomes the
            // second argument of the check call.
            val checkInput = try {
                val inputKey = decodeTableB[25]
                val inputClassName = arrayOfNulls<Any>(1)
                decodeFromTableB(inputKey, inputKey, decodeTableB[7].toInt(), inputClassName)
                val inputClass = Class.forName(inputClassName[0] as String)
                val methodKey = decodeTableB[7]
                val inputMethodName = arrayOfNulls<Any>(1)
                decodeFromTableB(decodeTableB[31], methodKey, methodKey.toInt(), inputMethodName)
                inputClass.getMethod(inputMethodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps thrown errors in InvocationTargetException, so rethrowing
                // the cause surfaces the real error; the same pattern follows every reflective
                // call below.
                throw e.cause ?: e
            }
            // The check method takes the Context, the int above and the constant 4, and returns
            // the array whose first two elements are compared later.
            checkResult = try {
                val classKey = (decodeTableA[27] - 1).toByte()
                val checkClass = Class.forName(decodeFromTableA(classKey.toInt(), classKey.toInt(), decodeTableA[27].toInt()))
                val methodKey = decodeTableA[27]
                val checkMethodName = decodeFromTableA(methodKey.toInt(), methodKey.toInt(), (methodKey - 1).toByte().toInt())
                val contextTypeName = arrayOfNulls<Any>(1)
                decodeFromTableB(37, decodeTableB[32], decodeTableB[25].toInt(), contextTypeName)
                checkClass.getMethod(checkMethodName, Class.forName(contextTypeName[0] as String),
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, context, checkInput, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val resultHolder = ClassResolver.resolve(31 - Color.green(0), 158 - (ViewConfiguration.getEdgeSlop() shr 16),
                    (25432 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar()) as Class<*>
            val resultKey = (-decodeKeyA[6]).toByte()
            // The new result is stored before the timestamp, so a later call within 1907 ms takes
            // the cache branch and reads this array.
            resultHolder.getField(decodeFieldName(resultKey.toShort(), resultKey, decodeKeyA[31])).set(null, checkResult)
            // The timestamp is read through a clock class and method whose names decryptString
            // builds, with keys chosen by sign tests on platform values.
            val now: Long = try {
                val maxVolume = AudioTrack.getMaxVolume()
                val clockName = arrayOfNulls<Any>(1)
                decryptString(if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1, charArrayOf(), clockName)
                val clock = Class.forName(clockName[0] as String)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val timeMethodName = arrayOfNulls<Any>(1)
                decryptString(if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1,
                        charArrayOf(), timeMethodName)
                clock.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Each of these platform values reaches the ClassResolver arguments only through a
            // sign test giving -1, 0 or 1.
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val stampHolder = ClassResolver.resolve(
                    32 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                    158 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                    (25432 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()) as Class<*>
            val stampKey = decodeKeyA[31]
            stampHolder.getField(decodeFieldName(stampKey.toShort(), stampKey, (-decodeKeyA[6]).toByte())).set(null, now)
        }
        // Only the first int of element 1 and of element 0 is compared; when they are equal, the
        // method goes straight to serialization.
        val expected = (checkResult[1] as IntArray)[0]
        val actual = (checkResult[0] as IntArray)[0]
        if (actual != expected) {
            // Before failing, the whole result array is passed to two static methods, "write" and
            // "IconCompatParcelizer", on classes from ClassResolver, and their return values are
            // collected here.
            val reports = ArrayList<Any?>()
            val firstReport = try {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(34 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                        1692 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                        ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 10651).toChar()) as Class<*>)
                        .getMethod("write", Array<Any>::class.java).invoke(null, checkResult as Any)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(firstReport)
            val secondReport = try {
                val tapTimeoutOffset = 33 - (ViewConfiguration.getTapTimeout() shr 16)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(tapTimeoutOffset,
                        1692 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                        (10651 - ImageFormat.getBitsPerPixel(0)).toChar()) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, checkResult as Any)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(secondReport)
            // A zero or negative actual value already throws at these two lines.
            val marks = IntArray(actual)
            val last = actual - 1
            marks[last] = 1
            // For actual 3, last is 2 and 3*2 % 2 - 1 gives -1, so the lookup throws before Toast
            // runs; the product of two consecutive ints is always even, so the index is -1 for any
            // actual.
            Toast.makeText(null, marks[actual * last % 2 - 1], 1).show()
        }
        // Reached only when the two ints match, whether the result was cached or freshly computed.
        return invokeSuspend()
    }

    companion object {
        /**
         * Step table read by decodeFromTableA to get from each output byte to the next.
         */
        @JvmField
        val decodeTableA: ByteArray = byteArrayOf()

        @JvmField
        val decodeKeyE: Int = 208

        /**
         * Serves both as the step table in decodeFieldName and as the source of the key bytes
         * passed to it (indices 6 and 31).
         */
        @JvmField
        val decodeKeyA: ByteArray = byteArrayOf()

        @JvmField
        val decodeKeyB: Int = 117

        private var decodeTableB: ByteArray = byteArrayOf()

        @JvmField
        val decodeKeyC: Int = 188

        /**
         * XORed with a fixed constant to form both the unpack key and the per-character multiplier
         * in decryptString.
         */
        private var cipherSeed: Long = 323196886825589659L

        /**
         * Unpacks data with key through CipherState, then XORs every char from index 4 onward with
         * one of the first four chars (index mod 4) and with its offset times the masked seed; for
         * example, the char at index 9 mixes with chars[1] and offset 5. The four-char prefix is
         * dropped from the string written to out[0].
         */
        private fun decryptString(key: Int, data: CharArray, out: Array<Any?>) {
            val state = CipherState()
            val chars = CipherState.unpack(cipherSeed xor -0x9d5540a4d42761cL, data, key)
            state.index = 4
            while (state.index < chars.size) {
                state.offset = state.index - 4
                chars[state.index] = (chars[state.index].code.toLong()
                        xor chars[state.index % 4].code.toLong()
                        xor state.offset * (cipherSeed xor -0x9d5540a4d42761cL)).toInt().toChar()
                state.index++
            }
            out[0] = String(chars, 4, chars.size - 4)
        }

        /**
         * Builds a Latin-1 string of lengthKey*27+4 bytes; lengthKey 0 gives 4 bytes. The first
         * byte is valueKey*49+65 truncated to a byte, and each next byte subtracts the table entry
         * and adds 2. Because index grows before its first use, reading starts at 7 - indexKey*3.
         */
        private fun decodeFieldName(valueKey: Short, indexKey: Byte, lengthKey: Byte): String {
            val data = decodeKeyA
            val size = lengthKey * 27 + 4
            var index = 6 - indexKey * 3
            var value = valueKey * 49 + 65
            val bytes = ByteArray(size)
            val last = size - 1
            var pos = 0
            while (true) {
                index++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // size.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value - data[index] + 2
                pos++
            }
        }

        /**
         * Same scheme with other constants: length 69 - lengthKey*41 (28 for lengthKey 1), first
         * value 107 - valueKey*25, and each step subtracts the table entry and 5, reading upward
         * from 72 - indexKey*68.
         */
        private fun decodeFromTableA(lengthKey: Int, valueKey: Int, indexKey: Int): String {
            var value = 107 - valueKey * 25
            val data = decodeTableA
            val size = 69 - lengthKey * 41
            var index = 72 - indexKey * 68
            val bytes = ByteArray(size)
            val last = size - 1
            var pos = 0
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = data[index]
                pos++
                index++
                value = value - step - 5
            }
        }

        /**
         * Writes its string to out[0] instead of returning it: length 23 - lengthKey*7 (9 for
         * lengthKey 2), first value 106 - valueKey, and each step adds the table entry minus 4,
         * reading from 41 - indexKey. A size of zero or less throws rather than giving an empty
         * string.
         */
        private fun decodeFromTableB(indexKey: Byte, valueKey: Byte, lengthKey: Int, out: Array<Any?>) {
            var value = 106 - valueKey
            var index = 41 - indexKey
            val size = 23 - lengthKey * 7
            val data = decodeTableB
            val bytes = ByteArray(size)
            val last = size - 1
            var pos = 0
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                pos++
                val step = data[index]
                index++
                value = value + step - 4
            }
        }
    }
}
