/*
 * Backs the recover-password screen of the activation flow, but onCreate first runs five integrity
 * checks before any normal setup. Each check reads a static timestamp and table through
 * reflection, using class and field names built by the companion's decode helpers. It either
 * reuses the stored table while the timestamp is fresh or rebuilds and stores it, and it forces a
 * runtime fault when the table's two values differ. Only after all checks does onCreate create the
 * presenter, which onCreateView then needs. The listeners added in onStart forward clicks and text
 * edits to the presenter, and the contract's View methods let the presenter push hints, values,
 * errors and navigation back.
 */
package com.prirero.android.activation.accountlogin.recoverpassword

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast

import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.vattenfall.prirero.R

import o.CipherState
import o.ClassResolver
import o.IntegrityViolation
import o.ModelProvider
import o.RecoverPasswordContract
import o.RecoverPasswordPresenter

/**
 * Implements RecoverPasswordContract.View, so the presenter decides what the screen shows. The
 * title, description, button and progress bar fields assigned in onCreateView, plus
 * isButtonEnabled and showFragment, come from the parent type.
 */
class ActivationAccountRecoverPasswordFragment : ActivationPageFragment(), RecoverPasswordContract.View {
    /**
     * Bound in onCreateView. Any View callback that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emailTextInput: TextInputLayout
    /**
     * Assigned at the end of onCreate, after the integrity checks. onCreateView and the listeners
     * both rely on it already being set.
     */
    private lateinit var presenter: RecoverPasswordContract.Presenter

