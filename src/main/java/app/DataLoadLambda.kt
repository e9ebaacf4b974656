/*
 * Loads the active event from the upload worker DAO as a coroutine, and runs a check inside create
 * before each new instance is built. invokeSuspend is a two-state machine: state 0 starts
 * getActiveEvent with this as the continuation, and state 1 returns whatever the resume delivered,
 * unconverted. create first decides whether a values array kept in a static field is still fresh
 * by comparing a stored time with a clock read through reflection. If it is not fresh, create
 * rebuilds the array through a reflective helper and stores both the array and the current time.
 * It then compares the first ints of values[0] and values[1] and, when they differ, calls two more
 * resolved methods. The companion's tables feed four decoders that build the class, method and
 * field names used by these reflective calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import java.nio.charset.StandardCharsets
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import o.ClassResolver
import o.IndexHolder
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import o.MiscUtilsKt as DataRepository

@Suppress("EXPOSED_SUPER_CLASS")
class DataLoadLambda(
    private val utils: DataRepository,
    continuation: Continuation<Any?>?
) : SuspendLambda(1, continuation), Function1<Continuation<Any?>, Any?> {

    /**
     * 0 until getActiveEvent has been started and 1 once it has suspended; create always returns
     * an instance with 0.
     */
    private var state: Int = 0

    companion object {
        @JvmField
        val memberNameTable: ByteArray =
            byteArrayOf()
        @JvmField
        val memberNameSeed: Int = 96
        @JvmField
        val fieldNameTable: ByteArray =
            byteArrayOf()
        @JvmField
        val fieldNameSeed: Int = 154
        private var literalTable: ByteArray =
            byteArrayOf()
        @JvmField
        val literalSeed: Int = 250
        private var charTable: CharArray = charArrayOf()

        /**
         * Builds a string from params = [start, length, shift, rotation]. It takes length chars
         * from start in the transformed charTable, undoes a flag-driven difference chain if flags
         * are given, rotates left, reverses if requested, then subtracts shift from every char and
         * writes the result to out[0].
         */
        private fun decodeChars(
            reverse: Boolean,
            params: IntArray,
            flags: ByteArray?,
            out: Array<Any?>
        ) {
            val holder = IndexHolder()
            val i = params[0]
            val j = params[1]
            val m = params[2]
            val k = params[3]
            var chars: CharArray? = charTable
            if (chars != null) {
                val decoded = CharArray(chars.size)
                for (n in decoded.indices) {
                    // toChar keeps only the low 16 bits, so each char is XORed with the constant's
                    // low 16 bits.
                    decoded[n] = (chars[n].code.toLong() xor 0x11db751d3551b753L).toInt().toChar()
                }
                chars = decoded
            }
            var cloned = CharArray(j)
            System.arraycopy(chars, i, cloned, 0, j)
            var preArr: CharArray
            // Each output char is twice the input, plus its flag bit, minus the previous output,
            // starting from 0. For example, inputs 50 then 60 with flags 1 then 0 give 101, then
            // 120 - 101 = 19.
            if (flags != null) {
                preArr = CharArray(j)
                var previousChar: Char = 0.toChar()
                holder.index = 0
                while (holder.index < j) {
                    if (flags[holder.index]
                            .toInt() == 1
                    ) {
                        preArr[holder.index] =
                            ((cloned[holder.index].code shl 1) +
                                    1 -
                                    previousChar.code).toChar()
                    } else {
                        preArr[holder.index] =
                            ((cloned[holder.index].code shl 1) - previousChar.code).toChar()
                    }
                    previousChar = preArr[holder.index]
                    ++holder.index
                }
                cloned = preArr
            }
            // Rotates left by k through a temporary copy: with length 5 and k = 2, abcde becomes
            // cdeab.
            if (k > 0) {
                preArr = CharArray(j)
                System.arraycopy(cloned, 0, preArr, 0, j)
                val i2 = j - k
                System.arraycopy(preArr, 0, cloned, i2, k)
                System.arraycopy(preArr, k, cloned, 0, i2)
            }
            if (reverse) {
                preArr = CharArray(j)
                holder.index = 0
                while (holder.index < j) {
                    preArr[holder.index] =
                        cloned[j - holder.index - 1]
                    ++holder.index
                }
                cloned = preArr
            }
            // The shift is read again as params[2], the same value as m; no shift is applied when
            // m is 0 or negative.
            if (m > 0) {
                holder.index = 0
                while (holder.index < j) {
                    cloned[holder.index] =
                        (cloned[holder.index].code - params[2]).toChar()
                    ++holder.index
                }
            }
            out[0] = String(cloned)
        }

        /**
         * Builds an ISO-8859-1 string of 31 - 27 * lengthKey bytes. The first byte is 49 *
         * valueKey + 65, and each next byte adds fieldNameTable[index] + 2, starting at index 7 -
         * 3 * indexKey. With all keys 1 that gives 4 bytes starting at 114 and reads entries 4, 5
         * and 6. A lengthKey of 2 or more gives a negative size and throws.
         */
        private fun decodeFieldName(valueKey: Int, lengthKey: Short, indexKey: Byte): String {
            var index = 7 - indexKey * 3
            val fixedIntVal = 31 - lengthKey * 27
            var prevByte = valueKey * 49 + 65
            val arrayOfBytes = ByteArray(fixedIntVal)
            var j = 0
            if (fieldNameTable == null) {
                index++
                prevByte = fixedIntVal + prevByte + 2
            }
            while (true) {
                arrayOfBytes[j] = prevByte.toByte()
                j++
                if (j == fixedIntVal) break
                prevByte += fieldNameTable[index] + 2
                index++
            }
            return String(arrayOfBytes, StandardCharsets.ISO_8859_1)
        }

        /**
         * Follows the same scheme with other constants: the length is 71 - 40 * lengthKey, the
         * first byte is 99 - 34 * valueKey, and each step adds memberNameTable + 3. The offset
         * starts at 73 - 70 * indexKey but is incremented before each read, so the first entry
         * used is the one after it.
         */
        private fun decodeMemberName(lengthKey: Short, indexKey: Byte, valueKey: Byte): String {
            val i = 73 - indexKey * 70
            var prevByte = 99 - valueKey * 34
            val arrayOfBytes = ByteArray(71 - lengthKey * 40)
            var counter = 0
            var arrOffset = i
            if (memberNameTable == null) {
                prevByte = arrOffset + arrayOfBytes.size + 3
            }
            while (true) {
                val j = counter + 1
                arrayOfBytes[counter] = prevByte.toByte()
                arrOffset++
                if (j == arrayOfBytes.size) break
                prevByte += memberNameTable[arrOffset] + 3
                counter = j
            }
            return String(arrayOfBytes, StandardCharsets.ISO_8859_1)
        }

        /**
         * Here each step subtracts literalTable[index] + 4 instead of adding. The length is 23 - 7
         * * lengthKey, the first byte is 106 - valueKey, the first entry read is at 41 - indexKey,
         * and the string goes to out[0].
         */
        private fun decodeLiteral(
            lengthKey: Short,
            valueKey: Int,
            indexKey: Int,
            out: Array<Any?>
        ) {
            var index = 41 - indexKey
            val table = literalTable
            var value = 106 - valueKey
            val length = 23 - lengthKey * 7
            val byteArr = ByteArray(length)
            var counter = 0
            if (table == null) {
                value = index - length - 4
                index++
            }
            while (true) {
                val next = counter + 1
                // toByte keeps the low 8 bits, so values outside the byte range wrap, and
                // ISO-8859-1 maps each byte to exactly one char.
                byteArr[counter] = value.toByte()
                if (next == length) {
                    out[0] = String(byteArr, StandardCharsets.ISO_8859_1)
                    return
                }
                value = value - table[index] - 4
                counter = next
                index++
            }
        }
    }

    override fun invoke(continuation: Continuation<Any?>): Any? {
        return (create(continuation) as DataLoadLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * The DAO result is returned as is, and its exceptions are not caught here; setting state
     * before the call makes a suspended call resume into branch 1.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val intel = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                result.getOrThrow()
                val v = utils.database.getUploadWorkerDao()
                state = 1
                val resp = v::getActiveEvent.startCoroutineUninterceptedOrReturn(this)
                return if (resp === intel) {
                    intel
                } else resp
            }
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun create(completion: Continuation<*>): Continuation<Unit> {
        // The labelled block lets a missing context skip the check through return@check while
        // still reaching the constructor call at the end.
        run check@{
            val values: Array<Any?>
            // The stored values are reused while the stored time is set and recent enough
            val refresh: Boolean = try {
                // Thread time is never negative, so compareTo(-1L) yields 1 and the first argument
                // is 31.
                val threadTime = SystemClock.currentThreadTimeMillis()
                val cacheClass = ClassResolver.resolve(
                    threadTime.compareTo(-1L) + 30,
                    158 - View.combineMeasuredStates(0, 0),
                    (25431 - Color.argb(0, 0, 0, 0)).toChar()
                ) as Class<*>
                // One table byte serves as all three decoder keys; the refresh branch writes the
                // new time under the same decoded field name.
                val timeKey = fieldNameTable[31]
                val storedTime = cacheClass.getField(
                    decodeFieldName(timeKey.toInt(), timeKey.toShort(), timeKey)
                ).getLong(null)
                // -1 means no time was recorded and forces a rebuild. Otherwise values are rebuilt
                // once more than 1876 ms have passed: stored 10,000 with clock 11,000 keeps them,
                // while clock 12,000 rebuilds.
                if (storedTime == -1L) {
                    true
                } else {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(false, intArrayOf(), byteArrayOf(), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(false, intArrayOf(), byteArrayOf(), clockMethodName)
                    storedTime + 1876L <
                            (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
                }
            } catch (exc: Exception) {
                // Any failure above, including reflection errors, becomes a RuntimeException with
                // no message or cause.
                throw RuntimeException()
            }
            if (!refresh) {
                val valuesClass = ClassResolver.resolve(
                    31 - Gravity.getAbsoluteGravity(0, 0),
                    158 - (ViewConfiguration.getScrollBarSize() shr 8),
                    (KeyEvent.getDeadChar(0, 0) + 25431).toChar()
                ) as Class<*>
                // fieldNameTable[6] names the static field holding the values array, the same name
                // the refresh branch writes to below.
                val valuesKey = fieldNameTable[6]
                values = valuesClass.getField(
                    decodeFieldName(valuesKey.toInt(), valuesKey.toShort(), valuesKey)
                ).get(null) as Array<Any?>
            } else {
                val contextClassName = arrayOfNulls<Any>(1)
                decodeChars(false, intArrayOf(), byteArrayOf(), contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeChars(false, intArrayOf(), byteArrayOf(), contextMethodName)
                // The context comes from a static no-argument method found by reflection, and its
                // application context is used instead. The check is skipped when that ends up
                // null.
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@check
                }
                val instanceCode = try {
                    // A static method taking one Object is called with this lambda and must return
                    // an Int, which becomes the helper's second argument.
                    val args = arrayOf<Any?>(this)
                    val classKey = literalTable[9]
                    val nameKey = literalTable[25]
                    val className = arrayOfNulls<Any>(1)
                    decodeLiteral(classKey.toShort(), nameKey.toInt(), nameKey.toInt(), className)
                    val codeClass = Class.forName(className[0] as String)
                    val methodKey = literalTable[9]
                    val methodSalt = (-literalTable[31]).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeLiteral(methodKey.toShort(), methodKey.toInt(), methodSalt.toInt(), methodName)
                    codeClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (throwable: Throwable) {
                    // Method.invoke wraps the callee's exception, so the cause is rethrown when
                    // present to surface the original error.
                    throw (throwable.cause ?: throwable)
                }
                // The helper is a static method with parameters (decoded type, int, int), called
                // as (context, instanceCode, 4); its returned array becomes values.
                values = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = instanceCode
                    args[0] = context
                    val helperClass = Class.forName(
                        decodeMemberName(
                            memberNameTable[91].toShort(),
                            (-memberNameTable[50]).toByte(),
                            memberNameTable[91]
                        )
                    )
                    val helperMethod = decodeMemberName(
                        (-memberNameTable[50]).toByte().toShort(),
                        memberNameTable[91],
                        (-memberNameTable[50]).toByte()
                    )
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeKey = literalTable[25]
                    val typeSalt = (-literalTable[32]).toByte()
                    val typeName = arrayOfNulls<Any>(1)
                    decodeLiteral(typeKey.toShort(), typeSalt.toInt(), 37, typeName)
                    parameterTypes[0] = Class.forName(typeName[0] as String)
                    parameterTypes[1] = Int::class.java
                    parameterTypes[2] = Int::class.java
                    helperClass.getMethod(helperMethod, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (throwable: Throwable) {
                    throw (throwable.cause ?: throwable)
                }
                val group = ExpandableListView.getPackedPositionGroup(0L) + 31
                val offset = 158 - Color.green(0)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val valuesClass = ClassResolver.resolve(
                    group,
                    offset,
                    (25431 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar()
                ) as Class<*>
                // values is stored before the time, so a failure in the clock lookup below leaves
                // new values paired with the old time. The next create then judges freshness by
                // that old time.
                val valuesKey = fieldNameTable[6]
                valuesClass.getField(
                    decodeFieldName(valuesKey.toInt(), valuesKey.toShort(), valuesKey)
                ).set(null, values)
                val now = try {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(false, intArrayOf(), byteArrayOf(), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(false, intArrayOf(), byteArrayOf(), clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (exc: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassResolver.resolve(
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 31,
                    157 - Process.getGidForName(""),
                    (25430 - ImageFormat.getBitsPerPixel(0)).toChar()
                ) as Class<*>
                val storedTimeKey = fieldNameTable[31]
                // With the time recorded last, calls within the next 1876 ms reuse these values.
                timeClass.getField(
                    decodeFieldName(storedTimeKey.toInt(), storedTimeKey.toShort(), storedTimeKey)
                ).set(null, now)
            }
            // values[0] and values[1] must both be IntArrays with at least one element; otherwise
            // a cast or index exception leaves create.
            val expected = (values[1] as IntArray)[0]
            val actual = (values[0] as IntArray)[0]
            // On a mismatch both results are collected and the index below is always out of bounds
            if (actual != expected) {
                // Both reflective calls receive the whole values array as their single Object[]
                // argument.
                val results = ArrayList<Any?>()
                val first = try {
                    val args = arrayOf<Any?>(values)
                    (ClassResolver.resolve(
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 33,
                        1692 - KeyEvent.getDeadChar(0, 0),
                        ((ViewConfiguration.getTouchSlop() shr 8) + 10652).toChar()
                    ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, *args)
                } catch (exc: Throwable) {
                    throw (exc.cause ?: exc)
                }
                results.add(first)
                val second = try {
                    val args = arrayOf<Any?>(values)
                    (ClassResolver.resolve(
                        32 - ImageFormat.getBitsPerPixel(0),
                        1692 - TextUtils.indexOf("", ""),
                        (TextUtils.getOffsetAfter("", 0) + 10652).toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (exc: Throwable) {
                    throw (exc.cause ?: exc)
                }
                results.add(second)
                // actual * (actual - 1) is a product of consecutive integers and so even, which
                // makes the index -1. An actual of 0 already fails at slots[-1], and a negative
                // one fails at the array size.
                val slots = IntArray(actual)
                val last = actual - 1
                slots[last] = 1
                Toast.makeText(null, slots[actual * last % 2 - 1], 1).show()
            }
        }
        // Reached only when the check finished without throwing or was skipped for lack of a
        // context; the new instance starts in state 0.
        return DataLoadLambda(utils, completion as Continuation<Any?>)
    }
}
