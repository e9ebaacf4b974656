/*
 * Shows the third-party login activation form, and before normal creation runs five cached runtime
 * checks through reflection. Each check reads a stored result and timestamp, recomputes them when
 * stale, and compares an actual int with an expected one. The presenter is created only after
 * those checks pass, which is why onCreate must run before onCreateView calls populateForm. The
 * presenter then drives the view through the contract callbacks: it fills the form, updates the
 * button, reads values back by view tag, shows errors and finally navigates with installEvent. The
 * companion holds the byte tables, seeds and key that the decoders turn into reflected class,
 * method and field names.
 */
package com.prirero.android.activation.thirdpartylogin

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.vattenfall.prirero.R
import o.ActivationThirdPartyLoginContract
import o.ThirdPartyLoginPresenter as ActivationThirdPartyLoginPresenter
import o.ClassResolver
import o.DialogLauncher
import o.IntegrityViolation as IntegrityReport
import com.prirero.android.activation.activationpage.SpinnerDataAdapter
import o.DecoderState as StringDecoderState

/**
 * Implements the contract's View so the presenter can call back into it; button, titleTextView,
 * descriptionTextView, progressBar and the create...View helpers are inherited from
 * ActivationPageFragment.
 */
class ActivationThirdPartyLoginFragment : ActivationPageFragment(), ActivationThirdPartyLoginContract.View {
    /**
     * Parent of the text and spinner fields the presenter adds; every lookup by tag in this class
     * searches only inside it.
     */
    private lateinit var formContainer: LinearLayout

    /**
     * Filled and made visible by showNoticesHtml; bound in onCreateView before populateForm can
     * call that method.
     */
    private lateinit var noticesHtml: TextView

    /**
     * Assigned at the end of onCreate and first used by onCreateView, so reading it before
     * onCreate completes throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ActivationThirdPartyLoginContract.Presenter

    /**
     * Receives the single policy view that addPrireRoPolicies builds from the whole requirement
     * list.
     */
    private lateinit var prireRoPolicyContainer: LinearLayout

