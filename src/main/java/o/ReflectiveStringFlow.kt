/*
 * Wraps a source flow and, on collection, first obtains a table held in a static field of a class
 * chosen through ClassLookup, either reusing it or rebuilding it through reflective static calls
 * whose class, method and field names are produced at runtime by three private decoders in the
 * companion object. A stored long in another static field decides reuse: it must not be -1, and
 * adding 1964 to it must give at least the long returned by a reflectively invoked method. On
 * rebuild, a freshly fetched long is written back to that field. The upstream items are only
 * collected after the first two int arrays in the table agree on element zero.
 */
package o

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import java.util.ArrayList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Produces Strings, while source may carry any element type; conversion is left to
 * StringEmitterCollector.
 */
public final class ReflectiveStringFlow(
    private val source: Flow<Any?>
) : Flow<String> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<String>) {
        // The cached table is reused unless the stored value is unset or out of date.
        val cacheValid: Boolean = try {
            val offset = 29 - (KeyEvent.getMaxKeyCode() shr 16)
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val holderClass = ClassLookup.find(
                offset,
                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 130,
                (KeyEvent.getDeadChar(0, 0) + 3276).toChar()
            ) as Class<*>
            val nameByte = encodedBytes[19]
            // The field is read with a null receiver, so it must be a static long; the value -1
            // marks it as never stored.
            val storedValue = holderClass.getField(decodeText(nameByte, nameByte, nameByte.toInt())).getLong(null)
            if (storedValue == -1L) {
                false
            } else {
                val classNameOut = arrayOfNulls<Any>(1)
                decodeChars(null, (ViewConfiguration.getTouchSlop() shr 8) + 127, byteArrayOf(), null, classNameOut)
                val valueClass = Class.forName(classNameOut[0] as String)
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeChars(null, (ViewConfiguration.getEdgeSlop() shr 16) + 127, byteArrayOf(), null, methodNameOut)
                // The table counts as valid while stored + 1964 >= current; for example, stored
                // 1000 against current 2964 is valid (2964 >= 2964), but against 2965 it is not.
                storedValue + 1964L >= (valueClass.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflective failure, such as a missing class, field or method, becomes a bare
            // RuntimeException and the cause is dropped.
            throw RuntimeException()
        }
        val cached: Array<Any?>?
        if (cacheValid) {
            val offset = Color.red(0) + 29
            val complex = TypedValue.complexToFloat(0)
            // The cast admits null, but the later cached!! turns a null table into a
            // NullPointerException.
            cached = (ClassLookup.find(
                offset,
                (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 129,
                ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3276).toChar()
            ) as Class<*>)
                .getField(decodeText(25.toByte(), (seed and 0x1D7).toByte(), encodedBytes[31].toInt())).get(null) as Array<Any?>?
        } else {
            // Rebuild the table and store it together with a fresh value.
            val code: Int = try {
                // The flow itself is the single argument to the static method, which must return
                // an Int.
                val args = arrayOf<Any?>(this)
                val classByte = (-keyBytes[5]).toByte()
                val classNameOut = arrayOfNulls<Any>(1)
                decodeBytes(classByte.toShort(), classByte.toInt(), (classByte - 1).toByte(), classNameOut)
                val targetClass = Class.forName(classNameOut[0] as String)
                // The class name is seeded from the negated keyBytes[5] and the method name from
                // keyBytes[5] + 1, so both depend on that one byte.
                val methodByte = (keyBytes[5] + 1).toByte()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeBytes(methodByte.toShort(), methodByte.toInt(), methodByte, methodNameOut)
                targetClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps the callee's exception in InvocationTargetException;
                // rethrowing its cause surfaces the original, and a throwable without a cause is
                // rethrown unchanged.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            cached = try {
                // The Int from the previous step is the only argument, matched against a primitive
                // int parameter, and the method must return an array or null.
                val args = arrayOf<Any?>(code)
                val offset = 29 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val uptime = SystemClock.uptimeMillis()
                val builderClass = ClassLookup.find(
                    offset,
                    (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 128,
                    (TextUtils.getOffsetBefore("", 0) + 3276).toChar()
                ) as Class<*>
                val first = (seed and 0x18).toByte()
                val second = encodedBytes[76]
                builderClass.getMethod(decodeText(first, second, second.toInt() and 0x2D), Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            (ClassLookup.find(
                29 - Color.blue(0),
                129 - View.resolveSize(0, 0),
                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3276).toChar()
            ) as Class<*>)
                .getField(decodeText(25.toByte(), (seed and 0x1D7).toByte(), encodedBytes[31].toInt())).set(null, cached)
            // After the rebuilt table is stored, a long from a reflectively invoked static method
            // is written to a field named by the same decodeText arguments as the one the check
            // reads, so later collections can take the reuse branch.
            val currentValue: Long = try {
                val elapsed = SystemClock.elapsedRealtimeNanos()
                val classNameOut = arrayOfNulls<Any>(1)
                decodeChars(null, (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 126, byteArrayOf(), null, classNameOut)
                val valueClass = Class.forName(classNameOut[0] as String)
                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeChars(null, (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 126, byteArrayOf(), null, methodNameOut)
                valueClass.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val offset = View.MeasureSpec.getSize(0) + 29
            val length = PointF.length(0.0f, 0.0f)
            val holderClass = ClassLookup.find(
                offset,
                129 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                (Color.alpha(0) + 3276).toChar()
            ) as Class<*>
            val nameByte = encodedBytes[19]
            holderClass.getField(decodeText(nameByte, nameByte, nameByte.toInt())).set(null, currentValue)
        }
        // Table element 0 and element 1 must be IntArrays and element 2 a String or null; only
        // index 0 of each array is compared.
        val expected = (cached!![1] as IntArray)[0]
        val actual = (cached[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String?>().add(cached[2] as String?)
            // (actual - 1) * actual is always even, so this divides by zero.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }
        // Upstream collection starts only after the table step has finished.
        source.collect(StringEmitterCollector(collector))
    }

    companion object {
        /**
         * Serves as the running-sum source in decodeText and is also indexed directly at 19, 31
         * and 76 to derive decoder arguments.
         */
        @JvmField val encodedBytes: ByteArray = byteArrayOf()
        /**
         * Masked with 0x1D7 and with 0x18 to derive decodeText arguments.
         */
        public const val seed: Int = 111
        /**
         * The data source for decodeBytes; its element 5 also seeds the names in collect.
         */
        @JvmStatic private var keyBytes: ByteArray = byteArrayOf()
        public const val blockSize: Int = 28
        /**
         * decodeChars tests bytesMode first, then charsMode; when both are false it reads the
         * indices array.
         */
        @JvmStatic private var bytesMode: Boolean = true
        /**
         * Xor-decoded into a fresh array on every decodeChars call; the stored array itself is
         * never changed.
         */
        @JvmStatic private var table: CharArray? = charArrayOf()
        @JvmStatic private var charsMode: Boolean = true
        /**
         * Xored with the same 64-bit constant to give the key that decodeChars subtracts.
         */
        @JvmStatic private var xorKey: Int = -2145708337

        // Builds a string from a running sum over encodedBytes.
        @JvmStatic private fun decodeText(lengthSeed: Byte, offsetSeed: Byte, valueSeed: Int): String {
            // Output length is lengthSeed + 20 and the first byte is valueSeed + 73; each later
            // byte adds data[sourceIndex] - 15 to the previous value, with reads starting at 75 -
            // offsetSeed. For example, lengthSeed 25 and offsetSeed 0 yield 45 bytes whose first
            // read is data[75].
            var sourceIndex = 74 - offsetSeed
            var value = valueSeed + 73
            val data = encodedBytes
            val size = lengthSeed + 20
            val out = ByteArray(size)
            var outIndex = -1
            val last = size - 1
            if (data == null) {
                outIndex = -1
                value = sourceIndex + last - 15
            }
            while (true) {
                outIndex++
                out[outIndex] = value.toByte()
                sourceIndex++
                if (outIndex == last) {
                    // ISO-8859-1 maps each byte to exactly one char, including values above 127.
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + data[sourceIndex] - 15
            }
        }

        // Builds a string from a running sum over keyBytes.
        @JvmStatic private fun decodeBytes(key: Short, start: Int, nonce: Byte, encoded: Array<Any?>) {
            // For example, nonce 3 gives 10 bytes; reads start at key * 15 + 4, the first byte is
            // start + 105 and each later one adds data[dataIndex] + 2. The result is returned
            // through encoded[0].
            val size = 16 - nonce * 2
            val data = keyBytes
            var value = start + 105
            var dataIndex = key * 15 + 4
            val out = ByteArray(size)
            var outIndex: Int
            if (data == null) {
                value = size + value + 2
                dataIndex++
                outIndex = 0
            } else {
                outIndex = 0
            }
            while (true) {
                val next = outIndex + 1
                out[outIndex] = value.toByte()
                if (next == size) {
                    encoded[0] = String(out, Charsets.ISO_8859_1)
                    return
                }
                value = value + data[dataIndex] + 2
                dataIndex++
                outIndex = next
            }
        }

        // Maps the given indices, read backwards, through the xor-decoded table.
        @JvmStatic private fun decodeChars(str: CharArray?, skip: Int, bytes: ByteArray, indices: IntArray?, emit: Array<Any?>) {
            val state = IndexState()
            var chars = table
            if (chars != null) {
                val length = chars.size
                val decoded = CharArray(length)
                for (index in 0 until length) {
                    // The toInt().toChar() narrowing keeps only the low 16 bits, so only the low
                    // 16 bits of the constant affect each char.
                    decoded[index] = (chars[index].code.toLong() xor 0x19dd7742801b1687L).toInt().toChar()
                }
                chars = decoded
            }
            // The key is the low 32 bits of the constant xored with xorKey.
            val key = (0x19dd7742801b1687L xor xorKey.toLong()).toInt()
            if (bytesMode) {
                state.count = bytes.size
                val out = CharArray(state.count)
                state.position = 0
                while (state.position < state.count) {
                    // Input is read from its last element backwards, offset by skip to index the
                    // decoded table, and key is then subtracted; for bytes [2, 5] with skip 127,
                    // the output is table[132] - key followed by table[129] - key.
                    out[state.position] = (chars!![bytes[state.count - 1 - state.position] + skip].code - key).toChar()
                    state.position++
                }
                emit[0] = String(out)
                return
            }
            if (charsMode) {
                state.count = str!!.size
                val out = CharArray(state.count)
                state.position = 0
                while (state.position < state.count) {
                    // In this mode skip is subtracted from each char code instead of added, and
                    // the input must be non-null.
                    out[state.position] = (chars!![str[state.count - 1 - state.position].code - skip].code - key).toChar()
                    state.position++
                }
                emit[0] = String(out)
                return
            }
            state.count = indices!!.size
            val out = CharArray(state.count)
            state.position = 0
            while (state.position < state.count) {
                out[state.position] = (chars!![indices[state.count - 1 - state.position] - skip].code - key).toChar()
                state.position++
            }
            emit[0] = String(out)
        }
    }
}
