/*
 * Implements a JSON response whose hashCode doubles as an integrity check. It first decides
 * whether a cached array held in a static field on a reflectively resolved class can be reused: it
 * cannot when a stored long is -1, or when the result of a reflectively invoked static method
 * exceeds that long by more than 2039. Rebuilding obtains a Context, computes a checksum of this
 * object, passes both to another resolved static method, then writes the new array and a fresh
 * long back to those static fields. All class, method and field names come from decoders in the
 * companion, which read byte tables and a key set when the companion initializes. When the two
 * cached ints differ, hashCode calls two helpers and then throws; otherwise the hash depends only
 * on ok.
 */
package com.prirero.android.activation.account

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.annotation.JsonProperty
import o.DecoderState as CharDecoder
import o.ClassResolver

/**
 * Jackson maps the JSON "ok" flag here, defaulting to false when it is absent; the data class
 * equals compares ok alone, so the 1-or-0 hash returned below stays consistent with it.
 */
data class DsAccountLoginSignUpResponse(
    @JsonProperty("ok") val ok: Boolean = false
) {

    // Before hashing, checks values cached in reflectively resolved fields and
    // refreshes them when stale; a mismatch ends in a deliberate failure.
    override fun hashCode(): Int {
        val values: Array<Any?>
        // A refresh is needed when the stored long is -1, or when the invoked method's result is
        // more than 2039 above it; for example, stored 1000 and result 3040 gives 3039 < 3040, so
        // the cache is rebuilt.
        val needsRefresh = try {
            val holderClass = ClassResolver.resolve(
                31 - (ViewConfiguration.getTouchSlop() shr 8), Color.alpha(0) + 158,
                ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 25431).toChar()
            ) as Class<*>
            // This index pair (table byte 31 as start, negated byte 6 as length) names the long
            // field; the write-back near the end of the slow path uses the same pair, so reads and
            // writes hit one field.
            val startArg = fieldNameBytes[31]
            val lengthArg = (-fieldNameBytes[6]).toByte()
            val timestamp = holderClass.getField(
                decodeFieldName(startArg.toShort(), lengthArg.toInt(), lengthArg.toShort())
            ).getLong(null)
            if (timestamp == -1L) {
                true
            } else {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val classOffset = if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1
                val classChars = charArrayOf()
                val classNameOut = arrayOfNulls<Any>(1)
                decodeChars(classOffset, classChars, classNameOut)
                val clockClass = Class.forName(classNameOut[0] as String)
                val methodOffset = ViewConfiguration.getScrollBarSize() shr 8
                val methodChars = charArrayOf()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeChars(methodOffset, methodChars, methodNameOut)
                timestamp + 2039L < (clockClass.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any lookup or invocation failure becomes a bare RuntimeException, so the original
            // cause is not carried out of hashCode.
            throw RuntimeException()
        }

        // Fast path: reuse the cached array; its index pair (negated byte 6, then byte 31) matches
        // the one the slow path writes to.
        if (!needsRefresh) {
            val minVolume = AudioTrack.getMinVolume()
            val holderClass = ClassResolver.resolve(
                31 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                158 - (Process.myTid() shr 22), (KeyEvent.normalizeMetaState(0) + 25431).toChar()
            ) as Class<*>
            val table = fieldNameBytes
            val startArg = (-table[6]).toByte()
            val lengthArg = table[31]
            values = holderClass.getField(
                decodeFieldName(startArg.toShort(), lengthArg.toInt(), lengthArg.toShort())
            ).get(null) as Array<Any?>
        } else {
            val uptime = SystemClock.elapsedRealtimeNanos()
            val classOffset = 1 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
            val classChars = charArrayOf()
            val classNameOut = arrayOfNulls<Any>(1)
            decodeChars(classOffset, classChars, classNameOut)
            val appClass = Class.forName(classNameOut[0] as String)
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val methodOffset = -1 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
            val methodChars = charArrayOf()
            val methodNameOut = arrayOfNulls<Any>(1)
            decodeChars(methodOffset, methodChars, methodNameOut)
            // The Context comes from a static no-argument method and is narrowed to its
            // application context.
            var context = appClass.getMethod(methodNameOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context nothing is rebuilt or compared, and the hash comes straight from
            // ok.
            if (context == null) {
                return if (ok) 1 else 0
            }

            // The checksum comes from a static method that takes this object as its only argument.
            val checksum = try {
                val args = arrayOf<Any?>(this)
                val startArg = classNameBytes[25]
                val lengthArg = classNameBytes[7]
                val checksumClassOut = arrayOfNulls<Any>(1)
                // decodeClassName is called twice here: first for the class, with start 36, then
                // for the method name, with start one less than table byte 35.
                decodeClassName(36.toByte(), startArg.toInt(), lengthArg.toShort(), checksumClassOut)
                val checksumClass = Class.forName(checksumClassOut[0] as String)
                val methodStart = (classNameBytes[35] - 1).toByte()
                val methodLength = classNameBytes[7]
                val checksumMethodOut = arrayOfNulls<Any>(1)
                decodeClassName(methodStart, methodLength.toInt(), methodLength.toShort(), checksumMethodOut)
                checksumClass.getMethod(checksumMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps the target's exceptions in InvocationTargetException;
                // rethrowing the cause surfaces the target's own exception, falling back to the
                // wrapper when there is no cause.
                throw e.cause ?: e
            }

            // The target is looked up by parameter types (a decoded class, int, int) and called
            // with the Context, the checksum and the constant 4; its result must be an array whose
            // first two elements are IntArrays.
            values = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = checksum
                args[0] = context
                // The class and method names use the same two table bytes, with their roles
                // swapped.
                val classStart = reflectionNameBytes[19]
                val classLength = reflectionNameBytes[20]
                val targetClass = Class.forName(
                    decodeReflectionName(classStart.toShort(), classLength.toShort(), classLength.toShort())
                )
                val methodStart = reflectionNameBytes[20]
                val methodLength = reflectionNameBytes[19]
                val methodName = decodeReflectionName(methodStart.toShort(), methodLength.toShort(), methodLength.toShort())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeStart = classNameBytes[9]
                val typeValue = classNameBytes[32]
                val typeLength = classNameBytes[25]
                val typeNameOut = arrayOfNulls<Any>(1)
                decodeClassName(typeStart, typeValue.toInt(), typeLength.toShort(), typeNameOut)
                parameterTypes[0] = Class.forName(typeNameOut[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                targetClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The array is stored before the long, so if reading the long throws, the old long
            // stays in place and the next call rebuilds again.
            val valuesHolder = ClassResolver.resolve(
                (ViewConfiguration.getTouchSlop() shr 8) + 31, 157 - KeyEvent.getModifierMetaStateMask().toByte(),
                (25431 - (Process.myTid() shr 22)).toChar()
            ) as Class<*>
            val valuesTable = fieldNameBytes
            val valuesStart = (-valuesTable[6]).toByte()
            val valuesLength = valuesTable[31]
            valuesHolder.getField(
                decodeFieldName(valuesStart.toShort(), valuesLength.toInt(), valuesLength.toShort())
            ).set(null, values)

            // The long obtained here is written to the field read at the top of hashCode, so the
            // next call measures staleness from it.
            val now = try {
                val clockOffset = ExpandableListView.getPackedPositionGroup(0L)
                val clockChars = charArrayOf()
                val clockClassOut = arrayOfNulls<Any>(1)
                decodeChars(clockOffset, clockChars, clockClassOut)
                val clockClass = Class.forName(clockClassOut[0] as String)
                val clockMethodOffset = TextUtils.getOffsetAfter("", 0)
                val clockMethodChars = charArrayOf()
                val clockMethodOut = arrayOfNulls<Any>(1)
                decodeChars(clockMethodOffset, clockMethodChars, clockMethodOut)
                clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampHolder = ClassResolver.resolve(
                Color.rgb(0, 0, 0) + 16777247,
                158 - (ViewConfiguration.getTapTimeout() shr 16), (25431 - View.MeasureSpec.getMode(0)).toChar()
            ) as Class<*>
            val timestampTable = fieldNameBytes
            val timestampStart = timestampTable[31]
            val timestampLength = (-timestampTable[6]).toByte()
            timestampHolder.getField(
                decodeFieldName(timestampStart.toShort(), timestampLength.toInt(), timestampLength.toShort())
            ).set(null, now)
        }

        // Element 1 and element 0 must each be an IntArray; only their first ints are compared.
        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch, the cached array is passed first to a write method and then to a
            // second static method on resolved classes, and their results are collected in order.
            val results = ArrayList<Any?>()
            val first = try {
                val args = arrayOf<Any?>(values)
                (ClassResolver.resolve(
                    33 - View.resolveSizeAndState(0, 0, 0), TextUtils.lastIndexOf("", '0') + 1693,
                    (10652 - TextUtils.indexOf("", "")).toChar()
                ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(first)
            val second = try {
                val args = arrayOf<Any?>(values)
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassResolver.resolve(
                    34 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 1692,
                    (10652 - TextUtils.getCapsMode("", 0, 0)).toChar()
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(second)
            // The failure is forced: actual*last is a product of consecutive integers and so even,
            // which makes the index always -1 (actual 3 gives 3*2%2-1 = -1). A negative actual
            // fails earlier at IntArray, and zero fails at ids[last].
            val ids = IntArray(actual)
            val last = actual - 1
            ids[last] = 1
            Toast.makeText(null, ids[actual * last % 2 - 1], 1).show()
        }
        // Reached when the two ints match; the hash depends on ok alone.
        return if (ok) 1 else 0
    }

    companion object {
        /**
         * Set only through initDecodeKey, which the init block runs, so decodeChars sees the key
         * once the companion has initialized.
         */
        private var decodeKey: Long = 0L

        /**
         * Byte tables read by the three name decoders; each name is rebuilt from a start index, a
         * length and a first byte value derived from bytes of these tables.
         */
        @JvmField
        val reflectionNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val reflectionNameOffset: Int = 23

        @JvmField
        val fieldNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val fieldNameOffset: Int = 16

        private var classNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val classNameOffset: Int = 68

        init {
            initDecodeKey()
        }

        /**
         * Being internal, this lets code in the same module reset the key to its fixed value.
         */
        internal fun initDecodeKey() {
            decodeKey = 1931754374833735098L
        }

        // Decodes a character array into a string stored in out[0].
        private fun decodeChars(offset: Int, chars: CharArray, out: Array<Any?>) {
            // The key, XORed with a constant, goes to CharDecoder.prepare; the first four chars of
            // the prepared array act as a repeating key, and each later char is XORed with
            // decoded[index % 4] and with its position times that key. Only chars from index 4
            // onward form the result, so 9 prepared chars yield a 5-char string.
            val state = CharDecoder()
            val decoded = CharDecoder.prepare(decodeKey xor 0xf62aabf5b2bd89e4uL.toLong(), chars, offset)
            state.index = 4
            while (state.index < decoded.size) {
                state.position = state.index - 4
                decoded[state.index] = (decoded[state.index].code.toLong()
                        xor decoded[state.index % 4].code.toLong()
                        xor state.position * (decodeKey xor 0xf62aabf5b2bd89e4uL.toLong())).toInt().toChar()
                state.index++
            }
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // Rebuilds a field name from the field name table.
        private fun decodeFieldName(startArg: Short, lengthArg: Int, valueArg: Short): String {
            // For example, startArg 1, lengthArg 0 and valueArg 0 give start 4, length 4 and first
            // byte 114; each next byte is the previous byte minus the table byte plus 2, reading
            // table[4], table[5] and table[6].
            val start = 7 - startArg * 3
            val length = lengthArg * 27 + 4
            val table: ByteArray? = fieldNameBytes
            var value = 114 - valueArg * 49
            val out = ByteArray(length)
            val last = length - 1
            var index = start
            var position = 0
            if (table == null) {
                index++
                value = start - value + 2
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to the char with the same code from 0 to 255, so
                    // the string has exactly length chars.
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                val b = table!![index]
                index++
                value = value - b + 2
            }
        }

        // Rebuilds a class or method name from the reflection name table.
        private fun decodeReflectionName(lengthArg: Short, valueArg: Short, startArg: Short): String {
            // Same scheme as decodeFieldName with other coefficients: lengthArg 1 gives length 5,
            // reading starts at 66 - startArg*62, and each next byte is the previous byte plus the
            // table byte minus 6.
            val length = 63 - lengthArg * 58
            val table: ByteArray? = reflectionNameBytes
            var value = 119 - valueArg * 20
            var index = 66 - startArg * 62
            val out = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                value = index++ + last - 6
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                val b = table!![index]
                index++
                value = value + b - 6
            }
        }

        // Rebuilds a class or method name from the class name table into out[0].
        private fun decodeClassName(startArg: Byte, valueArg: Int, lengthArg: Short, out: Array<Any?>) {
            // Here index advances before each read, so the first table byte used is at startArg +
            // 5; each next byte is the previous byte plus the table byte minus 4, and lengthArg 2
            // gives length 9.
            var value = 106 - valueArg
            val table: ByteArray? = classNameBytes
            val length = 23 - lengthArg * 7
            var index = startArg + 4
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                value = value + length - 4
            }
            while (true) {
                bytes[position] = value.toByte()
                position++
                index++
                if (position == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value + table!![index] - 4
            }
        }
    }
}
