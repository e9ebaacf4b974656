/*
 * Hosts an activation page with one text input: clicks and text edits go to a
 * UniversalLoginContract presenter, and as that contract's PresenterView the fragment lets the
 * presenter set the image, input hint and description and read back the typed value. Before that,
 * onCreate runs five integrity checks that resolve classes and member names at run time through
 * ClassResolver and the three private decoders in the companion object. Each check either reuses a
 * result array cached in a static field or recomputes and stores it with a fresh clock stamp. It
 * then compares the two ints in that array and ends in an exception when they differ.
 * super.onCreate and creation of the presenter come only after all five checks, and onCreateView
 * needs that presenter, so the lifecycle order is load-bearing.
 */
package com.prirero.android.activation.universallogin

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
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
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.pspdfkit.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import o.CipherState as CharDecoderState
import o.ClassResolver
import o.IntegrityViolation
import o.PresenterImpl
import o.UniversalLoginContract

/**
 * Acts as the view side of UniversalLoginContract: user actions flow out to the presenter, and the
 * presenter drives every change to the image, hint and description through the override methods
 * below.
 */
class ActivationUniversalLoginFragment : ActivationPageFragment(), UniversalLoginContract.PresenterView {

    /**
     * Created at the very end of onCreate; onCreateView and the click and text listeners use it,
     * so reading it before onCreate finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: UniversalLoginContract.Presenter
    /**
     * These three views are bound in onCreateView; the presenter's display calls write to them, so
     * those calls are valid only once the view has been created.
     */
    private lateinit var imageView: ImageView
    private lateinit var brandingTextInput: TextInputLayout
    private lateinit var brandingDescriptionTextView: TextView