    /**
     * Steps run in a fixed order: decode the names of the time source, run checks one to five,
     * then call super.onCreate and build the presenter. A failed check throws before
     * super.onCreate is reached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Shifting the maximum drawing cache size right by 24 keeps only its top byte, which
        // becomes the seed char for the first decode.
        val timeClassSeed = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val timeClassResult = arrayOfNulls<Any>(1)
        // The offset is 1 minus the sign of the scroll friction. A positive friction gives 0, zero
        // gives 1, and a negative value gives 2.
        decodeChars(
            charArrayOf(),
            timeClassSeed,
            charArrayOf(),
            charArrayOf(),
            1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
            timeClassResult
        )
        // This name and timeMethodName are reused by every check. Together they name a static
        // no-argument method, invoked reflectively, whose Long result is the current time compared
        // against the stored timestamps.
        val timeClassName = timeClassResult[0] as String
        val complexToFloat = TypedValue.complexToFloat(0)
        // The seed is 27457 plus the sign of complexToFloat(0), so a zero result leaves it at
        // 27457.
        val timeMethodSeed = ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 27457).toChar()
        val timeMethodResult = arrayOfNulls<Any>(1)
        decodeChars(
            charArrayOf(),
            timeMethodSeed,
            charArrayOf(),
            charArrayOf(),
            AndroidCharacter.getMirror('0').code + 1120848207,
            timeMethodResult
        )
        val timeMethodName = timeMethodResult[0] as String

        // Integrity checks: each block reuses a stored table while its timestamp is recent, otherwise it
        // recomputes and stores it; a mismatch between the two table values crashes on purpose.
        val firstIsCached = try {
            // The three arguments to ClassResolver.resolve select the class holding the first
            // timestamp field. Here the index is 3 minus the upper 16 bits of the double-tap
            // timeout.
            val classIndex = 3 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val checkClass = ClassResolver.resolve(
                classIndex,
                118 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                (53254 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
            ) as Class<*>
            // getLong(null) reads a static field, so no instance is needed. The field name comes
            // from decodeTableA with seeds taken from tableBytes.
            val timestamp = checkClass.getField(
                decodeTableA((tableBytes[38] - 1).toByte(), tableBytes[78].toInt(), 54.toShort())
            ).getLong(null)
            // The table counts as cached only when the timestamp is not the -1 sentinel and lies
            // within 2047 of the current time. For example, stored 10000 and now 12000 gives 12047
            // >= 12000, so the table is reused; now 12100 fails, so the table is rebuilt.
            timestamp != -1L &&
                timestamp + 2047L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflection failure here becomes a bare RuntimeException with no cause attached,
            // so the original error is not visible in the stack trace.
            throw RuntimeException()
        }
        val firstTable: Array<Any?>
        // On the cached path, the stored table is read from a static field and trusted as it
        // stands.
        if (firstIsCached) {
            val classIndex = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 3
            val classOffset = 117 - (ViewConfiguration.getEdgeSlop() shr 16)
            val length = PointF.length(0.0f, 0.0f)
            val tableClass = ClassResolver.resolve(
                classIndex,
                classOffset,
                (53254 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar()
            ) as Class<*>
            // The same byte from tableBytes serves as both the length seed and the value seed for
            // the field name.
            val fieldSeed = tableBytes[18]
            firstTable = tableClass.getField(
                decodeTableA(50.toByte(), fieldSeed.toInt(), fieldSeed.toShort())
            ).get(null) as Array<Any?>
        } else {
            // On the uncached path, a resolved class is instantiated through its no-argument
            // constructor. That instance is the input to the checksum method below.
            val marker = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 34,
                    189 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 59958).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Rethrowing the cause unwraps the reflection wrapper, so the error raised inside
                // the invoked code propagates. When there is no cause, the caught throwable itself
                // is rethrown.
                throw e.cause ?: e
            }
            // A static method on a resolved class takes the marker instance and returns an Int.
            // The method's parameter type is itself resolved through ClassResolver.
            val markerCode = try {
                val classIndex = 3 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val classOffset = android.os.Process.getGidForName("") + 118
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ClassResolver.resolve(
                    classIndex,
                    classOffset,
                    (53255 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar()
                ) as Class<*>).getMethod(
                    decodeTableA(tableBytes[13], tableBytes[107].toInt(), tableBytes[13].toShort()),
                    ClassResolver.resolve(
                        TextUtils.lastIndexOf("", '0', 0, 0) + 10,
                        120 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                        (38748 - TextUtils.indexOf("", "")).toChar()
                    ) as Class<*>?
                ).invoke(null, marker) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Slot 0 holds the reference value 0 and slot 1 holds markerCode. A freshly built
            // table therefore passes only when markerCode is 0.
            val computed = arrayOf<Any?>(IntArray(1), IntArray(1))
            (computed[0] as IntArray)[0] = 0
            (computed[1] as IntArray)[0] = markerCode
            // Color.rgb(0, 0, 0) sets alpha to 255, giving the int -16777216. Adding 16777219
            // yields an index of 3.
            val tableClassIndex = Color.rgb(0, 0, 0) + 16777219
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val tableClass = ClassResolver.resolve(
                tableClassIndex,
                116 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                ((ViewConfiguration.getJumpTapTimeout() shr 16) + 53254).toChar()
            ) as Class<*>
            val fieldSeed = tableBytes[18]
            // The table is stored before the timestamp. A later call that sees a fresh timestamp
            // then always finds a table already in place.
            tableClass.getField(decodeTableA(50.toByte(), fieldSeed.toInt(), fieldSeed.toShort())).set(null, computed)
            // The time is read after the table is written, so the freshness window starts from the
            // moment the cache became complete.
            val currentTime = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampClassIndex = (ViewConfiguration.getEdgeSlop() shr 16) + 3
            val timestampClassOffset = 117 - TextUtils.getCapsMode("", 0, 0)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val timestampClass = ClassResolver.resolve(
                timestampClassIndex,
                timestampClassOffset,
                (53255 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar()
            ) as Class<*>
            // Writing the timestamp last is what marks the cache as fresh for the next 2047 time
            // units.
            timestampClass.getField(
                decodeTableA((tableBytes[38] - 1).toByte(), tableBytes[78].toInt(), 54.toShort())
            ).set(null, currentTime)
            firstTable = computed
        }
        // Every check uses the same layout: slot 1 holds an IntArray with the checksum and slot 0
        // an IntArray with the reference.
        val firstChecksum = (firstTable[1] as IntArray)[0]
        val firstReference = (firstTable[0] as IntArray)[0]
        // On a mismatch the code deliberately faults. It builds IntegrityViolation with 4096, then
        // indexes crash at reference*(reference-1)%2-1. The product of two consecutive ints is
        // even, so that index is always -1. For example, reference 5 sets crash[4] and then reads
        // crash[-1], throwing ArrayIndexOutOfBoundsException; a negative reference already throws
        // NegativeArraySizeException. The Toast is never shown.
        if (firstReference != firstChecksum) {
            IntegrityViolation(firstReference, firstChecksum, 4096)
            val crash = IntArray(firstReference)
            val last = firstReference - 1
            crash[last] = 1
            Toast.makeText(null, crash[firstReference * last % 2 - 1], 1).show()
        }

        // The labeled run lets this check be skipped through return@secondCheck when no Context
        // can be found. Execution then carries on with the third check.
        run secondCheck@{
            // This uses the same freshness rule as the first check, with a window of 2018 and its
            // own timestamp field.
            val secondIsCached = try {
                val checkClass = ClassResolver.resolve(
                    TextUtils.getOffsetAfter("", 0) + 29,
                    129 - TextUtils.getOffsetAfter("", 0),
                    (View.combineMeasuredStates(0, 0) + 3276).toChar()
                ) as Class<*>
                val timestamp = checkClass.getField(
                    decodeTableA(
                        53.toByte(),
                        (tableBytes[78] + 1).toByte().toInt(),
                        (tableBytes[29] + 1).toByte().toShort()
                    )
                ).getLong(null)
                timestamp != -1L &&
                    timestamp + 2018L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val secondTable: Array<Any?>
            // The class and field resolved here must match the ones written on the uncached path
            // below, or a fresh timestamp would point to a stale or missing table.
            if (secondIsCached) {
                val tableClass = ClassResolver.resolve(
                    29 - (android.os.Process.myTid() shr 22),
                    129 - View.MeasureSpec.getMode(0),
                    (3276 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                ) as Class<*>
                secondTable = tableClass.getField(
                    decodeTableA((tableBytes[38] - 1).toByte(), tableBytes[78].toInt(), 54.toShort())
                ).get(null) as Array<Any?>
            } else {
                // Both the class and the method that supply a Context are decoded names. The
                // method is static and takes no arguments.
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val contextClassSeed = ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 6275).toChar()
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeChars(
                    charArrayOf(),
                    contextClassSeed,
                    charArrayOf(),
                    charArrayOf(),
                    TextUtils.getOffsetBefore("", 0),
                    contextClassResult
                )
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodSeed = (54771 - TextUtils.indexOf("", "", 0, 0)).toChar()
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeChars(
                    charArrayOf(),
                    contextMethodSeed,
                    charArrayOf(),
                    charArrayOf(),
                    View.combineMeasuredStates(0, 0),
                    contextMethodResult
                )
                // The application context replaces the returned one when present. If the result is
                // null, the check ends without writing a table or a timestamp, so the next
                // onCreate retries it.
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@secondCheck
                }
                // This Int comes from a static method on a decoded class, invoked with this
                // fragment as its only argument. The same lookup is repeated in checks three to
                // five.
                val fragmentCode = try {
                    val holderResult = arrayOfNulls<Any>(1)
                    decodeBytesB(altTableBytes[25].toInt(), altTableBytes[9].toShort(), altTableBytes[25], holderResult)
                    val holderClass = Class.forName(holderResult[0] as String)
                    val methodSeed = altTableBytes[9]
                    val methodResult = arrayOfNulls<Any>(1)
                    decodeBytesB((-altTableBytes[31]).toByte().toInt(), methodSeed.toShort(), methodSeed, methodResult)
                    holderClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The second table comes from a static method that takes the application context
                // and fragmentCode.
                secondTable = try {
                    (ClassResolver.resolve(
                        29 - (android.os.Process.myTid() shr 22),
                        129 - (ViewConfiguration.getEdgeSlop() shr 16),
                        ((ViewConfiguration.getEdgeSlop() shr 16) + 3276).toChar()
                    ) as Class<*>).getMethod(
                        decodeTableA((tableBytes[38] - 1).toByte(), tableBytes[78].toInt(), 54.toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, fragmentCode) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val tableClass = ClassResolver.resolve(
                    29 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                    129 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                    (3276 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
                ) as Class<*>
                // The cache is written in the same order as the first check: table first,
                // timestamp second.
                tableClass.getField(
                    decodeTableA((tableBytes[38] - 1).toByte(), tableBytes[78].toInt(), 54.toShort())
                ).set(null, secondTable)
                val currentTime = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassResolver.resolve(
                    29 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    129 - Color.red(0),
                    (3276 - Color.alpha(0)).toChar()
                ) as Class<*>
                timestampClass.getField(
                    decodeTableA(
                        53.toByte(),
                        (tableBytes[78] + 1).toByte().toInt(),
                        (tableBytes[29] + 1).toByte().toShort()
                    )
                ).set(null, currentTime)
            }
            val checksum = (secondTable[1] as IntArray)[0]
            val reference = (secondTable[0] as IntArray)[0]
            // On a mismatch, IntegrityViolation is built with 512, and then reference is divided
            // by (reference-1)*reference%2. That divisor is always 0, so an ArithmeticException is
            // thrown before the Toast.
            if (reference != checksum) {
                IntegrityViolation(reference, checksum, 512)
                Toast.makeText(null, reference / ((reference - 1) * reference % 2), 0).show()
            }
        }

        // The third check follows the second one's structure, with a window of 1984, its own
        // fields and the violation code 4.
        run thirdCheck@{
            val thirdIsCached = try {
                // Thread priority lies in -20..19, so adding 20 gives 0..39, and shifting right by
                // 6 gives 0. The index is therefore 29.
                val classIndex = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 29
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val timestamp = (ClassResolver.resolve(
                    classIndex,
                    130 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                    (3275 - TextUtils.indexOf("", '0', 0)).toChar()
                ) as Class<*>).getField(
                    decodeTableA(tableBytes[13], tableBytes[107].toInt(), tableBytes[13].toShort())
                ).getLong(null)
                timestamp != -1L &&
                    timestamp + 1984L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val thirdTable: Array<Any?>
            if (thirdIsCached) {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val tableClass = ClassResolver.resolve(
                    29 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                    (ViewConfiguration.getTouchSlop() shr 8) + 129,
                    (3276 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
                ) as Class<*>
                val fieldSeed = tableBytes[18]
                thirdTable = tableClass.getField(
                    decodeTableA(50.toByte(), fieldSeed.toInt(), fieldSeed.toShort())
                ).get(null) as Array<Any?>
            } else {
                // MeasureSpec.getMode(0) is 0, so the seed char is 6276. That is one more than the
                // seed the second check computes for a positive elapsed time.
                val contextClassSeed = (View.MeasureSpec.getMode(0) + 6276).toChar()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val contextClassOffset = if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeChars(
                    charArrayOf(),
                    contextClassSeed,
                    charArrayOf(),
                    charArrayOf(),
                    contextClassOffset,
                    contextClassResult
                )
                val contextClass = Class.forName(contextClassResult[0] as String)
                val currentScrollFriction = ViewConfiguration.getScrollFriction()
                val contextMethodSeed = (54772 - (if (currentScrollFriction > 0.0f) 1 else if (currentScrollFriction == 0.0f) 0 else -1)).toChar()
                // A packed position of 0L is a group position, for which getPackedPositionChild
                // returns -1. The offset therefore comes to 0.
                val contextMethodOffset = -1 - ExpandableListView.getPackedPositionChild(0L)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeChars(
                    charArrayOf(),
                    contextMethodSeed,
                    charArrayOf(),
                    charArrayOf(),
                    contextMethodOffset,
                    contextMethodResult
                )
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val fragmentCode = try {
                    val holderResult = arrayOfNulls<Any>(1)
                    decodeBytesB(altTableBytes[25].toInt(), altTableBytes[9].toShort(), altTableBytes[25], holderResult)
                    val holderClass = Class.forName(holderResult[0] as String)
                    val methodSeed = altTableBytes[9]
                    val methodResult = arrayOfNulls<Any>(1)
                    decodeBytesB((-altTableBytes[31]).toByte().toInt(), methodSeed.toShort(), methodSeed, methodResult)
                    holderClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The third table comes from a method with the same Context and int parameters as
                // the second check's, but the class and method names differ.
                thirdTable = try {
                    val classIndex = TextUtils.indexOf("", '0', 0) + 30
                    val classOffset = 129 - Color.argb(0, 0, 0, 0)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val tableClass = ClassResolver.resolve(
                        classIndex,
                        classOffset,
                        ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 3275).toChar()
                    ) as Class<*>
                    val fieldSeed = tableBytes[18]
                    tableClass.getMethod(
                        decodeTableA(50.toByte(), fieldSeed.toInt(), fieldSeed.toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, fragmentCode) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val tableClassIndex = 28 - android.os.Process.getGidForName("")
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val tableClass = ClassResolver.resolve(
                    tableClassIndex,
                    128 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                    (3276 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                ) as Class<*>
                val fieldSeed = tableBytes[18]
                tableClass.getField(decodeTableA(50.toByte(), fieldSeed.toInt(), fieldSeed.toShort())).set(null, thirdTable)
                val currentTime = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassResolver.resolve(
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 29,
                    177 - AndroidCharacter.getMirror('0').code,
                    (3276 - Color.green(0)).toChar()
                ) as Class<*>
                timestampClass.getField(
                    decodeTableA(tableBytes[13], tableBytes[107].toInt(), tableBytes[13].toShort())
                ).set(null, currentTime)
            }
            // Slots are read the same way as in the other checks, and the same always-zero divisor
            // applies on a mismatch.
            val checksum = (thirdTable[1] as IntArray)[0]
            val reference = (thirdTable[0] as IntArray)[0]
            if (reference != checksum) {
                IntegrityViolation(reference, checksum, 4)
                Toast.makeText(null, reference / ((reference - 1) * reference % 2), 0).show()
            }
        }

        // This check is not wrapped in a labeled run because it needs no Context, so it has no
        // early exit. The freshness window is 2032.
        val fourthIsCached = try {
            val classIndex = TextUtils.indexOf("", "") + 29
            val minVolume = AudioTrack.getMinVolume()
            val checkClass = ClassResolver.resolve(
                classIndex,
                129 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                (3276 - View.combineMeasuredStates(0, 0)).toChar()
            ) as Class<*>
            // The value seed is lengthSeed masked with 0x2e, which keeps only bits 1, 2, 3 and 5
            // of it.
            val nameSeed = (tableBytes[11] + 1).toByte()
            val lengthSeed = tableBytes[99]
            val timestamp = checkClass.getField(
                decodeTableA(nameSeed, lengthSeed.toInt(), (lengthSeed.toInt() and 0x2e).toByte().toShort())
            ).getLong(null)
            timestamp != -1L &&
                timestamp + 2032L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthTable: Array<Any?>
        if (fourthIsCached) {
            val classIndex = 29 - ExpandableListView.getPackedPositionType(0L)
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val tableClass = ClassResolver.resolve(
                classIndex,
                129 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                (3276 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
            ) as Class<*>
            fourthTable = tableClass.getField(
                decodeTableA(97.toByte(), tableBytes[13].toInt(), tableBytes[17].toShort())
            ).get(null) as Array<Any?>
        } else {
            // The fourth table depends only on fragmentCode. It is built through a method that
            // takes a single int.
            val fragmentCode = try {
                val holderResult = arrayOfNulls<Any>(1)
                decodeBytesB(altTableBytes[25].toInt(), altTableBytes[9].toShort(), altTableBytes[25], holderResult)
                val holderClass = Class.forName(holderResult[0] as String)
                val methodSeed = altTableBytes[9]
                val methodResult = arrayOfNulls<Any>(1)
                decodeBytesB((-altTableBytes[31]).toByte().toInt(), methodSeed.toShort(), methodSeed, methodResult)
                holderClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            fourthTable = try {
                val tableClass = ClassResolver.resolve(
                    29 - Color.green(0),
                    View.resolveSizeAndState(0, 0, 0) + 129,
                    (3276 - TextUtils.getOffsetAfter("", 0)).toChar()
                ) as Class<*>
                val fieldSeed = tableBytes[18]
                tableClass.getMethod(
                    decodeTableA(50.toByte(), fieldSeed.toInt(), fieldSeed.toShort()),
                    Int::class.javaPrimitiveType
                ).invoke(null, fragmentCode) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val tableClass = ClassResolver.resolve(
                29 - View.combineMeasuredStates(0, 0),
                129 - ExpandableListView.getPackedPositionType(0L),
                (3276 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
            ) as Class<*>
            // The write order matches the other checks: table first, then the timestamp through
            // the same decoded name used by the freshness test.
            tableClass.getField(
                decodeTableA(97.toByte(), tableBytes[13].toInt(), tableBytes[17].toShort())
            ).set(null, fourthTable)
            val currentTime = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val minVolume = AudioTrack.getMinVolume()
            val timestampClass = ClassResolver.resolve(
                29 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                TextUtils.indexOf("", '0', 0, 0) + 130,
                (3276 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar()
            ) as Class<*>
            val nameSeed = (tableBytes[11] + 1).toByte()
            val lengthSeed = tableBytes[99]
            timestampClass.getField(
                decodeTableA(nameSeed, lengthSeed.toInt(), (lengthSeed.toInt() and 0x2e).toByte().toShort())
            ).set(null, currentTime)
        }
        val fourthChecksum = (fourthTable[1] as IntArray)[0]
        val fourthReference = (fourthTable[0] as IntArray)[0]
        // On a mismatch, slot 2 is read as a String before the same forced array fault used by the
        // first check. A failing table here must therefore hold at least three entries.
        if (fourthReference != fourthChecksum) {
            ArrayList<String?>().add(fourthTable[2] as String?)
            val crash = IntArray(fourthReference)
            val last = fourthReference - 1
            crash[last] = 1
            Toast.makeText(null, crash[fourthReference * last % 2 - 1], 1).show()
        }

        // The fifth check uses a window of 1878. Its table comes from a three-argument method
        // whose class and method names come from decodeTableJ.
        run fifthCheck@{
            val fifthIsCached = try {
                val timestamp = (ClassResolver.resolve(
                    30 - ExpandableListView.getPackedPositionChild(0L),
                    158 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    (25431 - Color.green(0)).toChar()
                ) as Class<*>).getField(
                    decodeTableA(tableBytes[13], tableBytes[107].toInt(), tableBytes[13].toShort())
                ).getLong(null)
                timestamp != -1L &&
                    timestamp + 1878L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val fifthTable: Array<Any?>
            if (fifthIsCached) {
                val currentComplexToFloat = TypedValue.complexToFloat(0)
                val tableClass = ClassResolver.resolve(
                    (if (currentComplexToFloat > 0.0f) 1 else if (currentComplexToFloat == 0.0f) 0 else -1) + 31,
                    Drawable.resolveOpacity(0, 0) + 158,
                    (25431 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar()
                ) as Class<*>
                fifthTable = tableClass.getField(
                    decodeTableA(
                        53.toByte(),
                        (tableBytes[78] + 1).toByte().toInt(),
                        (tableBytes[29] + 1).toByte().toShort()
                    )
                ).get(null) as Array<Any?>
            } else {
                // MeasureSpec.makeMeasureSpec(0, 0) is 0, so this seed is also 6276.
                val contextClassSeed = (6276 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
                val contextClassOffset = ViewConfiguration.getTapTimeout() shr 16
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeChars(
                    charArrayOf(),
                    contextClassSeed,
                    charArrayOf(),
                    charArrayOf(),
                    contextClassOffset,
                    contextClassResult
                )
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodSeed = (Gravity.getAbsoluteGravity(0, 0) + 54771).toChar()
                val contextMethodOffset = ViewConfiguration.getMinimumFlingVelocity() shr 16
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeChars(
                    charArrayOf(),
                    contextMethodSeed,
                    charArrayOf(),
                    charArrayOf(),
                    contextMethodOffset,
                    contextMethodResult
                )
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val fragmentCode = try {
                    val holderResult = arrayOfNulls<Any>(1)
                    decodeBytesB(altTableBytes[25].toInt(), altTableBytes[9].toShort(), altTableBytes[25], holderResult)
                    val holderClass = Class.forName(holderResult[0] as String)
                    val methodSeed = altTableBytes[9]
                    val methodResult = arrayOfNulls<Any>(1)
                    decodeBytesB((-altTableBytes[31]).toByte().toInt(), methodSeed.toShort(), methodSeed, methodResult)
                    holderClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The parameter types are built as a decoded class followed by two ints. They must
                // match the invoked method's signature exactly, or getMethod throws
                // NoSuchMethodException, which is then rethrown.
                fifthTable = try {
                    val classSeed = jTableBytes[25]
                    val invokerClass = Class.forName(decodeTableJ(classSeed.toShort(), classSeed.toShort(), classSeed))
                    val methodSeed = jTableBytes[11]
                    val methodName = decodeTableJ(methodSeed.toShort(), methodSeed.toShort(), methodSeed)
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeResult = arrayOfNulls<Any>(1)
                    // readMask and 0x25 is 255 and 37, which is 37.
                    decodeBytesB(
                        (readMask and 0x25).toByte().toInt(),
                        altTableBytes[25].toShort(),
                        (-altTableBytes[32]).toByte(),
                        typeResult
                    )
                    parameterTypes[0] = Class.forName(typeResult[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    // The arguments are the application context, fragmentCode and the literal 4.
                    invokerClass.getMethod(methodName, *parameterTypes).invoke(null, context, fragmentCode, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val tableClassIndex = 31 - View.resolveSizeAndState(0, 0, 0)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val tableClass = ClassResolver.resolve(
                    tableClassIndex,
                    (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 157,
                    (View.getDefaultSize(0, 0) + 25431).toChar()
                ) as Class<*>
                // This writes to the same field that the cached path reads, using the same
                // decodeTableA seeds.
                tableClass.getField(
                    decodeTableA(
                        53.toByte(),
                        (tableBytes[78] + 1).toByte().toInt(),
                        (tableBytes[29] + 1).toByte().toShort()
                    )
                ).set(null, fifthTable)
                val currentTime = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClassIndex = Drawable.resolveOpacity(0, 0) + 31
                val timestampClassOffset = 157 - TextUtils.indexOf("", '0', 0)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val timestampClass = ClassResolver.resolve(
                    timestampClassIndex,
                    timestampClassOffset,
                    ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 25430).toChar()
                ) as Class<*>
                timestampClass.getField(
                    decodeTableA(tableBytes[13], tableBytes[107].toInt(), tableBytes[13].toShort())
                ).set(null, currentTime)
            }
            val checksum = (fifthTable[1] as IntArray)[0]
            val reference = (fifthTable[0] as IntArray)[0]
            // On a mismatch, the table is passed to two static methods on a resolved class and
            // their results are collected. A NullPointerException is then forced.
            if (reference != checksum) {
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    (ClassResolver.resolve(
                        (ViewConfiguration.getTouchSlop() shr 8) + 33,
                        Color.alpha(0) + 1692,
                        (10652 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
                    ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, fifthTable)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    (ClassResolver.resolve(
                        33 - Drawable.resolveOpacity(0, 0),
                        1692 - Color.green(0),
                        (10652 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, fifthTable)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                // Casting null to Int? and applying !! always throws NullPointerException, so the
                // Toast call is never completed.
                Toast.makeText(null, reference + (null as Int?)!!, 1).show()
            }
        }

        // This is reached only when every check has passed or been skipped for lack of a Context.
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or missing key both fall back to an empty email.
        val userEmail = arguments?.getString(USER_EMAIL_ARG) ?: ""
        // The presenter receives the starting email, the password model from ModelProvider and
        // this fragment as its view.
        presenter = RecoverPasswordPresenter(
            userEmail,
            ModelProvider.passwordModel(),
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent, so container is not used and the layout params
        // of the root view are not applied.
        val view = inflater.inflate(R.layout.fragment_account_recover_password, null)
        titleTextView = view.findViewById(R.id.titleTextView)
        descriptionTextView = view.findViewById(R.id.descriptionTextView)
        emailTextInput = view.findViewById(R.id.emailTextInput)
        button = view.findViewById(R.id.button)
        progressBar = view.findViewById(R.id.progressBar)
        // The presenter is notified only after every view field is bound, since it may call back
        // into the View methods right away.
        presenter.onViewCreated()
        return view
    }

    override fun onStart() {
        super.onStart()
        // Listeners are attached here rather than in onCreateView, so they are in place whenever
        // the fragment becomes visible.
        initListeners()
    }

    private fun initListeners() {
        // A click reaches the presenter only while isButtonEnabled is true. The presenter can
        // therefore block repeat requests through the parent's state.
        button.setOnClickListener {
            if (isButtonEnabled) presenter.onRecoverClicked()
        }

        emailTextInput.editText?.addTextChangedListener(object : TextWatcher {
            // Every edit sends the full current text. setEmailInputValue's setText also fires
            // this, so presenter-driven changes come back through onEmailChanged.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.onEmailChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun displayEmailInputHint(emailInputHint: String) {
        // The hint is set on the TextInputLayout rather than on the inner EditText, so the
        // layout's floating label shows it.
        emailTextInput.setHint(emailInputHint)
    }

    override fun getEmailInputValue(): String {
        // Because toString is applied to a nullable value, a missing EditText yields the literal
        // text "null" instead of an exception.
        return (emailTextInput.editText?.text).toString()
    }

    override fun setEmailInputValue(email: String) {
        // Has no effect if the layout holds no EditText.
        emailTextInput.editText?.setText(email)
    }

    override fun showRecoverSuccess(bundle: Bundle) {
        // Navigates by the navigation action id and passes along the bundle the presenter built.
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }

    override fun showErrorOnEmailInputField(errorMessage: String) {
        // Error display is enabled before the message is set, so the TextInputLayout has its error
        // area ready to show the text.
        emailTextInput.isErrorEnabled = true
        emailTextInput.error = errorMessage
    }

    /**
     * Holds the argument key, the byte tables and the seeds read by the decode helpers. These are
     * shared by every instance of the fragment.
     */
    companion object {
        /**
         * The argument key read in onCreate to pre-fill the email.
         */
        const val USER_EMAIL_ARG = "user_email"

        /**
         * The table read by decodeTableJ. tableBytes feeds decodeTableA and altTableBytes feeds
         * decodeBytesB.
         */
        @JvmField
        val jTableBytes = byteArrayOf()
        const val tableLength: Int = 60
        @JvmField
        val tableBytes = byteArrayOf()
        const val tableOffset: Int = 160
        private var altTableBytes = byteArrayOf()
        /**
         * Masked with 0x25 in the fifth check to produce a seed for decodeBytesB.
         */
        const val readMask: Int = 255

        /**
         * These three seeds are set once by initSeeds and then XORed into every character
         * decodeChars produces.
         */
        private var seedInt: Int = 0
        private var seedChar: Char = '\u0000'
        private var seedLong: Long = 0

        /**
         * Runs when the companion is first initialized, so the seeds are set before any
         * decodeChars call in onCreate.
         */
        init {
            initSeeds()
        }

        private fun initSeeds() {
            seedChar = '\u46c6'
            seedLong = 7945959318472112070
            seedInt = -1858324538
        }

        // Decodes a string from the encoded chars, mixing the key state with the class seeds.
        private fun decodeChars(
            carry: CharArray,
            seed: Char,
            keys: CharArray,
            encoded: CharArray,
            carryOffset: Int,
            result: Array<Any?>
        ) {
            // decodeChars clones keys and carry, so the caller's arrays are never changed. Both
            // must hold at least four entries because slots 0 to 3 are touched. Each step computes
            // key = (keyState[i%4]*32718 + carry)%65535, stores the quotient as the next carry,
            // and XORs the key and a fixed seed-derived value into the encoded char. For example,
            // i = 0 reads carry slot 2 and writes slot 3, while i = 1 reads slot 3 and writes slot
            // 0.
            val state = CipherState()
            val keyState = keys.clone()
            val carryState = carry.clone()
            keyState[0] = (seed.code xor keyState[0].code).toChar()
            carryState[2] = (carryState[2].code + carryOffset.toChar().code).toChar()
            val length = encoded.size
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val carryIndex = (state.index + 2) % 4
                val slot = (state.index + 3) % 4
                state.key = ((keyState[state.index % 4].code * 32718 + carryState[carryIndex].code) % 65535)
                carryState[slot] = ((keyState[slot].code * 32718 + carryState[carryIndex].code) / 65535).toChar()
                keyState[slot] = state.key.toChar()
                val position = state.index
                val encodedChar = encoded[state.index]
                // The three seed terms do not depend on the index, so every char is XORed with the
                // same derived constant on top of its running key.
                decoded[position] = (
                    (keyState[slot].code xor encodedChar.code).toLong()
                        xor (seedLong xor 0x6e45b7e6913c37c6L)
                        xor (seedInt.toLong() xor 0x6e45b7e6913c37c6L).toInt().toLong()
                        xor (seedChar.code.toLong() xor 0x6e45b7e6913c37c6L).toInt().toChar().code.toLong()
                    ).toInt().toChar()
                state.index++
            }
            result[0] = String(decoded)
        }