    // Runtime integrity checks: each result is cached together with a timestamp and is
    // recomputed once the timestamp is missing or older than the check's limit.
    override fun onCreate(savedInstanceState: Bundle?) {
        // Decodes the class and method name that every check invokes reflectively to get the Long
        // compared against stored timestamps; decodeChars writes its string into slot 0 of the
        // array it is given, so each decode needs its own one-element array.
        val clockClassResult = arrayOfNulls<Any>(1)
        decodeChars(22343 - (ViewConfiguration.getPressedStateDuration() shr 16), charArrayOf(), clockClassResult)
        val clockClassName = clockClassResult[0] as String
        val clockMethodResult = arrayOfNulls<Any>(1)
        decodeChars(
            ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 29568,
            charArrayOf(),
            clockMethodResult
        )
        val clockMethodName = clockMethodResult[0] as String

        val firstResult: Array<Any?>
        // Cached state counts as stale when the stored timestamp is -1 or is more than 2015 older
        // than the clock value; for example, a timestamp of 1000 with a clock of 3100 gives 3015 <
        // 3100 and forces recomputation, while a clock of 3000 reuses the cache.
        val firstStale = try {
            val holder = ClassResolver.resolve(
                TypedValue.complexToFloat(0).compareTo(0.0f) + 3,
                117 - TypedValue.complexToFloat(0).compareTo(0.0f),
                (53254 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
            ) as Class<*>
            val offset = fieldNameBytes[13]
            val timestamp = holder.getField(
                decodeFieldName(offset, (offset.toInt() or 0x5c).toByte().toInt(), (-fieldNameBytes[78]).toByte().toShort())
            ).getLong(null)
            timestamp == -1L ||
                timestamp + 2015L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflection failure here, whether a missing class, field or method or a wrong
            // type, becomes a bare RuntimeException, so onCreate stops before super.onCreate and
            // before presenter is assigned.
            throw RuntimeException()
        }
        // Within the time window the previously stored two-element result array is reused instead
        // of being computed again.
        if (!firstStale) {
            firstResult = (ClassResolver.resolve(
                3 - TextUtils.getCapsMode("", 0, 0),
                View.MeasureSpec.getMode(0) + 117,
                (53255 - ViewConfiguration.getScrollFriction().compareTo(0.0f)).toChar()
            ) as Class<*>).getField(decodeFieldName(37, 46, fieldNameBytes[8].toShort())).get(null) as Array<Any?>
        } else {
            // Builds a fresh instance through the resolved class's no-argument constructor;
            // catching Throwable and rethrowing its cause unwraps InvocationTargetException so the
            // caller sees the original exception.
            val instance = try {
                (ClassResolver.resolve(
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 34,
                    189 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    (59958 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A static method of the resolved class derives the expected int from that instance;
            // the parameter type is resolved separately, so the instance must be assignable to it
            // or invoke throws.
            val expectedValue = try {
                (ClassResolver.resolve(
                    TextUtils.getCapsMode("", 0, 0) + 3,
                    117 - View.resolveSize(0, 0),
                    (53254 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
                ) as Class<*>).getMethod(
                    decodeFieldName(54, (fieldNameSeed + 5).toByte().toInt(), fieldNameBytes[34].toShort()),
                    ClassResolver.resolve(
                        9 - View.MeasureSpec.getMode(0),
                        TextUtils.getOffsetBefore("", 0) + 120,
                        (38748 - View.resolveSize(0, 0)).toChar()
                    ) as Class<*>
                ).invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Slot 0 holds the actual value, fixed at 0 here, and slot 1 the computed expected
            // value; both are one-element IntArrays, which is the shape every comparison below
            // reads.
            firstResult = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstResult[0] as IntArray)[0] = 0
            (firstResult[1] as IntArray)[0] = expectedValue
            (ClassResolver.resolve(
                3 - TextUtils.indexOf("", ""),
                Color.rgb(0, 0, 0) + 16777333,
                (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 53255).toChar()
            ) as Class<*>).getField(decodeFieldName(37, 46, fieldNameBytes[8].toShort())).set(null, firstResult)
            // The timestamp is written only after the result is stored, so a failure while
            // computing leaves the old timestamp and the next call treats the cache as stale
            // again.
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolder = ClassResolver.resolve(
                3 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                165 - AndroidCharacter.getMirror('0').code,
                ((ViewConfiguration.getTapTimeout() shr 16) + 53254).toChar()
            ) as Class<*>
            val offset = fieldNameBytes[13]
            timeHolder.getField(
                decodeFieldName(offset, (offset.toInt() or 0x5c).toByte().toInt(), (-fieldNameBytes[78]).toByte().toShort())
            ).set(null, now)
        }
        // All five checks end the same way, reading slot 1 as expected and slot 0 as actual from
        // the result array.
        val firstExpected = (firstResult[1] as IntArray)[0]
        val firstActual = (firstResult[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // On a mismatch this builds an IntegrityReport from the actual value, the expected
            // value and the code 4096.
            IntegrityReport(firstActual, firstExpected, 4096)
            val ids = IntArray(firstActual)
            val lastIndex = firstActual - 1
            ids[lastIndex] = 1
            Toast.makeText(null, ids[firstActual * lastIndex % 2 - 1], 1).show()
        }

        // The labeled run block lets a missing Context leave only this check through
        // return@secondCheck, so execution carries on with the third check.
        run secondCheck@{
            val secondResult: Array<Any?>
            // Same staleness rule as the first check, but with a limit of 2007 and its own
            // timestamp field.
            val secondStale = try {
                val holder = ClassResolver.resolve(
                    29 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    129 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                    (3277 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar()
                ) as Class<*>
                val timestamp = holder.getField(decodeFieldName((-fieldNameBytes[38]).toByte(), 43, 41)).getLong(null)
                timestamp == -1L ||
                    timestamp + 2007L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Fresh cache: the stored result array is read from a static field on the resolved
            // holder class.
            if (!secondStale) {
                val holder = ClassResolver.resolve(
                    29 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    KeyEvent.getModifierMetaStateMask().toByte() + 130,
                    (KeyEvent.getModifierMetaStateMask().toByte() + 3277).toChar()
                ) as Class<*>
                val offset = fieldNameBytes[13]
                secondResult = holder.getField(
                    decodeFieldName(offset, (offset.toInt() or 0x5c).toByte().toInt(), (-fieldNameBytes[78]).toByte().toShort())
                ).get(null) as Array<Any?>
            } else {
                // Gets a Context by invoking a decoded static no-argument method, then switches to
                // its application context so the cached result does not keep a shorter-lived
                // context alive.
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeChars(588 - SystemClock.uptimeMillis().compareTo(0L), charArrayOf(), contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeChars(55579 - Color.blue(0), charArrayOf(), contextMethodResult)
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no Context the check is skipped entirely: nothing is computed, stored or
                // compared, and the timestamp stays untouched, so the next call tries again.
                if (context == null) {
                    return@secondCheck
                }
                // The hash comes from a decoded static method that takes this fragment as an
                // Object and returns an Int; the same name pair is decoded again for each check
                // that needs it.
                val hash = try {
                    val classNameResult = arrayOfNulls<Any>(1)
                    decodeClassName(classNameBytes[25].toShort(), classNameBytes[9], (-classNameBytes[32]).toByte(), classNameResult)
                    val hashClass = Class.forName(classNameResult[0] as String)
                    val methodNameResult = arrayOfNulls<Any>(1)
                    decodeClassName(
                        (-classNameBytes[31]).toByte().toShort(),
                        classNameBytes[9],
                        (classNameSeed and 0xe).toByte(),
                        methodNameResult
                    )
                    hashClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The fresh result is computed from the application Context and the hash by a
                // static method with a (Context, int) signature.
                secondResult = try {
                    val holder = ClassResolver.resolve(
                        PointF.length(0.0f, 0.0f).compareTo(0.0f) + 29,
                        TextUtils.lastIndexOf("", '0', 0, 0) + 130,
                        (3277 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar()
                    ) as Class<*>
                    val offset = fieldNameBytes[13]
                    holder.getMethod(
                        decodeFieldName(offset, (offset.toInt() or 0x5c).toByte().toInt(), (-fieldNameBytes[78]).toByte().toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, hash) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The new result is stored before the clock is read, in the same order as the
                // first check.
                val resultHolder = ClassResolver.resolve(
                    Color.red(0) + 29,
                    129 - Color.red(0),
                    (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 3277).toChar()
                ) as Class<*>
                val offset = fieldNameBytes[13]
                resultHolder.getField(
                    decodeFieldName(offset, (offset.toInt() or 0x5c).toByte().toInt(), (-fieldNameBytes[78]).toByte().toShort())
                ).set(null, secondResult)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    MotionEvent.axisFromString("") + 30,
                    129 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f),
                    (KeyEvent.keyCodeFromString("") + 3276).toChar()
                ) as Class<*>).getField(decodeFieldName((-fieldNameBytes[38]).toByte(), 43, 41)).set(null, now)
            }
            // On a mismatch this builds an IntegrityReport with the code 512.
            val secondExpected = (secondResult[1] as IntArray)[0]
            val secondActual = (secondResult[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                IntegrityReport(secondActual, secondExpected, 512)
                Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), 0).show()
            }
        }

        // Same shape as the second check: it needs a Context, skips itself when none is available,
        // and uses a staleness limit of 1948.
        run thirdCheck@{
            val thirdResult: Array<Any?>
            val thirdStale = try {
                val holder = ClassResolver.resolve(
                    TextUtils.indexOf("", '0', 0) + 30,
                    129 - (ViewConfiguration.getScrollBarSize() shr 8),
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 3277).toChar()
                ) as Class<*>
                val timestamp = holder.getField(
                    decodeFieldName(54, (fieldNameSeed + 5).toByte().toInt(), fieldNameBytes[34].toShort())
                ).getLong(null)
                // A timestamp of -1 always forces recomputation, whatever the clock returns.
                timestamp == -1L ||
                    timestamp + 1948L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (!thirdStale) {
                thirdResult = (ClassResolver.resolve(
                    TextUtils.getOffsetAfter("", 0) + 29,
                    (ViewConfiguration.getScrollBarSize() shr 8) + 129,
                    (3276 - TextUtils.getCapsMode("", 0, 0)).toChar()
                ) as Class<*>).getField(decodeFieldName(37, 46, fieldNameBytes[8].toShort())).get(null) as Array<Any?>
            } else {
                // Same Context lookup as the second check; it is done again rather than shared, so
                // each check stands on its own.
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeChars(Color.blue(0) + 587, charArrayOf(), contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeChars(55578 - KeyEvent.getModifierMetaStateMask().toByte(), charArrayOf(), contextMethodResult)
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val hash = try {
                    val classNameResult = arrayOfNulls<Any>(1)
                    decodeClassName(classNameBytes[25].toShort(), classNameBytes[9], (-classNameBytes[32]).toByte(), classNameResult)
                    val hashClass = Class.forName(classNameResult[0] as String)
                    val methodNameResult = arrayOfNulls<Any>(1)
                    decodeClassName(
                        (-classNameBytes[31]).toByte().toShort(),
                        classNameBytes[9],
                        (classNameSeed and 0xe).toByte(),
                        methodNameResult
                    )
                    hashClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // This check's method also takes (Context, int); the name passed to getMethod is
                // decoded with the same arguments as the result field name.
                thirdResult = try {
                    (ClassResolver.resolve(
                        30 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                        TextUtils.getTrimmedLength("") + 129,
                        (3276 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
                    ) as Class<*>).getMethod(
                        decodeFieldName(37, 46, fieldNameBytes[8].toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, hash) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    28 - TextUtils.indexOf("", '0'),
                    130 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                    (3276 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
                ) as Class<*>).getField(decodeFieldName(37, 46, fieldNameBytes[8].toShort())).set(null, thirdResult)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    29 - (ViewConfiguration.getTapTimeout() shr 16),
                    Color.alpha(0) + 129,
                    (3276 - TextUtils.getTrimmedLength("")).toChar()
                ) as Class<*>).getField(
                    decodeFieldName(54, (fieldNameSeed + 5).toByte().toInt(), fieldNameBytes[34].toShort())
                ).set(null, now)
            }
            // On a mismatch this builds an IntegrityReport with the code 4.
            val thirdExpected = (thirdResult[1] as IntArray)[0]
            val thirdActual = (thirdResult[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                IntegrityReport(thirdActual, thirdExpected, 4)
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
            }
        }

        // Unlike the second, third and fifth checks, this one needs no Context, so it cannot skip
        // itself and is not wrapped in a labeled block; its staleness limit is 1867.
        val fourthResult: Array<Any?>
        val fourthStale = try {
            val holder = ClassResolver.resolve(
                29 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                Color.green(0) + 129,
                (3276 - TypedValue.complexToFloat(0).compareTo(0.0f)).toChar()
            ) as Class<*>
            val timestamp = holder.getField(
                decodeFieldName(46, (fieldNameSeed and 0x1ed).toByte().toInt(), (-fieldNameBytes[99]).toByte().toShort())
            ).getLong(null)
            timestamp == -1L ||
                timestamp + 1867L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (!fourthStale) {
            val holder = ClassResolver.resolve(
                29 - Color.alpha(0),
                129 - TypedValue.complexToFloat(0).compareTo(0.0f),
                (Gravity.getAbsoluteGravity(0, 0) + 3276).toChar()
            ) as Class<*>
            // Fresh path: the result is read from a field whose name is decoded with arguments
            // different from those of the timestamp field.
            fourthResult = holder.getField(
                decodeFieldName(42, fieldNameBytes[48].toInt(), fieldNameBytes[13].toShort())
            ).get(null) as Array<Any?>
        } else {
            // The hash is computed the same way as in the other checks, from this fragment.
            val hash = try {
                val classNameResult = arrayOfNulls<Any>(1)
                decodeClassName(classNameBytes[25].toShort(), classNameBytes[9], (-classNameBytes[32]).toByte(), classNameResult)
                val hashClass = Class.forName(classNameResult[0] as String)
                val methodNameResult = arrayOfNulls<Any>(1)
                decodeClassName(
                    (-classNameBytes[31]).toByte().toShort(),
                    classNameBytes[9],
                    (classNameSeed and 0xe).toByte(),
                    methodNameResult
                )
                hashClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The result method takes only the int hash, a single primitive parameter.
            fourthResult = try {
                (ClassResolver.resolve(
                    28 - MotionEvent.axisFromString(""),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 129,
                    (3275 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                ) as Class<*>).getMethod(
                    decodeFieldName(37, 46, fieldNameBytes[8].toShort()),
                    Int::class.javaPrimitiveType
                ).invoke(null, hash) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val resultHolder = ClassResolver.resolve(
                29 - TextUtils.getOffsetAfter("", 0),
                android.os.Process.getElapsedCpuTime().compareTo(0L) + 128,
                ((ViewConfiguration.getTouchSlop() shr 8) + 3276).toChar()
            ) as Class<*>
            // The result is stored before the clock is read, so a failing clock call leaves a new
            // result paired with the old timestamp.
            resultHolder.getField(
                decodeFieldName(42, fieldNameBytes[48].toInt(), fieldNameBytes[13].toShort())
            ).set(null, fourthResult)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                TextUtils.getOffsetBefore("", 0) + 29,
                TextUtils.indexOf("", '0') + 130,
                (3275 - TextUtils.lastIndexOf("", '0')).toChar()
            ) as Class<*>).getField(
                decodeFieldName(46, (fieldNameSeed and 0x1ed).toByte().toInt(), (-fieldNameBytes[99]).toByte().toShort())
            ).set(null, now)
        }
        // On a mismatch the result array is expected to have a third element, read as a nullable
        // String.
        val fourthExpected = (fourthResult[1] as IntArray)[0]
        val fourthActual = (fourthResult[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            ArrayList<String?>().add(fourthResult[2] as String?)
            val ids = IntArray(fourthActual)
            val lastIndex = fourthActual - 1
            ids[lastIndex] = 1
            Toast.makeText(null, ids[fourthActual * lastIndex % 2 - 1], 1).show()
        }

        // Fifth check: it needs a Context, uses a staleness limit of 1973 and reads its timestamp
        // and result from a holder class different from the fourth check's.
        run fifthCheck@{
            val fifthResult: Array<Any?>
            val fifthStale = try {
                val timestamp = (ClassResolver.resolve(
                    30 - MotionEvent.axisFromString(""),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 159,
                    (Color.blue(0) + 25431).toChar()
                ) as Class<*>).getField(
                    decodeFieldName(54, (fieldNameSeed + 5).toByte().toInt(), fieldNameBytes[34].toShort())
                ).getLong(null)
                timestamp == -1L ||
                    timestamp + 1973L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (!fifthStale) {
                fifthResult = (ClassResolver.resolve(
                    View.resolveSize(0, 0) + 31,
                    ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 159,
                    (KeyEvent.getDeadChar(0, 0) + 25431).toChar()
                ) as Class<*>).getField(decodeFieldName((-fieldNameBytes[38]).toByte(), 43, 41)).get(null) as Array<Any?>
            } else {
                // Same Context lookup as before; a null Context returns from fifthCheck, so
                // super.onCreate still runs.
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeChars(587 - Color.argb(0, 0, 0, 0), charArrayOf(), contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeChars(55578 - ImageFormat.getBitsPerPixel(0), charArrayOf(), contextMethodResult)
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                // The same hash helper as in the other checks, called with this fragment.
                val hash = try {
                    val classNameResult = arrayOfNulls<Any>(1)
                    decodeClassName(classNameBytes[25].toShort(), classNameBytes[9], (-classNameBytes[32]).toByte(), classNameResult)
                    val hashClass = Class.forName(classNameResult[0] as String)
                    val methodNameResult = arrayOfNulls<Any>(1)
                    decodeClassName(
                        (-classNameBytes[31]).toByte().toShort(),
                        classNameBytes[9],
                        (classNameSeed and 0xe).toByte(),
                        methodNameResult
                    )
                    hashClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Here the class and method names come from decodeMethodName and methodNameBytes
                // rather than ClassResolver, and the signature is (decoded class, int, int).
                fifthResult = try {
                    val classSeed = methodNameBytes[91]
                    val targetClass = Class.forName(decodeMethodName(classSeed, classSeed.toShort(), classSeed.toInt()))
                    val methodSeed = (-methodNameBytes[50]).toByte()
                    val methodName = decodeMethodName(methodSeed, methodSeed.toShort(), methodSeed.toInt())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val parameterSeed = classNameBytes[25]
                    val parameterClassResult = arrayOfNulls<Any>(1)
                    // The first parameter type is resolved by a decoded name; since the call
                    // passes an application Context, that type must accept it or invoke throws
                    // IllegalArgumentException.
                    decodeClassName(37, parameterSeed, parameterSeed, parameterClassResult)
                    parameterTypes[0] = Class.forName(parameterClassResult[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    // The third argument is the constant 4, alongside the Context and the hash.
                    targetClass.getMethod(methodName, *parameterTypes).invoke(null, context, hash, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    31 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    158 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    (25431 - Color.alpha(0)).toChar()
                ) as Class<*>).getField(decodeFieldName((-fieldNameBytes[38]).toByte(), 43, 41)).set(null, fifthResult)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    31 - (ViewConfiguration.getTapTimeout() shr 16),
                    Color.blue(0) + 158,
                    (TypedValue.complexToFloat(0).compareTo(0.0f) + 25431).toChar()
                ) as Class<*>).getField(
                    decodeFieldName(54, (fieldNameSeed + 5).toByte().toInt(), fieldNameBytes[34].toShort())
                ).set(null, now)
            }
            val fifthExpected = (fifthResult[1] as IntArray)[0]
            val fifthActual = (fifthResult[0] as IntArray)[0]
            // On a mismatch the whole result array is passed to two static methods on the resolved
            // class, one named write and one named IconCompatParcelizer, and their return values
            // are collected in a list.
            if (fifthActual != fifthExpected) {
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    (ClassResolver.resolve(
                        33 - ExpandableListView.getPackedPositionType(0L),
                        Color.red(0) + 1692,
                        (10652 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
                    ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, fifthResult)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    (ClassResolver.resolve(
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 33,
                        1692 - (KeyEvent.getMaxKeyCode() shr 16),
                        (Color.blue(0) + 10652).toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, fifthResult)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                Toast.makeText(null, fifthActual + (null as Int?)!!, 1).show()
            }
        }

        // Reached only if none of the checks threw; an exception in any of them means neither
        // super.onCreate nor the presenter assignment runs.
        super.onCreate(savedInstanceState)
        // The presenter gets this fragment as its View, so every later presenter call lands in the
        // overrides below.
        presenter = ActivationThirdPartyLoginPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating with a null parent means layout params declared on the root of the layout are
        // not applied; the view is returned and attached by the fragment manager.
        val view = inflater.inflate(R.layout.fragment_activation_third_party_login, null)
        this.formContainer = view.findViewById<View>(R.id.formContainer) as LinearLayout
        this.prireRoPolicyContainer = view.findViewById<View>(R.id.prireRoPolicyContainer) as LinearLayout
        // These fields are inherited and are set here on every view creation, so they point at the
        // current view hierarchy.
        button = view.findViewById<View>(R.id.continueButton) as MaterialButton
        titleTextView = view.findViewById<View>(com.pspdfkit.R.id.title) as TextView
        descriptionTextView = view.findViewById<View>(R.id.description) as TextView
        progressBar = view.findViewById<View>(R.id.progressBar) as ProgressBar
        this.noticesHtml = view.findViewById<View>(R.id.noticesHtml) as TextView
        // Must come after all findViewById assignments, because the presenter's callbacks add
        // children to formContainer and prireRoPolicyContainer and fill noticesHtml straight away.
        presenter.populateForm()
        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; setOnClickListener replaces the earlier listener, so repeated
        // starts do not stack handlers.
        initListeners()
    }

    private fun initListeners() {
        // The button stays clickable, so the inherited isButtonEnabled gate is what stops a submit
        // while the presenter has marked the form incomplete.
        button.setOnClickListener {
            if (isButtonEnabled()) {
                presenter.submit()
            }
        }
    }

    override fun showNoticesHtml(html: String) {
        val textView = this.noticesHtml
        // The value 0 is View.VISIBLE.
        textView.visibility = 0
        // On API 24 and later the flags 63 equal Html.FROM_HTML_MODE_COMPACT; older versions use
        // the single-argument overload.
        textView.text = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(
            html,
            63
        ) else Html.fromHtml(html)
        // LinkMovementMethod lets the links in the rendered HTML be tapped.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        // Each call appends one more view built from the whole list and never clears earlier ones,
        // so calling it twice shows the policies twice.
        val createPrireRoPolicyView = createPrireRoPolicyView(legalRequirements)
        val linearLayout = this.prireRoPolicyContainer
        linearLayout.addView(createPrireRoPolicyView)
    }

    override fun onPolicyCheckBoxClicked() {
        // Every policy checkbox change hands control back to the presenter, which decides whether
        // the continue button is enabled.
        presenter.updateButtonState()
    }

    override fun addTextInputField(
        fieldType: ActivationInfo.Field.FieldType,
        id: String,
        placeholder: String
    ) {
        // The id is what getValueFromViewWithTag and the error methods search for as a view tag
        // inside formContainer, so the created field must carry it as its tag.
        val createTextInputField = createTextInputField(fieldType, id, placeholder)
        val linearLayout = this.formContainer
        linearLayout.addView(createTextInputField)
    }

    override fun addSpinnerInputField(
        id: String,
        values: List<ActivationInfo.Value>,
        label: String
    ) {
        // Besides the view, the selectable values are reached later through
        // getActivationSpinnerDataAdapters keyed by the same id.
        val createSpinnerInputField = createSpinnerInputField(id, values, label)
        val linearLayout = this.formContainer
        linearLayout.addView(createSpinnerInputField)
    }

    override fun getValueFromViewWithTag(id: String): String {
        // Returns an empty string when no view carries the tag, when the view is neither a
        // TextInputLayout nor a Spinner, or when the spinner has no adapter or no identifier.
        var value = ""
        val findViewWithTag = formContainer.findViewWithTag<View>(id)
        if (findViewWithTag is TextInputLayout) {
            value = findViewWithTag.editText?.text.toString()
        } else if (findViewWithTag is Spinner) {
            // The selected position indexes the adapter's values list, so that list must be in the
            // same order as the spinner items; a missing adapter or null values leaves the empty
            // string.
            val spinnerDataAdapter = getActivationSpinnerDataAdapters()[id] as SpinnerDataAdapter?
            val identifier = spinnerDataAdapter?.values?.get(findViewWithTag.selectedItemPosition)?.identifier
            if (identifier != null) {
                value = identifier
            }
        }
        return value
    }

    override fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String) {
        // Only a missing view is tolerated; if the tag belongs to another view type, such as a
        // Spinner, the cast throws ClassCastException.
        val layout = formContainer.findViewWithTag<View>(id) as TextInputLayout?
        layout?.isErrorEnabled = true
        layout?.error = errorMessage
    }

    override fun clearErrorOnTextInputFieldWithId(id: String) {
        // Clears both the error text and the error flag, with the same cast rule as
        // showErrorOnTextInputFieldWithTag.
        val layout = formContainer.findViewWithTag<View>(id) as TextInputLayout?
        layout?.isErrorEnabled = false
        layout?.error = ""
    }

    override fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?) {
        // Only 401 gets the unauthorized dialog with request code 1704; every other code,
        // including 0 or a negative value, falls through to the assistance dialog with request
        // code 1601.
        if (errorCode == 401) {
            DialogLauncher.launch(
                childFragmentManager,
                1704,
                "account.tpl.unauthorized",
                null,
                null
            )
            return
        }
        DialogLauncher.launch(
            childFragmentManager,
            1601,
            "instantiation.activation_assistance",
            null,
            null
        )
    }

    override fun installEvent(activationCode: String) {
        // The sync screen is opened as an invitation and as if opened from the event list.
        val params = SyncParams.isAnInvitation(true).openedFromEventList(true)
        val navController = NavHostFragment.findNavController(this)
        val directions = SyncFragment.createDirections(activationCode, params, null)
        // Popping up to nav_graph inclusive removes the whole activation flow from the back stack,
        // and saveState false discards its state, so Back from the sync screen cannot return here.
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false).build()
        navController.navigate(directions, navOptions)
    }

    companion object {
        /**
         * The three byte tables and their seeds feed decodeMethodName, decodeFieldName and
         * decodeClassName; the tables are read by index and never written.
         */
        @JvmField
        val methodNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val methodNameSeed: Int = 59

        @JvmField
        val fieldNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val fieldNameSeed: Int = 91

        /**
         * Read by decodeClassName, with positions derived from its arguments.
         */
        private var classNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val classNameSeed: Int = 57

        /**
         * Used as the mask in decodeChars; it is set only through initCipherKey.
         */
        private var cipherKey: Long = 0L

        /**
         * Runs when the companion class is initialized, before any decoder can run, so decodeChars
         * never sees the default 0.
         */
        init {
            initCipherKey()
        }

        // Decodes an obfuscated string from the given characters and key into result[0].
        private fun decodeChars(key: Int, chars: CharArray, result: Array<Any?>) {
            // Each output char is the input char XORed with index times key and with a mask taken
            // from cipherKey; at index 0 the index term is 0, so only the mask changes the first
            // char. The output always has the same length as the input.
            val state = StringDecoderState()
            state.key = key
            val length = chars.size
            val mixed = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                mixed[state.index] = chars[state.index].code.toLong() xor
                    (state.index.toLong() * state.key) xor
                    (cipherKey xor -0x0E964407F0645FB1L)
                state.index++
            }
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                // Converting the Long to Int and then to Char keeps only its low 16 bits.
                decoded[state.index] = mixed[state.index].toInt().toChar()
                state.index++
            }
            result[0] = String(decoded)
        }

        // Decodes a reflected field or method name from fieldNameBytes.
        private fun decodeFieldName(b: Byte, i: Int, s: Short): String {
            // The first output byte is 119 - b and the length is 45 - s, so an s of 40 yields 5
            // bytes; a length of 0 or less makes the ByteArray constructor or the first write
            // throw.
            var value = 119 - b
            val source = fieldNameBytes
            var position = i + 4
            val length = 45 - s
            val decoded = ByteArray(length)
            val last = length - 1
            var index: Int
            if (source == null) {
                value = position + -last - 14
                index = 0
            } else {
                index = 0
            }
            while (true) {
                // Each following byte is the previous value minus the table byte at the next
                // position minus 14, and reading starts at i + 5 because position is advanced
                // before each read.
                decoded[index] = value.toByte()
                position++
                if (index == last) {
                    // This String constructor takes a high byte of 0 and maps each byte to the
                    // char 0 to 255, without using a charset.
                    return java.lang.String(decoded, 0).toString()
                }
                index++
                value = value + -source[position] - 14
            }
        }

        // Decodes a reflected class or method name from methodNameBytes.
        private fun decodeMethodName(b: Byte, s: Short, i: Int): String {
            // The first byte is 99 - b * 34, the length is 71 - s * 40 and reading starts at i *
            // 70 + 4; callers pass one seed for all three, so it fixes start, length and first
            // value together, and an s of 1 gives 31 bytes.
            val source = methodNameBytes
            var value = 99 - b * 34
            val length = 71 - s * 40
            var position = i * 70 + 4
            val decoded = ByteArray(length)
            val last = length - 1
            var index: Int
            if (source == null) {
                value = last + position + 3
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                // The table byte at the current position is read before position moves on, and
                // each later byte is the previous one plus that table byte plus 3, with only the
                // low 8 bits kept by toByte.
                decoded[index] = value.toByte()
                if (index == last) {
                    return java.lang.String(decoded, 0).toString()
                }
                index++
                val next = source[position]
                position++
                value = value + next + 3
            }
        }

        // Decodes a reflected class or method name from classNameBytes into result[0].
        private fun decodeClassName(s: Short, b: Byte, b1: Byte, result: Array<Any?>) {
            // The first byte is b1 + 97, the length is 23 - b * 7 and reading starts at 41 - s; a
            // b of 2 gives 9 bytes.
            val seed = b1 + 97
            val length = 23 - b * 7
            var position = 41 - s
            val source = classNameBytes
            val decoded = ByteArray(length)
            var current = length - 1
            run decode@{
                var step: Int
                var index: Int
                val last: Int
                if (source == null) {
                    step = seed
                    index = 0
                    last = current
                } else {
                    decoded[0] = seed.toByte()
                    index = 1
                    // A one-byte result stops after writing the seed, without reading the table.
                    if (current == 0) {
                        return@decode
                    }
                    step = source[position].toInt()
                    last = current
                    current = seed
                }
                while (true) {
                    position++
                    val slot = index
                    // Each following byte is the previous value minus the current step minus 4;
                    // the step is read from the table before position moves on, so the reads are
                    // consecutive.
                    current = current - step - 4
                    decoded[slot] = current.toByte()
                    index = slot + 1
                    if (slot == last) {
                        break
                    }
                    step = source[position].toInt()
                }
            }
            // Uses the same high-byte-zero String constructor as decodeFieldName, so each byte
            // becomes one char from 0 to 255.
            result[0] = java.lang.String(decoded, 0).toString()
        }

        internal fun initCipherKey() {
            // It is internal, so code in the same module can call it again; it always assigns the
            // same constant.
            cipherKey = -2774424514052091692L
        }
    }
}