    /**
     * Runs five checks in sequence, each inside its own run block so that the labelled ones can
     * leave early with return@label without leaving onCreate; an exception from any check
     * propagates out before super.onCreate is reached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: each result is cached in a static field of a resolved class together with the time
        // of the check, and is recomputed when that time stamp is missing or stale.
        val volume = AudioTrack.getMinVolume()
        // decodeChars writes its result into slot 0 of an out array instead of returning it; the
        // two strings decoded here name a class and a static no-arg method that every check later
        // calls through reflection to read the current clock value as a Long.
        val clockClassOut = arrayOfNulls<Any>(1)
        decodeChars(true, 22 - TextUtils.getTrimmedLength(""),
            (if (volume > 0.0f) 1 else if (volume == 0.0f) 0 else -1) + 281, charArrayOf(),
            9 - KeyEvent.getDeadChar(0, 0), clockClassOut)
        val clockClassName = clockClassOut[0] as String
        val uptimeMillis = SystemClock.uptimeMillis()
        val clockMethodOut = arrayOfNulls<Any>(1)
        decodeChars(false, Color.alpha(0) + 15, 284 - TextUtils.indexOf("", '0', 0, 0), charArrayOf(),
            5 - java.lang.Long.signum(uptimeMillis), clockMethodOut)
        val clockMethodName = clockMethodOut[0] as String

        run {
            val result: Array<Any?>
            // The whole freshness test sits in one try, so a missing class, field or method is
            // reported the same way as a failing clock call.
            val cached = try {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val stamp = (ClassResolver.resolve(4 - java.lang.Long.signum(elapsedRealtime),
                    java.lang.Long.signum(globalActionKeyTimeout) + 116,
                    (53254 - View.getDefaultSize(0, 0)).toChar()) as Class<*>)
                    .getField(decodeFieldName((fieldNameTable[3] + 1).toByte(), fieldNameTable[19],
                        (fieldNameSeed + 3).toByte()))
                    .getLong(null)
                // A stamp of -1 means no result has been stored; otherwise the cache counts as
                // fresh while stamp plus 1898 is at least the clock value: stamp 10000 and clock
                // 11500 give 11898 >= 11500, so the stored array is reused, while clock 12000
                // forces a recomputation.
                stamp != -1L && stamp + 1898L >=
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                // The replacement RuntimeException carries no cause, so the original reflective
                // error is not attached to what leaves onCreate.
                throw RuntimeException()
            }
            if (cached) {
                // Reads the array that the else branch stored on an earlier call; the field name
                // comes from the same decodeFieldName arguments as the write at the end of that
                // branch, which is what links the two paths.
                result = (ClassResolver.resolve(TextUtils.getTrimmedLength("") + 3,
                    View.resolveSizeAndState(0, 0, 0) + 117,
                    (53254 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()) as Class<*>)
                    .getField(decodeFieldName((fieldNameSeed - 5).toByte(), 24, fieldNameTable[8]))
                    .get(null) as Array<Any?>
            } else {
                // Builds an instance of a resolved class through its no-arg constructor; this
                // first check needs no Context, only that instance and a static method applied to
                // it.
                val instance = try {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    (ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0) + 34,
                        188 - java.lang.Long.signum(packedPositionForChild),
                        (java.lang.Long.signum(elapsedCpuTime) + 59957).toChar()) as Class<*>)
                        .getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    // Reflection wraps an exception thrown by the constructor in
                    // InvocationTargetException, so rethrowing its cause lets the constructor's
                    // own exception leave onCreate; an error with no cause, such as a missing
                    // constructor, is rethrown unchanged. The later catch blocks unwrap the same
                    // way.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The static method takes one parameter whose type is another resolved class, is
                // given the instance built above, and returns an Int that becomes the expected
                // value.
                val computed = try {
                    (ClassResolver.resolve(2 - TextUtils.lastIndexOf("", '0'), 117 - KeyEvent.getDeadChar(0, 0),
                        ((android.os.Process.myPid() shr 22) + 53254).toChar()) as Class<*>)
                        .getMethod(decodeFieldName(96, (-fieldNameTable[14]).toByte(), fieldNameTable[13]),
                            ClassResolver.resolve((KeyEvent.getMaxKeyCode() shr 16) + 9,
                                TextUtils.indexOf("", "", 0, 0) + 120,
                                (38748 - ExpandableListView.getPackedPositionGroup(0L)).toChar()) as Class<*>)
                        .invoke(null, instance) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Slot 0 is fixed at 0 and slot 1 holds the computed Int, each as a one-element
                // IntArray, so the comparison passes only when the method returned 0; the array is
                // then stored under the same field name the cached branch reads.
                result = arrayOf<Any?>(IntArray(1), IntArray(1))
                (result[0] as IntArray)[0] = 0
                (result[1] as IntArray)[0] = computed
                (ClassResolver.resolve(2 - ImageFormat.getBitsPerPixel(0), 117 - TextUtils.indexOf("", ""),
                    (ExpandableListView.getPackedPositionGroup(0L) + 53254).toChar()) as Class<*>)
                    .getField(decodeFieldName((fieldNameSeed - 5).toByte(), 24, fieldNameTable[8]))
                    .set(null, result)
                // The clock is read after the result is stored, so the freshness window is
                // measured from the end of the computation.
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val stampClass = ClassResolver.resolve(java.lang.Long.signum(zoomControlsTimeout) + 2,
                    TextUtils.getOffsetBefore("", 0) + 117,
                    (53254 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()) as Class<*>
                // Writing the stamp to the same field the cached test reads is what lets later
                // onCreate calls skip recomputation for 1898 clock units.
                stampClass.getField(decodeFieldName((fieldNameTable[3] + 1).toByte(), fieldNameTable[19],
                    (fieldNameSeed + 3).toByte())).set(null, now)
            }
            // Both branches leave result with the expected value in slot 1 and the actual one in
            // slot 0, so a cached array is judged exactly like a fresh one.
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, IntegrityViolation is constructed with both values and 4096. The
                // lines after it always throw before the Toast is built: for actual 3 the index is
                // 3 * 2 % 2 - 1 = -1; for actual 1 it is also -1; for actual 0 the write at index
                // -1 throws; a negative actual makes IntArray throw.
                IntegrityViolation(actual, expected, 4096)
                val values = IntArray(actual)
                val last = actual - 1
                values[last] = 1
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
            }
        }

        // Second check: the result comes from a static method given the application Context and an
        // Int derived from this fragment, with a window of 1911 clock units.
        run secondCheck@{
            val result: Array<Any?>
            val cached = try {
                val stampClass = ClassResolver.resolve(29 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    KeyEvent.getModifierMetaStateMask().toByte() + 130,
                    (3276 - TextUtils.getOffsetAfter("", 0)).toChar()) as Class<*>
                val stampSeed = fieldNameTable[13]
                // The stamp is read through decodeFieldName(43, seed, seed or 0x31), the same call
                // the write at the end of the else branch uses, so the read and the write agree on
                // the field.
                val stamp = stampClass.getField(decodeFieldName(43, stampSeed, (stampSeed.toInt() or 0x31).toByte()))
                    .getLong(null)
                stamp != -1L && stamp + 1911L >=
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (cached) {
                val resultClass = ClassResolver.resolve(29 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 129,
                    ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3276).toChar()) as Class<*>
                // The cached array is read from a field whose name comes from the same
                // decodeFieldName arguments as the store after recomputation.
                result = resultClass.getField(decodeFieldName((fieldNameTable[3] + 1).toByte(), fieldNameTable[19],
                    (fieldNameSeed + 3).toByte())).get(null) as Array<Any?>
            } else {
                // The Context comes from a static no-arg method whose class and method names are
                // decoded here; a non-null result is narrowed to its application Context.
                val minVolume = AudioTrack.getMinVolume()
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(false, 26 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                    View.MeasureSpec.getMode(0) + 281, charArrayOf(),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 11, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(true, java.lang.Long.signum(elapsedRealtime) + 17,
                    (ViewConfiguration.getScrollBarSize() shr 8) + 288, charArrayOf(),
                    ExpandableListView.getPackedPositionGroup(0L) + 11, contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a Context the check ends at once: nothing is stored, no stamp is written
                // and no comparison runs, so the next onCreate tries again from scratch.
                if (context == null) {
                    return@secondCheck
                }
                // instanceCode is the Int returned by a static method declared with one Any
                // parameter and given this fragment; decodeLookup supplies both the class name and
                // the method name.
                val instanceCode = try {
                    val classSeed = lookupTable[25]
                    val classLength = lookupTable[9]
                    val hashClassOut = arrayOfNulls<Any>(1)
                    decodeLookup(classSeed, (classSeed.toInt() or 0x24).toByte(), classLength, hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val methodSeed = lookupTable[9]
                    val methodLength = lookupTable[9]
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decodeLookup(methodSeed, (methodSeed.toInt() or 0x14).toByte(), methodLength, hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Unlike the first check, the result array is returned directly by the static
                // method, which takes the Context and instanceCode as its two parameters.
                result = try {
                    (ClassResolver.resolve(29 - TextUtils.getOffsetAfter("", 0),
                        129 - TextUtils.getCapsMode("", 0, 0),
                        (3276 - TextUtils.getOffsetBefore("", 0)).toChar()) as Class<*>)
                        .getMethod(decodeFieldName((fieldNameTable[3] + 1).toByte(), fieldNameTable[19],
                            (fieldNameSeed + 3).toByte()), Context::class.java, Int::class.java)
                        .invoke(null, context, instanceCode) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Stored under the field name the cached branch reads, before the stamp is
                // refreshed below.
                val resultClass = ClassResolver.resolve(View.resolveSize(0, 0) + 29,
                    129 - (ViewConfiguration.getEdgeSlop() shr 16),
                    ((ViewConfiguration.getWindowTouchSlop() shr 8) + 3276).toChar()) as Class<*>
                resultClass.getField(decodeFieldName((fieldNameTable[3] + 1).toByte(), fieldNameTable[19],
                    (fieldNameSeed + 3).toByte())).set(null, result)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(28 - TextUtils.lastIndexOf("", '0', 0, 0),
                    129 - (ViewConfiguration.getTapTimeout() shr 16),
                    (Color.alpha(0) + 3276).toChar()) as Class<*>
                val stampSeed = fieldNameTable[13]
                stampClass.getField(decodeFieldName(43, stampSeed, (stampSeed.toInt() or 0x31).toByte()))
                    .set(null, now)
            }
            // Slot 1 is again the expected value and slot 0 the actual one.
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityViolation(actual, expected, 512)
                // Divides by (actual - 1) * actual % 2; the product of two consecutive integers is
                // always even, so the divisor is 0 and an ArithmeticException is thrown before the
                // Toast is created: for actual 5, 4 * 5 = 20 and 20 % 2 = 0.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Third check: the same Context and instanceCode inputs as the second, with a window of
        // 2046 clock units.
        run thirdCheck@{
            val result: Array<Any?>
            val cached = try {
                val complexToFloat = TypedValue.complexToFloat(0)
                val stampClass = ClassResolver.resolve(29 - Color.red(0),
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 129,
                    (ExpandableListView.getPackedPositionType(0L) + 3276).toChar()) as Class<*>
                val stamp = stampClass.getField(decodeFieldName(96, (-fieldNameTable[14]).toByte(),
                    fieldNameTable[13])).getLong(null)
                // Same freshness rule as before: -1 means no stamp, and otherwise the stamp must
                // lie no more than 2046 units behind the clock.
                stamp != -1L && stamp + 2046L >=
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (cached) {
                result = (ClassResolver.resolve(28 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 129,
                    (-16773940 - Color.rgb(0, 0, 0)).toChar()) as Class<*>)
                    .getField(decodeFieldName((fieldNameSeed - 5).toByte(), 24, fieldNameTable[8]))
                    .get(null) as Array<Any?>
            } else {
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(false, Color.red(0) + 26, Color.green(0) + 281, charArrayOf(),
                    java.lang.Long.signum(globalActionKeyTimeout) + 10, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(true, 18 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    287 - TextUtils.indexOf("", '0', 0), charArrayOf(),
                    View.resolveSizeAndState(0, 0, 0) + 11, contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // As in the second check, a null Context abandons the check without storing a
                // result or a stamp.
                if (context == null) {
                    return@thirdCheck
                }
                val instanceCode = try {
                    val classSeed = lookupTable[25]
                    val classLength = lookupTable[9]
                    val hashClassOut = arrayOfNulls<Any>(1)
                    decodeLookup(classSeed, (classSeed.toInt() or 0x24).toByte(), classLength, hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val methodSeed = lookupTable[9]
                    val methodLength = lookupTable[9]
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decodeLookup(methodSeed, (methodSeed.toInt() or 0x14).toByte(), methodLength, hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The static method is looked up by the same decoded name that names the result
                // field written just below, and it takes the Context and instanceCode.
                result = try {
                    val resultClass = ClassResolver.resolve(29 - KeyEvent.getDeadChar(0, 0),
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 129,
                        (View.combineMeasuredStates(0, 0) + 3276).toChar()) as Class<*>
                    resultClass.getMethod(decodeFieldName((fieldNameSeed - 5).toByte(), 24, fieldNameTable[8]),
                        Context::class.java, Int::class.java)
                        .invoke(null, context, instanceCode) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                (ClassResolver.resolve(29 - (android.os.Process.myPid() shr 22), 129 - Color.green(0),
                    (TextUtils.indexOf("", "") + 3276).toChar()) as Class<*>)
                    .getField(decodeFieldName((fieldNameSeed - 5).toByte(), 24, fieldNameTable[8]))
                    .set(null, result)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 29,
                    129 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    (View.MeasureSpec.makeMeasureSpec(0, 0) + 3276).toChar()) as Class<*>
                // The stamp field name here comes from the same decodeFieldName call the cached
                // test reads, so the next call within the window takes the cached path.
                stampClass.getField(decodeFieldName(96, (-fieldNameTable[14]).toByte(), fieldNameTable[13]))
                    .set(null, now)
            }
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                // Same divide-by-zero ending as the second check, with 4 as the third
                // IntegrityViolation argument.
                IntegrityViolation(actual, expected, 4)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Fourth check: no Context is needed; the result comes from a static method that takes
        // only instanceCode, with a window of 1903 clock units.
        run {
            val result: Array<Any?>
            val cached = try {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val stampClass = ClassResolver.resolve(29 - (android.os.Process.myPid() shr 22),
                    130 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
                    (3277 - java.lang.Long.signum(elapsedCpuTime)).toChar()) as Class<*>
                val stampSeed = (-fieldNameTable[37]).toByte()
                val stamp = stampClass.getField(decodeFieldName(73, stampSeed, (stampSeed.toInt() ushr 1).toByte()))
                    .getLong(null)
                stamp != -1L && stamp + 1903L >=
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (cached) {
                val resultClass = ClassResolver.resolve(29 - TextUtils.getOffsetBefore("", 0), 129 - Color.alpha(0),
                    (3276 - TextUtils.getCapsMode("", 0, 0)).toChar()) as Class<*>
                val resultSeed = fieldNameTable[48]
                result = resultClass.getField(decodeFieldName(resultSeed, (resultSeed.toInt() and 0x29).toByte(),
                    (-fieldNameTable[17]).toByte())).get(null) as Array<Any?>
            } else {
                // Computed the same way as in the second and third checks, again from this
                // fragment.
                val instanceCode = try {
                    val classSeed = lookupTable[25]
                    val classLength = lookupTable[9]
                    val hashClassOut = arrayOfNulls<Any>(1)
                    decodeLookup(classSeed, (classSeed.toInt() or 0x24).toByte(), classLength, hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val methodSeed = lookupTable[9]
                    val methodLength = lookupTable[9]
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decodeLookup(methodSeed, (methodSeed.toInt() or 0x14).toByte(), methodLength, hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // getMethod is given Int as the only parameter type, so it fails with
                // NoSuchMethodException unless the resolved class declares that exact signature;
                // that exception has no cause and is rethrown as is.
                result = try {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    (ClassResolver.resolve(29 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                        129 - (ViewConfiguration.getTapTimeout() shr 16),
                        (java.lang.Long.signum(packedPositionForGroup) + 3276).toChar()) as Class<*>)
                        .getMethod(decodeFieldName((fieldNameSeed - 5).toByte(), 24, fieldNameTable[8]), Int::class.java)
                        .invoke(null, instanceCode) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val resultClass = ClassResolver.resolve(30 - java.lang.Long.signum(zoomControlsTimeout),
                    129 - View.MeasureSpec.getSize(0),
                    (View.MeasureSpec.makeMeasureSpec(0, 0) + 3276).toChar()) as Class<*>
                val resultSeed = fieldNameTable[48]
                // The result field name is built from fieldNameTable[48] and the negated
                // fieldNameTable[17], matching the read in the cached branch.
                resultClass.getField(decodeFieldName(resultSeed, (resultSeed.toInt() and 0x29).toByte(),
                    (-fieldNameTable[17]).toByte())).set(null, result)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(29 - Gravity.getAbsoluteGravity(0, 0),
                    129 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    (3276 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()) as Class<*>
                val stampSeed = (-fieldNameTable[37]).toByte()
                stampClass.getField(decodeFieldName(73, stampSeed, (stampSeed.toInt() ushr 1).toByte()))
                    .set(null, now)
            }
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch this branch also casts result[2] to String, so an array that
                // reaches it needs at least three entries, the third a String, or a cast or index
                // exception is thrown first. Either way the branch then throws as in the first
                // check.
                ArrayList<String>().add(result[2] as String)
                val values = IntArray(actual)
                val last = actual - 1
                values[last] = 1
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
            }
        }

        // Fifth check: needs the Context, instanceCode and a fixed 4, and calls a method whose
        // class and method names come from decodeClassName, with a window of 1856 clock units.
        run fifthCheck@{
            val result: Array<Any?>
            val cached = try {
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val stampClass = ClassResolver.resolve(31 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    KeyEvent.getDeadChar(0, 0) + 158,
                    (25430 - java.lang.Long.signum(packedPositionForChild)).toChar()) as Class<*>
                val stamp = stampClass.getField(decodeFieldName(96, (-fieldNameTable[14]).toByte(),
                    fieldNameTable[13])).getLong(null)
                stamp != -1L && stamp + 1856L >=
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (cached) {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val resultClass = ClassResolver.resolve(
                    32 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                    AndroidCharacter.getMirror('0').code + 110,
                    (25431 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()) as Class<*>
                val resultSeed = fieldNameTable[13]
                result = resultClass.getField(decodeFieldName(43, resultSeed, (resultSeed.toInt() or 0x31).toByte()))
                    .get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(false, 26 - (KeyEvent.getMaxKeyCode() shr 16),
                    281 - (ViewConfiguration.getWindowTouchSlop() shr 8), charArrayOf(),
                    11 - View.combineMeasuredStates(0, 0), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(true, 19 - java.lang.Long.signum(zoomControlsTimeout),
                    288 - (ViewConfiguration.getLongPressTimeout() shr 16), charArrayOf(),
                    MotionEvent.axisFromString("") + 12, contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val instanceCode = try {
                    val classSeed = lookupTable[25]
                    val classLength = lookupTable[9]
                    val hashClassOut = arrayOfNulls<Any>(1)
                    decodeLookup(classSeed, (classSeed.toInt() or 0x24).toByte(), classLength, hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val methodSeed = lookupTable[9]
                    val methodLength = lookupTable[9]
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decodeLookup(methodSeed, (methodSeed.toInt() or 0x14).toByte(), methodLength, hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                result = try {
                    // args and parameterTypes line up by position: the Context goes to a parameter
                    // whose type is named by decodeLookup, and instanceCode and 4 go to the two
                    // Int parameters.
                    val args = arrayOf<Any?>(context, instanceCode, 4)
                    val classSeed = classNameTable[91]
                    val classStart = classNameTable[50]
                    // classNameTable[91] and classNameTable[50] swap roles between the class name
                    // and the method name, and each decodeClassName call passes the same byte as
                    // both start and length.
                    val targetClass = Class.forName(decodeClassName(classSeed, classStart, classStart))
                    val methodSeed = classNameTable[50]
                    val methodStart = classNameTable[91]
                    val methodName = decodeClassName(methodSeed, methodStart, methodStart)
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeLookup((-lookupTable[32]).toByte(), lookupTable[7], lookupTable[25], typeOut)
                    // getMethod matches declared parameter types exactly, so the decoded type must
                    // be the one the method declares, not just a type that Context can be assigned
                    // to.
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.java
                    parameterTypes[2] = Int::class.java
                    targetClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val zoomControlsTimeoutAfter = ViewConfiguration.getZoomControlsTimeout()
                val resultClass = ClassResolver.resolve(31 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    159 - java.lang.Long.signum(zoomControlsTimeoutAfter),
                    (25431 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()) as Class<*>
                val resultSeed = fieldNameTable[13]
                // Stored under the name built by decodeFieldName(43, ...), the same call the
                // cached branch reads, before the stamp is written.
                resultClass.getField(decodeFieldName(43, resultSeed, (resultSeed.toInt() or 0x31).toByte()))
                    .set(null, result)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val stampClass = ClassResolver.resolve(
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 31,
                    158 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 25430).toChar()
                ) as Class<*>
                stampClass.getField(decodeFieldName(96, (-fieldNameTable[14]).toByte(), fieldNameTable[13]))
                    .set(null, now)
            }
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            // On a mismatch the result array is handed to two static methods on resolved classes,
            // write and IconCompatParcelizer, each declared with one array parameter; an exception
            // raised inside either is unwrapped and rethrown.
            if (actual != expected) {
                val list = ArrayList<Any?>()
                val first = try {
                    // Spreading args passes result as the single array argument; spreading result
                    // itself would pass its elements as separate arguments instead.
                    val args = arrayOf<Any?>(result)
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ClassResolver.resolve(32 - MotionEvent.axisFromString(""),
                        1692 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                        (TextUtils.indexOf("", '0') + 10653).toChar()) as Class<*>)
                        .getMethod("write", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(first)
                val second = try {
                    val args = arrayOf<Any?>(result)
                    (ClassResolver.resolve(33 - ExpandableListView.getPackedPositionType(0L),
                        1692 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                        (ExpandableListView.getPackedPositionType(0L) + 10652).toChar()) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(second)
                // (null as Int?)!! throws NullPointerException, so this Toast is never shown and
                // the branch always ends in an exception.
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // Reached only when every check has returned normally or ended early on a null Context.
        super.onCreate(savedInstanceState)
        // The presenter gets this fragment as its PresenterView before any view exists, which is
        // why the display methods depend on onCreateView having run.
        presenter = PresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the layout root gets no LayoutParams from container; the
        // returned view is attached by the framework.
        val rootView = inflater.inflate(2131624146, null)

        imageView = rootView.findViewById<View>(R.id.image) as ImageView
        brandingTextInput =
            rootView.findViewById<View>(com.vattenfall.prirero.R.id.brandingTextInput) as TextInputLayout
        brandingDescriptionTextView =
            rootView.findViewById<View>(com.vattenfall.prirero.R.id.brandingDescriptionTextView) as TextView

        // button and progressBar are not declared in this class; initListeners needs button to be
        // bound here first.
        button = rootView.findViewById<View>(com.vattenfall.prirero.R.id.button) as MaterialButton
        progressBar = rootView.findViewById<View>(com.vattenfall.prirero.R.id.progressBar) as ProgressBar

        // start() comes after every lookup because the display methods read these lateinit view
        // fields, which throw if used before assignment.
        presenter.start()

        return rootView
    }

    /**
     * Listeners are attached in onStart, after onCreateView has bound the views, so each start of
     * the fragment attaches them again.
     */
    override fun onStart() {
        super.onStart()
        initListeners()
    }