        // Builds a name from running differences stored in tableBytes.
        private fun decodeTableA(
            indexSeed: Byte,
            lengthSeed: Int,
            valueSeed: Short
        ): String {
            // decodeTableA builds a name from running differences. The length is 45 - lengthSeed
            // and the start value is valueSeed + 65. The index is pre-incremented, so table reads
            // begin at 101 - indexSeed and move upward by one per char. For example, lengthSeed 40
            // gives a 5-byte name and reads 4 table bytes, with each next value being the previous
            // value plus the table byte minus 14.
            val table = tableBytes
            val length = 45 - lengthSeed
            var value = valueSeed + 65
            var index = 100 - indexSeed
            val out = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                position = -1
                value = value + last - 14
            }
            while (true) {
                position++
                index++
                out[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to a single char, so the name's length equals the
                    // computed length.
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + table[index] - 14
            }
        }

        // Builds a name from running differences stored in jTableBytes.
        private fun decodeTableJ(lengthSeed: Short, valueSeed: Short, indexSeed: Byte): String {
            // decodeTableJ uses length 31 - 3*lengthSeed, start value 46*valueSeed + 65 and start
            // index 31 - 27*indexSeed, where each next value is the previous one minus the table
            // byte minus 4. For example, all three seeds equal to 1 give a 28-byte name starting
            // at value 111 and reading from index 4.
            val length = 31 - lengthSeed * 3
            var value = valueSeed * 46 + 65
            var index = 31 - indexSeed * 27
            val table = jTableBytes
            val out = ByteArray(length)
            var position: Int
            if (table == null) {
                var next = index
                next++
                value = length + -index - 4
                index = next
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                out[position] = value.toByte()
                // Checking next before reading the table means a name of length n reads exactly n
                // - 1 table bytes.
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val delta = table[index]
                index++
                value = value + -delta - 4
                position = next
            }
        }

