/*
 * Wraps a buffered byte input as a stream source that can be read directly or copied once into a
 * temp file inside a given cache directory. file() drains the delegate input into that file and
 * drops the delegate, after which input() opens readers over the file, while fileOrNull() only
 * reports a file that already exists. The closed flag, the delegate and cachedResult are shared by
 * these methods and close() under the instance lock. Before handing out input, input() runs a
 * reflective check that reads or reloads a shared table and its timestamp, and crashes when the
 * table's first two entries differ. The companion holds the byte tables and helpers that build the
 * class, method and field names used by that check.
 */
package app

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import java.io.File
import java.io.IOException
import o.ClassResolver
import o.DecodeState

/**
 * Passes 0 as a byte to the StreamSource constructor; construction fails unless the given file is
 * a directory.
 */
class TempFileStreamSource(input: BufferedByteInput, file: File, extras: StreamSource.Extras) : StreamSource(0.toByte()) {
    private val extras: StreamSource.Extras
    private val cacheDirectory: File
    /**
     * Set only by file(); once non-null it means the original input has been drained into this
     * path.
     */
    private var cachedResult: FilePath? = null
    /**
     * Starts as the constructor input, becomes null once file() has copied it, and is refilled by
     * input() with a reader over the temp file.
     */
    private var delegate: BufferedByteInput? = null
    /**
     * Never reset once set; input(), file() and fileOrNull() then throw IllegalStateException.
     */
    private var closed: Boolean = false

    companion object {

        @JvmField
        val emptyBytes: ByteArray = byteArrayOf()
        @JvmField
        val keyLengthE: Int = 165
        @JvmField
        val fieldNameBytes: ByteArray = byteArrayOf()
        @JvmField
        val keyBytes: Int = 100

        /**
         * Table read by decodeNameFromKey; input() takes keys from entries 0, 2, 7, 25 and 32.
         */
        private var secondaryKeyBytes: ByteArray = byteArrayOf()
        @JvmField
        val maskValue: Int = 251
        /**
         * Combined by xor with a 64-bit constant in decodeReflectionName and truncated to an int,
         * giving the amount subtracted from every char.
         */
        private var xorKey: Int = 1104275054

        // Builds a Latin-1 string by walking emptyBytes with a running sum.
        private fun decodeTextToString(key0: Short, key2: Int, key1: Short): String {
            // The first table entry read is at 74 - 70*key1, because the index is incremented
            // before each read; the string is 71 - 40*key2 bytes long, e.g. key2 = 1 gives 31, and
            // its first byte is 99 - 34*key0.
            var tableIndex: Int = 73 - key1 * 70
            val length: Int = 71 - key2 * 40
            val table = emptyBytes
            var value: Int = 99 - key0 * 34
            val workingBuffer = ByteArray(length)
            val last = length - 1
            var index: Int
            if (table == null) {
                value = tableIndex + value + 3
                index = 0
            } else {
                index = 0
            }
            while (true) {
                workingBuffer[index] = value.toByte()
                tableIndex++
                val nextIndex = index + 1
                // The end test comes before the next table read, so the last byte is written
                // without consuming a further entry; each earlier byte adds table entry + 3 to the
                // running value.
                if (index == last) {
                    return String(workingBuffer, Charsets.ISO_8859_1)
                }
                value = value + table[tableIndex] + 3
                index = nextIndex
            }
        }

        // Builds a Latin-1 string by walking fieldNameBytes with a running difference.
        private fun decodeBytesToString(key0: Short, key1: Byte, key2: Int): String {
            // The length is 27*key0 + 4, e.g. key0 = 1 gives 31; the first char is 49*key2 + 65
            // and needs no table entry, and each later char is the previous one minus the next
            // table entry plus 2, reading from index 3*key1 + 4 onward.
            val length: Int = key0 * 27 + 4
            var current: Int = key1 * 3 + 4
            var next: Int = key2 * 49 + 65
            val table = fieldNameBytes
            val decodingBuffer = ByteArray(length)
            val last = length - 1
            var outputIndex = 0
            var position = current
            if (table != null) {
                current = next
                decodingBuffer[outputIndex] = current.toByte()
                if (outputIndex == last) {
                    return String(decodingBuffer, Charsets.ISO_8859_1)
                }
                outputIndex++
                next = table[position].toInt()
            }
            while (true) {
                current = current + -next + 2
                position++
                decodingBuffer[outputIndex] = current.toByte()
                if (outputIndex == last) {
                    break
                }
                outputIndex++
                next = table[position].toInt()
            }
            return String(decodingBuffer, Charsets.ISO_8859_1)
        }

        // Builds a Latin-1 string by walking secondaryKeyBytes with a running sum.
        private fun decodeNameFromKey(key0: Int, key1: Int, key2: Int, decodedOutput: Array<Any?>) {
            val base = secondaryKeyBytes
            // The output is 7*key2 + 16 bytes, e.g. key2 = 0 gives 16, and starts at 106 - key1;
            // each later byte adds base entry - 4, with the first read at index 41 - key0 because
            // of the pre-increment. The string is handed back through decodedOutput[0], not as a
            // return value.
            val length: Int = key2 * 7 + 16
            var index: Int = 40 - key0
            var value: Int = 106 - key1
            val charArray = ByteArray(length)
            val last = length - 1
            var outputIndex: Int
            if (base == null) {
                value = last + value - 4
                outputIndex = 0
            } else {
                outputIndex = 0
            }
            while (true) {
                charArray[outputIndex] = value.toByte()
                index++
                if (outputIndex == last) {
                    decodedOutput[0] = String(charArray, Charsets.ISO_8859_1)
                    return
                }
                outputIndex++
                value = value + base[index] - 4
            }
        }

        // Shifts each char, optionally rotates left by `rotation` and optionally reverses the result.
        private fun decodeReflectionName(reverse: Boolean, length: Int, charOffset: Int, encoded: CharArray, rotation: Int, decodedOutput: Array<Any?>) {
            // encoded must hold at least length chars; each one is shifted up by charOffset and
            // then down by the amount derived from xorKey.
            val inner = DecodeState()
            var result = CharArray(length)

            inner.index = 0
            while (inner.index < length) {
                inner.current = encoded[inner.index]
                result[inner.index] = (inner.current + charOffset).toChar()
                result[inner.index] = (result[inner.index].code - (xorKey.toLong() xor 0x3a58282941d1e66fL).toInt()).toChar()
                inner.index++
            }

            // Rotates left by rotation: for length 5 and rotation 2, "abcde" becomes "cdeab". A
            // rotation larger than length makes arraycopy throw.
            if (rotation > 0) {
                inner.shift = rotation
                val shifted = CharArray(length)
                System.arraycopy(result, 0, shifted, 0, length)
                System.arraycopy(shifted, 0, result, length - inner.shift, inner.shift)
                System.arraycopy(shifted, inner.shift, result, 0, length - inner.shift)
            }
            // Reversal runs after the rotation, so the two options applied together give a
            // different result than either alone.
            if (reverse) {
                val reversed = CharArray(length)
                inner.index = 0
                while (inner.index < length) {
                    reversed[inner.index] = result[length - inner.index - 1]
                    inner.index++
                }
                result = reversed
            }
            decodedOutput[0] = String(result)
        }
    }