    private fun initListeners() {
        // setOnClickListener replaces any earlier listener; while isButtonEnabled is false, clicks
        // are dropped rather than forwarded.
        button.setOnClickListener {
            if (isButtonEnabled) {
                presenter.onButtonClicked()
            }
        }

        // When the TextInputLayout holds no EditText, the ?. call skips adding the watcher.
        brandingTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // Sends the whole current text on every change, deletions included, so the
                // presenter always sees the full value rather than the edited range.
                presenter.onBrandingInputChanged(text.toString())
            }

            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
    }

    override fun displayImage() {
        // A bundled drawable is set first, so the view has an image before themeHelper.loadImage
        // is asked to load the image named splash for the current theme into the same view.
        imageView.setImageDrawable(resources.getDrawable(2131231017, null))
        themeHelper.loadImage("splash", null, imageView, themeHelper.theme, null)
    }

    override fun displayBrandingInputHint(brandingHint: String) {
        brandingTextInput.hint = brandingHint
    }

    override fun displayBrandingDescription(description: String) {
        brandingDescriptionTextView.text = description
    }

    /**
     * If the layout has no EditText, the ?. call yields null and toString() on it returns the
     * four-letter text "null" rather than an empty string.
     */
    override fun getBrandingInputValue(): String = brandingTextInput.editText?.text.toString()

    companion object {

        @JvmField
        val classNameTable = byteArrayOf()
        const val classNameSeed = 163
        @JvmField
        val fieldNameTable = byteArrayOf()
        const val fieldNameSeed = 51
        private var lookupTable = byteArrayOf()
        const val lookupSeed = 251

        // Key used only by decodeChars.
        private var charKey = 0

        // Runs when the class is initialised, so charKey is set before any onCreate call reaches
        // decodeChars.
        init {
            initCharKey()
        }

        @JvmStatic
        fun initCharKey() {
            charKey = 1104275161
        }

        // Shifts each char by the offset and the key, then optionally rotates and reverses the result.
        private fun decodeChars(reverse: Boolean, length: Int, offset: Int, chars: CharArray, rotation: Int, out: Array<Any?>) {
            // The key term is charKey widened to Long, xored with a 64-bit constant and cut back
            // to Int, so only the low 32 bits of that xor count. Char plus or minus Int wraps
            // within 16 bits, and chars must hold at least length entries or the loop throws.
            val state = CharDecoderState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = chars[state.index]
                result[state.index] = state.current + offset
                result[state.index] = result[state.index] - (charKey.toLong() xor 0x3a58282941d1e66fL).toInt()
                state.index++
            }
            // Moves the first rotation chars to the end: for abcde with rotation 2, the copy's ab
            // lands at positions 3 and 4 and cde at 0 to 2, giving cdeab. The copy is needed
            // because result is both source and target. A rotation larger than length makes
            // arraycopy throw.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Reversal is applied after rotation, so cdeab becomes baedc.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    state.index++
                }
                result = reversed
            }
            out[0] = String(result)
        }

        // Builds a string from running differences over the field name table.
        private fun decodeFieldName(start: Byte, length: Byte, seed: Byte): String {
            // The first byte is seed + 65; each later byte is the previous value minus
            // table[index] minus 14, with index starting at start + 5 because it is incremented
            // before each read. The result has length + 4 bytes and reads length + 3 table
            // entries, so length must be at least -3 (length 0 gives 4 bytes from 3 entries). Int
            // values are cut to bytes, and ISO_8859_1 maps each byte to one char.
            var value = seed + 65
            val table = fieldNameTable
            val size = length + 4
            var index = start + 4
            val bytes = ByteArray(size)
            var pos: Int
            if (table == null) {
                pos = 0
                value = value + -index - 14
            } else {
                pos = 0
            }
            while (true) {
                index++
                val next = pos + 1
                bytes[pos] = value.toByte()
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table[index]
                pos = next
                value = value + -delta - 14
            }
        }

        // Builds a string from running differences over the class name table.
        private fun decodeClassName(seed: Byte, start: Byte, length: Byte): String {
            // The result has length * 40 + 31 bytes, so any negative length makes ByteArray throw.
            // The first byte is 99 - seed * 34 cut to a byte, and the first table read is at 74 -
            // start * 70: start 1 and length 0 give 31 bytes from 30 entries, indexes 4 to 33.
            val size = length * 40 + 31
            val table = classNameTable
            var index = 74 - start * 70
            val first = 99 - seed * 34
            val bytes = ByteArray(size)
            var value = size - 1
            run decode@{
                var delta: Int
                val last: Int
                var pos: Int
                if (table == null) {
                    delta = index
                    last = value
                    pos = 0
                } else {
                    bytes[0] = first.toByte()
                    pos = 1
                    if (0 == value) {
                        return@decode
                    }
                    delta = table[index].toInt()
                    last = value
                    value = first
                }
                // Each later byte is the previous value minus the current table byte plus 3; last
                // is size - 1, so the loop stops right after writing the final position, and index
                // advances before the next read so reads run over consecutive entries.
                while (true) {
                    index++
                    val current = pos
                    value = value + -delta + 3
                    bytes[current] = value.toByte()
                    pos = current + 1
                    if (current == last) {
                        break
                    }
                    delta = table[index].toInt()
                }
            }
            return String(bytes, Charsets.ISO_8859_1)
        }

        // Builds a string from running differences over the lookup table.
        private fun decodeLookup(seed: Byte, start: Byte, length: Byte, out: Array<Any?>) {
            val table = lookupTable
            // The result has 23 - length * 7 bytes, so length 2 gives 9 bytes, length 3 gives 2,
            // and anything above 3 gives a negative size and ByteArray throws.
            val size = 23 - length * 7
            var value = 106 - seed
            var index = start + 4
            val bytes = ByteArray(size)
            var pos: Int
            if (table == null) {
                pos = 0
                value = size - index - 4
            } else {
                pos = 0
            }
            // The first byte is 106 - seed; each later byte subtracts table[index] and 4, with
            // reads starting at start + 5, and the finished string goes to out[0] like the result
            // of decodeChars.
            while (true) {
                val next = pos + 1
                bytes[pos] = value.toByte()
                if (next == size) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                val delta = table[index]
                pos = next
                value = value - delta - 4
            }
        }
    }
}
