/*
 * Runs as a suspending coroutine block that first checks a two-slot state array reached by
 * reflection, and then loads open source license data on the given dispatcher for the owning
 * presenter. The check either reuses a state array cached in a static field or rebuilds it when
 * that cache is missing or out of range. A rebuild also stores a fresh long reading for the next
 * run to compare against. If the first ints of the state's two slots differ, two reflective
 * methods receive the state and execution ends in an exception, so populateAdapter runs only when
 * the check passes or is skipped.
 */
package com.prirero.android.attributions

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.prirero.android.attributions.data.BlackDuckLicenses

import kotlin.math.sign

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import o.ClassResolver
import o.DecodeState as IndexHolder

/**
 * Implements the suspend function type itself, so an instance can be passed wherever a coroutine
 * block taking a CoroutineScope is expected; it holds the dispatcher, presenter and context that
 * invoke needs.
 */
internal class OpenSourcePresenterImplLoadFossLicensesClosure(
    private val dispatcher: CoroutineDispatcher,
    private val owner: OpenSourcePresenterImpl,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    /**
     * The labeled check block finishes before any license work starts, and a throw anywhere in it
     * propagates out of invoke, so loading never begins after a failed check.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Reflective state check; when the two stored values differ it ends in a deliberate crash.
        run check@{
            val state: Array<Any?>
            // Starts true and is cleared either when the stored long is the -1 marker or when the
            // fresh reading has moved more than 1854 past it; false sends control to the rebuild
            // branch.
            var cacheValid = true
            try {
                val minVolume = AudioTrack.getMinVolume()
                // Maps the float to its sign, -1, 0 or 1, and then adds 31; for example, a minimum
                // volume of 0.0 yields 31.
                val classIndex = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 31
                val classOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 158
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                // Reads a static long whose field name comes from the same decodeNameA arguments
                // the rebuild branch later uses to write longValue, so it holds the reading from
                // the previous rebuild.
                val lastCheck = (ClassResolver.resolveClass(
                    classIndex, classOffset,
                    (25431 - packedPositionForGroup.sign).toChar()
                ) as Class<*>)
                    .getField(decodeNameA(encodedTableA[31].toShort(), (-encodedTableA[6]).toByte(), encodedTableA[31]))
                    .getLong(null)
                // A stored -1 counts as having no earlier reading, which forces a rebuild.
                if (lastCheck == -1L) {
                    cacheValid = false
                } else {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val nameLength = packedPositionForChild.sign + 23
                    val nameOffset = KeyEvent.keyCodeFromString("")
                    val nameKey = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                    val className = arrayOfNulls<Any>(1)
                    decodeChars(nameLength, nameOffset, nameKey, className)
                    val lookupClass = Class.forName(className[0] as String)
                    val methodLength = 15 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    val methodOffset = View.getDefaultSize(0, 0) + 22
                    val methodKey = (KeyEvent.keyCodeFromString("") + 61251).toChar()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars(methodLength, methodOffset, methodKey, methodName)
                    // Example: with 10000 stored, a new reading of 11854 keeps the cache valid,
                    // while 11855 clears cacheValid because 10000 + 1854 < 11855.
                    if (lastCheck + 1854L < (lookupClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)) {
                        cacheValid = false
                    }
                }
            } catch (e: Exception) {
                // Any reflective failure here, such as a missing class, field or method or a
                // failed cast, is replaced by a RuntimeException that has no message or cause.
                throw RuntimeException()
            }
            if (cacheValid) {
                // Cache hit: the state array is read from the same static holder field that the
                // rebuild branch writes.
                val stateHolder = ClassResolver.resolveClass(
                    31 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    206 - AndroidCharacter.getMirror('0').code,
                    (View.MeasureSpec.makeMeasureSpec(0, 0) + 25431).toChar()
                ) as Class<*>
                val table = encodedTableA
                state = stateHolder.getField(decodeNameA((-table[6]).toByte().toShort(), table[31], (-table[6]).toByte()))
                    .get(null) as Array<Any?>
            } else {
                // Cache miss: a Context is obtained from a static no-argument method on a class
                // whose name is decoded at run time.
                val nameLength = 26 - (ViewConfiguration.getEdgeSlop() shr 16)
                val maxVolume = AudioTrack.getMaxVolume()
                val nameOffset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 36
                val nameKey = (ImageFormat.getBitsPerPixel(0) + 1).toChar()
                val className = arrayOfNulls<Any>(1)
                decodeChars(nameLength, nameOffset, nameKey, className)
                val contextClass = Class.forName(className[0] as String)
                val methodLength = View.resolveSizeAndState(0, 0, 0) + 18
                val methodOffset = 63 - (android.os.Process.myPid() shr 22)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val methodKey = (elapsedRealtime.sign + 9117).toChar()
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodLength, methodOffset, methodKey, methodName)
                var appContext = contextClass.getMethod(methodName[0] as String).invoke(null) as Context?
                if (appContext != null) {
                    appContext = appContext.applicationContext
                }
                // With no context available, the rest of the check, including the slot comparison,
                // is skipped and invoke goes straight to loading licenses.
                if (appContext == null) {
                    return@check
                }
                // Passes this closure instance to a one-argument static method and expects an Int
                // back; the catch rethrows the cause so that the invoked method's own exception
                // surfaces instead of its reflective wrapper.
                val intValue: Int = try {
                    val args = arrayOf<Any?>(this)
                    val lengthKey = encodedTableC[7]
                    // seedC ushr 1 is 73 ushr 1 = 36, which is used as the start offset into
                    // encodedTableC.
                    val offsetKey = (seedC ushr 1).toByte()
                    val valueKey = encodedTableC[25]
                    val lookupName = arrayOfNulls<Any>(1)
                    decodeBytes(lengthKey, offsetKey.toInt(), valueKey.toInt(), lookupName)
                    val lookupClass = Class.forName(lookupName[0] as String)
                    val methodLengthKey = encodedTableC[7]
                    val methodValueKey = encodedTableC[7]
                    val lookupMethod = arrayOfNulls<Any>(1)
                    decodeBytes(methodLengthKey, (methodLengthKey.toInt() or 0x14).toByte().toInt(), methodValueKey.toInt(), lookupMethod)
                    lookupClass.getMethod(lookupMethod[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Builds the new state by calling a static three-parameter method with the
                // application context, the Int from the previous step and the constant 4; the
                // first parameter type is resolved by name and the other two are primitive int.
                state = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = intValue
                    args[0] = appContext
                    val targetClass = Class.forName(
                        decodeNameB(encodedTableD[42], encodedTableD[32].toInt(), encodedTableD[42].toShort())
                    )
                    val targetMethod = decodeNameB(encodedTableD[32], encodedTableD[42].toInt(), encodedTableD[32].toShort())
                    val types = arrayOfNulls<Class<*>>(3)
                    val lengthKey = encodedTableC[25]
                    val offsetKey = encodedTableC[9]
                    val valueKey = encodedTableC[32]
                    val typeName = arrayOfNulls<Any>(1)
                    decodeBytes(lengthKey, offsetKey.toInt(), valueKey.toInt(), typeName)
                    types[0] = Class.forName(typeName[0] as String)
                    types[1] = Int::class.javaPrimitiveType
                    types[2] = Int::class.javaPrimitiveType
                    targetClass.getMethod(targetMethod, *types).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val stateHolder = ClassResolver.resolveClass(
                    zoomControlsTimeout.sign + 30,
                    Gravity.getAbsoluteGravity(0, 0) + 158,
                    (TextUtils.indexOf("", '0', 0) + 25432).toChar()
                ) as Class<*>
                val table = encodedTableA
                // Publishes the rebuilt state to the field the cache-hit branch reads, so later
                // runs can reuse it while the stored long stays in range.
                stateHolder.getField(decodeNameA((-table[6]).toByte().toShort(), table[31], (-table[6]).toByte()))
                    .set(null, state)
                // The fresh reading is stored only after the state is published, so the next run's
                // comparison at the top of the check measures from this rebuild.
                val longValue: Long = try {
                    val timeNameLength = TextUtils.lastIndexOf("", '0', 0) + 23
                    val indexOf = TextUtils.indexOf("", "", 0)
                    val timeNameKey = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                    val timeClassName = arrayOfNulls<Any>(1)
                    decodeChars(timeNameLength, indexOf, timeNameKey, timeClassName)
                    val timeClass = Class.forName(timeClassName[0] as String)
                    val timeMethodLength = Color.rgb(0, 0, 0) + 16777231
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val timeMethodOffset = 22 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                    val timeMethodKey = (61251 - View.MeasureSpec.getMode(0)).toChar()
                    val timeMethodName = arrayOfNulls<Any>(1)
                    decodeChars(timeMethodLength, timeMethodOffset, timeMethodKey, timeMethodName)
                    timeClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    // Unlike the other reflective calls in this branch, failures here lose their
                    // cause and surface as a bare RuntimeException.
                    throw RuntimeException()
                }
                val timeHolder = ClassResolver.resolveClass(
                    TextUtils.indexOf("", "", 0, 0) + 31,
                    Color.red(0) + 158,
                    ((ViewConfiguration.getScrollBarSize() shr 8) + 25431).toChar()
                ) as Class<*>
                val timeTable = encodedTableA
                // Uses the same field name arguments as the read into lastCheck at the top of the
                // check.
                timeHolder.getField(decodeNameA(timeTable[31].toShort(), (-timeTable[6]).toByte(), timeTable[31]))
                    .set(null, longValue)
            }
            // Both slots must hold a non-null IntArray with at least one element; otherwise a
            // cast, null or index exception is thrown here.
            val referenceValue = (state[1] as IntArray)[0]
            val checkValue = (state[0] as IntArray)[0]
            if (checkValue != referenceValue) {
                // Each of the two reflective calls receives the whole state array as its single
                // argument, and its result is appended to results.
                val results: MutableList<Any?> = ArrayList()
                val firstResult: Any? = try {
                    val args = arrayOf<Any?>(state)
                    val classIndex = 33 - (ViewConfiguration.getPressedStateDuration() shr 16)
                    val complexToFloat = TypedValue.complexToFloat(0)
                    (ClassResolver.resolveClass(
                        classIndex,
                        1692 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                        (10652 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                    ) as Class<*>)
                        .getMethod("write", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(firstResult)
                val secondResult: Any? = try {
                    val args = arrayOf<Any?>(state)
                    (ClassResolver.resolveClass(
                        View.MeasureSpec.getMode(0) + 33,
                        View.getDefaultSize(0, 0) + 1692,
                        (View.MeasureSpec.makeMeasureSpec(0, 0) + 10652).toChar()
                    ) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(secondResult)
                // The following lines always throw. For a positive checkValue n, n*(n-1) is even,
                // so the index is 0 - 1 = -1; n = 3 gives 3*2 % 2 - 1 = -1. A checkValue of 0
                // fails earlier at ids[-1], and a negative one fails when the IntArray is created.
                val ids = IntArray(checkValue)
                val last = checkValue - 1
                ids[last] = 1
                Toast.makeText(null, ids[checkValue * last % 2 - 1], 1).show()
            }
        }
        // Runs the loading closure on dispatcher and resumes here with its result, so
        // populateAdapter is called back on the dispatcher that invoked this block.
        val licenses: BlackDuckLicenses = withContext(
            dispatcher,
            OpenSourcePresenterImplLoadFossLicensesBlackDuckLicensesClosure1x1(owner, context)
        )
        owner.populateAdapter(licenses)
    }

    companion object {

        @JvmField
        val encodedTableD: ByteArray = byteArrayOf()
        const val tableLengthE: Int = 143
        @JvmField
        val encodedTableA: ByteArray = byteArrayOf()
        const val tableLengthB: Int = 209
        /**
         * Holds the source bytes for decodeBytes, where each byte adjusts the previous output
         * byte, and supplies the key bytes that invoke passes to it.
         */
        private var encodedTableC: ByteArray = byteArrayOf()
        const val seedC: Int = 73
        /**
         * Is combined with a fixed constant in decodeChars to form the per-position multiplier.
         */
        private var seedLong: Long = -582313159367118202L
        /**
         * Holds the source characters for decodeChars, read starting at the caller's offset.
         */
        private var charTable: CharArray = charArrayOf()

        // Decodes a string from charTable into a[0].
        private fun decodeChars(len: Int, offSet: Int, clazz: Char, a: Array<Any?>) {
            // Keeps the loop position in the IndexHolder's index field instead of a local counter.
            val idx = IndexHolder()
            val array = LongArray(len)
            idx.index = 0
            while (idx.index < len) {
                // Position i yields (charTable[offSet+i] xor K, cut to 16 bits) xor i*(K xor
                // seedLong) xor the key char, where K is the fixed constant; only the low 16 bits
                // survive the later toChar.
                array[idx.index] = (charTable[idx.index + offSet].code.toLong() xor -0x2dd0532a1c65f46aL).toInt().toChar()
                    .code.toLong() xor (idx.index.toLong() * (-0x2dd0532a1c65f46aL xor seedLong)) xor clazz.code.toLong()
                idx.index++
            }
            val chr = CharArray(len)
            idx.index = 0
            while (idx.index < len) {
                chr[idx.index] = array[idx.index].toInt().toChar()
                idx.index++
            }
            // Returns the result through slot 0 of the caller's array, which callers then cast to
            // String.
            a[0] = String(chr)
        }

        // Decodes a string from encodedTableC into a[0].
        private fun decodeBytes(len: Byte, offSet: Int, arrayLen: Int, a: Array<Any?>) {
            // The first output byte is 106 - arrayLen, and each later byte adds the next table
            // byte minus 4 to the previous one, reading from index offSet + 5 onward.
            var initVal: Int = 106 - arrayLen
            var idx: Int = offSet + 4
            val table: ByteArray? = encodedTableC
            // Output shrinks by 7 bytes per unit of len; for example, len 2 gives 23 - 14 = 9
            // bytes. Running sums wrap when stored with toByte.
            val length: Int = 23 - len * 7
            val result = ByteArray(length)
            var count: Int
            if (table == null) {
                count = 0
                initVal = length + idx - 4
            } else {
                count = 0
            }
            while (true) {
                val next: Int = count + 1
                result[count] = initVal.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte one-to-one to a char, so every value from 0 to 255
                    // survives the conversion.
                    a[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                idx++
                val value = table!![idx]
                count = next
                initVal = initVal + value - 4
            }
        }

        // Decodes a field name from encodedTableA.
        private fun decodeNameA(name: Short, firstKey: Byte, secondKey: Byte): String {
            // The first byte is secondKey*49 + 65, and table reading starts at index firstKey*3 +
            // 4; each later byte is the previous one minus the table byte plus 2.
            var initSec: Int = secondKey * 49 + 65
            var initVal: Int = firstKey * 3 + 4
            val table: ByteArray? = encodedTableA
            // For example, a name of 1 gives a result of 31 - 27 = 4 bytes.
            val length: Int = 31 - name * 27
            val result = ByteArray(length)
            val last: Int = length - 1
            var i: Int
            if (table == null) {
                val diff = initSec + -initVal
                initVal++
                initSec = diff + 2
                i = 0
            } else {
                i = 0
            }
            while (true) {
                result[i] = initSec.toByte()
                if (i == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                i++
                val value = table!![initVal]
                initVal++
                initSec = initSec + -value + 2
            }
        }

        // Decodes a class or method name from encodedTableD.
        private fun decodeNameB(len: Byte, v: Int, offset: Short): String {
            // For example, a v of 2 gives a result of 49 - 36 = 13 bytes.
            val length: Int = 49 - v * 18
            // The first byte is offset*34 + 65. Because initVal is incremented before each read,
            // the first table byte comes from index 52 - len*48, and each later byte is the
            // previous one plus the table byte.
            var initSec: Int = offset * 34 + 65
            val table: ByteArray? = encodedTableD
            var initVal: Int = 51 - len * 48
            val result = ByteArray(length)
            val last: Int = length - 1
            var i: Int
            if (table == null) {
                initSec = last + initVal
                i = 0
            } else {
                i = 0
            }
            while (true) {
                result[i] = initSec.toByte()
                if (i == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                initVal++
                i++
                initSec += table!![initVal]
            }
        }
    }
}