    /**
     * The fields are assigned before the check, but a non-directory, including a path that does
     * not exist, still ends construction with IllegalArgumentException.
     */
    init {
        cacheDirectory = file
        this.extras = extras
        delegate = input
        if (!file.isDirectory()) {
            throw IllegalArgumentException("cacheDirectory must be a directory.")
        }
    }

    /**
     * The table check runs on every call, outside the lock; afterwards the same delegate is
     * returned on repeated calls, or, once file() has dropped it, a new reader over the temp file
     * is opened and kept.
     */
    @Suppress("UNCHECKED_CAST")
    override fun input(): BufferedByteInput {
        // Reflective state check: reloads a cached table when its stored timestamp is unset or expired,
        // then deliberately crashes when the table's first two entries disagree.
        run check@{
            // The table counts as stale when the stored timestamp field holds -1 or when the clock
            // value has passed the expiry; any exception here is replaced by a RuntimeException
            // with no cause.
            val stale: Boolean = try {
                // The length, offset and char handed to ClassResolver.resolve are computed from
                // platform calls at run time.
                val holderLength = 31 - (KeyEvent.getMaxKeyCode() shr 16)
                val holderOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 158
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val holderClass = ClassResolver.resolve(holderLength, holderOffset,
                        (25432 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()) as Class<*>
                // Negated entry 6 and entry 31 of fieldNameBytes, in this order, name the
                // timestamp field also written at 321; swapping them names the table field used at
                // 218 and 295.
                val stampKey = (-fieldNameBytes[6]).toByte()
                val stamp = holderClass.getField(decodeBytesToString(stampKey.toShort(), stampKey, fieldNameBytes[31].toInt())).getLong(null)
                if (stamp == -1L) {
                    true
                } else {
                    // The stored stamp stays fresh for 1936 units of the clock read below: with a
                    // stamp of 1000 the table is reloaded once the clock exceeds 2936.
                    val expiry = stamp + 1936L
                    val clockLength = 21 - TextUtils.lastIndexOf("", '0')
                    val clockOffset = 100 - (Process.myTid() shr 22)
                    val clockChars = charArrayOf()
                    val clockRotation = 9 - Color.argb(0, 0, 0, 0)
                    val clockOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(false, clockLength, clockOffset, clockChars, clockRotation, clockOut)
                    val clockClass = Class.forName(clockOut[0] as String)
                    val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val nowLength = actionTimeout.compareTo(0L) + 14
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val nowOffset = 105 - zoomTimeout.compareTo(0L)
                    val nowChars = charArrayOf()
                    val nowRotation = (Process.myTid() shr 22) + 9
                    val nowOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(true, nowLength, nowOffset, nowChars, nowRotation, nowOut)
                    expiry < (clockClass.getDeclaredMethod(nowOut[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val table: Array<Any?>
            // On the fresh path the stored table is read from the static field and used as it is.
            if (!stale) {
                val holderClass = ClassResolver.resolve(31 - ExpandableListView.getPackedPositionGroup(0L),
                        TextUtils.indexOf("", '0') + 159,
                        (25431 - ExpandableListView.getPackedPositionType(0L)).toChar()) as Class<*>
                val bytes = fieldNameBytes
                val tableKey = bytes[31]
                table = holderClass.getField(decodeBytesToString(tableKey.toShort(), tableKey, (-bytes[6]).toByte().toInt())).get(null) as Array<Any?>
            } else {
                // On the stale path a Context is fetched from a static no-argument method,
                // narrowed to its application context; when none is found, return@check skips the
                // whole check and goes on to the locked section.
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val classLength = 25 - packedPosition.compareTo(0L)
                val classOffset = 100 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val classChars = charArrayOf()
                val classRotation = -16777214 - Color.rgb(0, 0, 0)
                val classOut = arrayOfNulls<Any>(1)
                decodeReflectionName(true, classLength, classOffset, classChars, classRotation, classOut)
                val contextClass = Class.forName(classOut[0] as String)
                val methodLength = 18 - View.resolveSizeAndState(0, 0, 0)
                val methodOffset = 107 - View.MeasureSpec.getSize(0)
                val methodChars = charArrayOf()
                val methodRotation = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 11
                val methodOut = arrayOfNulls<Any>(1)
                decodeReflectionName(false, methodLength, methodOffset, methodChars, methodRotation, methodOut)
                var context = contextClass.getMethod(methodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@check
                }

                // The token comes from a static helper taking this object; the invocation wrapper
                // is unwrapped so the helper's own exception propagates, and an exception without
                // a cause is rethrown unchanged.
                val token: Int = try {
                    val args = arrayOf<Any?>(this)
                    val nameKey = secondaryKeyBytes[25]
                    val helperOut = arrayOfNulls<Any>(1)
                    decodeNameFromKey(nameKey.toInt(), nameKey.toInt(), nameKey.toInt(), helperOut)
                    val helperClass = Class.forName(helperOut[0] as String)
                    val first = secondaryKeyBytes[0]
                    val second = secondaryKeyBytes[7]
                    val third = secondaryKeyBytes[25]
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeNameFromKey(first.toInt(), second.toInt(), third.toInt(), helperMethodOut)
                    helperClass.getMethod(helperMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                // The argument order context, token, 4 matches the parameter types built below: a
                // decoded class, then two primitive ints.
                table = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = token
                    args[0] = context
                    val classKey = emptyBytes[91]
                    val providerClass = Class.forName(decodeTextToString(classKey.toShort(), classKey.toInt(), (-emptyBytes[50]).toByte().toShort()))
                    val methodKey = (-emptyBytes[50]).toByte()
                    val providerMethod = decodeTextToString(methodKey.toShort(), methodKey.toInt(), emptyBytes[91].toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val first = (secondaryKeyBytes[2] - 1).toByte()
                    val second = secondaryKeyBytes[32]
                    val third = secondaryKeyBytes[7]
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeNameFromKey(first.toInt(), second.toInt(), third.toInt(), typeOut)
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    providerClass.getMethod(providerMethod, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                // The new table is stored before the new timestamp, so a later call that finds the
                // timestamp fresh reads this table.
                val threadTime = SystemClock.currentThreadTimeMillis()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val tableHolder = ClassResolver.resolve(threadTime.compareTo(-1L) + 30,
                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 158,
                        (25430 - TextUtils.indexOf("", '0', 0, 0)).toChar()) as Class<*>
                val tableKey = fieldNameBytes[31]
                tableHolder.getField(decodeBytesToString(tableKey.toShort(), tableKey, (-fieldNameBytes[6]).toByte().toInt())).set(null, table)

                // The clock is looked up the same way as in the staleness test; failures again
                // become a bare RuntimeException.
                val now: Long = try {
                    val clockLength = MotionEvent.axisFromString("") + 23
                    val clockOffset = TextUtils.lastIndexOf("", '0', 0) + 101
                    val clockChars = charArrayOf()
                    val clockRotation = 9 - (Process.myPid() shr 22)
                    val clockOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(false, clockLength, clockOffset, clockChars, clockRotation, clockOut)
                    val clockClass = Class.forName(clockOut[0] as String)
                    val nowLength = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 15
                    val nowOffset = KeyEvent.normalizeMetaState(0) + 104
                    val nowChars = charArrayOf()
                    val nowRotation = (KeyEvent.getMaxKeyCode() shr 16) + 9
                    val nowOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(true, nowLength, nowOffset, nowChars, nowRotation, nowOut)
                    clockClass.getDeclaredMethod(nowOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampLength = 31 - View.combineMeasuredStates(0, 0)
                val stampOffset = 158 - TextUtils.indexOf("", "")
                val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val stampHolder = ClassResolver.resolve(stampLength, stampOffset,
                        (actionTimeout.compareTo(0L) + 25430).toChar()) as Class<*>
                val stampKey = (-fieldNameBytes[6]).toByte()
                stampHolder.getField(decodeBytesToString(stampKey.toShort(), stampKey, fieldNameBytes[31].toInt())).set(null, now)
            }

            // Both table[0] and table[1] must be IntArray, or the casts throw; only their first
            // ints are compared.
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, two static methods are called in turn, each with the table as its
                // only argument, and their results are collected here.
                val results: MutableList<Any?> = ArrayList()
                val first = try {
                    val args = arrayOf<Any?>(table)
                    (ClassResolver.resolve(33 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            1692 - (ViewConfiguration.getTouchSlop() shr 8),
                            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 10652).toChar()) as Class<*>)
                            .getMethod("write", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(first)
                val second = try {
                    val args = arrayOf<Any?>(table)
                    (ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0) + 33,
                            Color.argb(0, 0, 0, 0) + 1692,
                            (10652 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()) as Class<*>)
                            .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(second)
                // The product of two consecutive ints is even, so this index is always -1.
                val crashIndexes = IntArray(actual)
                val last = actual - 1
                crashIndexes[last] = 1
                Toast.makeText(null, crashIndexes[actual * last % 2 - 1], 1).show()
            }
        }

        // Only the state reads and the reader opening are locked, so file() and close() cannot
        // change delegate or cachedResult halfway through.
        synchronized(this) {
            if (closed) {
                throw IllegalStateException("closed")
            }
            // A null delegate while not closed only happens after file(), which sets cachedResult
            // under the same lock, so the path is non-null here.
            return delegate ?: BufferedByteInputImpl(FileStore.DEFAULT.openInput(cachedResult!!)).also {
                delegate = it
            }
        }
    }

    /**
     * Idempotent: later calls return the first temp path; the first call copies whatever the
     * delegate has not yet delivered to earlier input() callers.
     */
    override fun file(): FilePath {
        synchronized(this) {
            if (closed) {
                throw IllegalStateException("closed")
            }
            if (cachedResult != null) {
                return cachedResult!!
            }
            // Copy the buffered input into a temp file inside the cache directory.
            val tmpFile = File.createTempFile("tmp", null, cacheDirectory)
            val tmpPath = FilePathFactory.fromString(tmpFile.toString(), false)
            // use closes the output even when writeFrom throws; in that case delegate and
            // cachedResult keep their old values, so a retry copies from the same input.
            BufferedByteOutputImpl(FileStore.DEFAULT.openOutput(tmpPath, false)).use { sink -> (sink as BufferedByteOutput).writeFrom(delegate!!) }
            // Dropped because it has been drained; input() then reopens from the file.
            delegate = null
            cachedResult = tmpPath
            return tmpPath
        }
    }

    /**
     * Never creates the file; returns null until file() has run.
     */
    override fun fileOrNull(): FilePath? {
        synchronized(this) {
            if (closed) {
                throw IllegalStateException("closed")
            }
            return cachedResult
        }
    }

    /**
     * Neither locked nor checked against closed, so the extras stay readable after close().
     */
    override fun extras(): StreamSource.Extras {
        return extras
    }

    @Throws(IOException::class)
    override fun close() {
        synchronized(this) {
            closed = true
            if (delegate != null) {
                CloseUtils.closeQuietly(delegate!!)
            }
            if (cachedResult != null) {
                FileStore.DEFAULT.delete(cachedResult!!, false)
            }
        }
    }
}