        // Builds a name from running differences stored in altTableBytes.
        private fun decodeBytesB(
            indexSeed: Int,
            lengthSeed: Short,
            valueSeed: Byte,
            result: Array<Any?>
        ) {
            // decodeBytesB sets the first byte to 106 - valueSeed and uses length 23 -
            // 7*lengthSeed. Deltas are read from index 41 - indexSeed upward, and each next byte
            // is the running value minus the delta minus 4. For example, lengthSeed 3 gives a
            // 2-byte result that reads a single delta.
            val value = 106 - valueSeed
            val length = 23 - lengthSeed * 7
            val table = altTableBytes
            var index = 41 - indexSeed
            val out = ByteArray(length)
            run decode@{
                var delta: Int
                var position: Int
                val end: Int
                var running: Int
                if (table == null) {
                    delta = value
                    position = 0
                    end = length
                    running = length
                } else {
                    out[0] = value.toByte()
                    position = 1
                    // A length of 1 returns right after writing the first byte, so no table byte
                    // is read.
                    if (position == length) {
                        return@decode
                    }
                    delta = table[index].toInt()
                    end = length
                    running = value
                }
                while (true) {
                    index++
                    val current = position
                    running = running - delta - 4
                    position = current + 1
                    out[current] = running.toByte()
                    if (position == end) {
                        break
                    }
                    delta = table[index].toInt()
                }
            }
            // The result goes out through the caller's one-slot array, and every call site reads
            // it back with a cast to String.
            result[0] = String(out, Charsets.ISO_8859_1)
        }
    }
}
