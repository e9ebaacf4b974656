/*
 * Runs five reflective state checks, then acts as the password page of account activation for an
 * email passed in the arguments. Each check reads a long stamp from a static field of a class
 * returned by HiddenClassRegistry.loadClass and compares it against a clock method that is called
 * reflectively. If the stamp is recent, the check reuses a cached state array. Otherwise it
 * rebuilds the array, stores it, and then stores a new stamp; either way it compares the array's
 * two int slots. After the checks, the presenter drives the page through the contract's View
 * methods, and companion decoders build every reflective name from seeds and byte tables.
 */
package com.prirero.android.activation.accountlogin.password

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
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
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.vattenfall.prirero.R
import o.AccountLoginContract as ActivationAccountPasswordContract
import o.AccountLoginPresenter as ActivationAccountPasswordPresenter
import app.MainApplication as AppConfig
import androidx.core.os.bundleOf
import o.CipherState
import o.ClassResolver as HiddenClassRegistry
import o.IntegrityViolation as IntegrityReport
import java.util.ArrayList

/**
 * Plays the View side of the account-login contract for one activation page. Button and
 * progress-bar handling come from ActivationPageFragment through setButton, setProgressBar,
 * getButton and isButtonEnabled.
 */
class ActivationAccountPasswordFragment : ActivationPageFragment(),
    ActivationAccountPasswordContract.View {

    /**
     * The view fields are set in onCreateView, so any View callback that reaches them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var forgotPasswordTextView: TextView
    /**
     * Created in onCreate and used from onCreateView on; it calls back into this fragment as its
     * View.
     */
    private lateinit var presenter: ActivationAccountPasswordContract.Presenter

    /**
     * Read from the USER_EMAIL_ARG argument in onCreate; it is an empty string when that argument
     * or the whole bundle is missing.
     */
    private lateinit var email: String

    /**
     * All five checks run before super.onCreate, so an exception thrown by any of them stops
     * creation before state is restored or the presenter exists. The presenter must be built here
     * because onCreateView calls presenter.start().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Reflective state checks; each state is cached in a hidden class and refreshed after an interval.
        val stampClassOut = arrayOfNulls<Any>(1)
        // decodeString returns nothing; it writes its text into slot 0 of the passed array, which
        // is then cast to String. The class and method names decoded here identify the static
        // method whose Long result each check uses as its current stamp.
        decodeString(
            charArrayOf(),
            (48 - AndroidCharacter.getMirror('0').code).toChar(),
            charArrayOf(),
            charArrayOf(),
            TextUtils.getTrimmedLength(""),
            stampClassOut
        )
        val stampClassName = stampClassOut[0] as String
        val stampMethodKey = ((ViewConfiguration.getScrollBarSize() shr 8) + 32314).toChar()
        val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // The if-chain turns quartSecDegrees into its sign (1, 0 or -1) and adds it to the base.
        // The same sign pattern recurs through onCreate for floats and doubles, and compareTo
        // plays that part for longs.
        val stampMethodOffset =
            (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 501361053
        val stampMethodOut = arrayOfNulls<Any>(1)
        decodeString(charArrayOf(), stampMethodKey, charArrayOf(), charArrayOf(), stampMethodOffset, stampMethodOut)
        val stampMethodName = stampMethodOut[0] as String

        // Key shared by two names built with decodeMemberName: the first check's stamp field, and
        // the second check's state field and state-building method.
        val stampFieldKey: Byte = 92
        val firstState: Array<Any?>
        // The check counts as fresh only when the stored stamp is not -1 and the stored stamp plus
        // 1858 is at least the current stamp. Example: stored 10000 and current 11500 gives 11858
        // >= 11500, so the cached state is reused. A current stamp of 12000 fails the test and the
        // state is rebuilt.
        val firstFresh = try {
            val offset = (ViewConfiguration.getLongPressTimeout() shr 16) + 3
            val length = 117 - TextUtils.indexOf("", "", 0)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val stateClass = HiddenClassRegistry.loadClass(
                offset,
                length,
                (53255 - zoomControlsTimeout.compareTo(0L)).toChar()
            ) as Class<*>
            val lastStamp = stateClass.getField(
                decodeMemberName((-fieldNameData[78]).toByte().toShort(), stampFieldKey, fieldNameData[13])
            ).getLong(null)
            lastStamp != -1L && lastStamp + 1858L >=
                (Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any failure in the lookup, the casts or the clock call becomes a bare
            // RuntimeException, so onCreate aborts without the original cause.
            throw RuntimeException()
        }
        if (firstFresh) {
            // Reuses the array cached in a static field; a field of the same decoded name is
            // written in the stale branch below.
            firstState = (HiddenClassRegistry.loadClass(
                TextUtils.indexOf("", '0', 0) + 4,
                116 - TextUtils.indexOf("", '0', 0),
                (53254 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
            ) as Class<*>).getField(decodeMemberName(fieldNameData[8].toShort(), 46, 37)).get(null) as Array<Any?>
        } else {
            // Creates an instance through the loaded class's no-argument constructor. In these
            // catch blocks, rethrowing e.cause unwraps the InvocationTargetException of a
            // reflective call so the callee's own exception propagates. When there is no cause,
            // the caught exception itself is rethrown.
            val instance = try {
                val offset = View.MeasureSpec.getMode(0) + 34
                val length = (ViewConfiguration.getJumpTapTimeout() shr 16) + 189
                val minVolume = AudioTrack.getMinVolume()
                (HiddenClassRegistry.loadClass(
                    offset,
                    length,
                    (59958 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Passes the new instance to a static method whose single parameter type is itself a
            // loaded class; the Int it returns becomes the value in slot 1.
            val seed = try {
                (HiddenClassRegistry.loadClass(
                    (ViewConfiguration.getEdgeSlop() shr 16) + 3,
                    117 - View.resolveSizeAndState(0, 0, 0),
                    (KeyEvent.normalizeMetaState(0) + 53254).toChar()
                ) as Class<*>).getMethod(
                    decodeMemberName(fieldNameData[34].toShort(), 96, 54),
                    HiddenClassRegistry.loadClass(
                        9 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        Color.red(0) + 120,
                        (TextUtils.indexOf("", '0', 0) + 38749).toChar()
                    ) as Class<*>
                ).invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Builds the state in place: slot 0 starts at 0 and slot 1 holds the seed, each in a
            // one-element IntArray. Every check reads its two values from that shape. The array is
            // then cached in the static field that the fresh branch reads.
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = seed
            (HiddenClassRegistry.loadClass(
                ExpandableListView.getPackedPositionChild(0L) + 4,
                Color.blue(0) + 117,
                (((android.os.Process.getThreadPriority(0) + 20) shr 6) + 53254).toChar()
            ) as Class<*>).getField(decodeMemberName(fieldNameData[8].toShort(), 46, 37)).set(null, firstState)
            // The stamp is taken and stored only after the state is cached. If this clock call
            // fails, the old stamp stays, and the next run judges freshness from it.
            val currentStamp = try {
                Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val threadTime = SystemClock.currentThreadTimeMillis()
            val stateClass = HiddenClassRegistry.loadClass(
                threadTime.compareTo(-1L) + 2,
                117 - Drawable.resolveOpacity(0, 0),
                (53254 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
            ) as Class<*>
            stateClass.getField(
                decodeMemberName((-fieldNameData[78]).toByte().toShort(), stampFieldKey, fieldNameData[13])
            ).set(null, currentStamp)
        }
        // Each check compares slot 1 with slot 0. Here a mismatch constructs an IntegrityReport
        // with both values and 4096; checks two and three use 512 and 4.
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            IntegrityReport(firstActual, firstExpected, 4096)
            val values = IntArray(firstActual)
            val last = firstActual - 1
            values[last] = 1
            Toast.makeText(null, values[firstActual * last % 2 - 1], 1).show()
        }

        // secondKeyB is secondKeyA plus 2, that is 43. With the third byte from fieldNameData[38],
        // this pair names the second check's stamp field and also the fifth check's state field.
        val secondKeyA: Byte = 41
        val secondKeyB = (secondKeyA + 2).toByte()
        // The labeled run block lets a missing Context end just this check through
        // return@secondCheck, while onCreate goes on with the later checks.
        run secondCheck@{
            val secondState: Array<Any?>
            val secondFresh = try {
                val offset = TextUtils.getOffsetBefore("", 0) + 29
                val length = 129 - View.combineMeasuredStates(0, 0)
                val uptime = SystemClock.uptimeMillis()
                val stateClass = HiddenClassRegistry.loadClass(
                    offset,
                    length,
                    (uptime.compareTo(0L) + 3275).toChar()
                ) as Class<*>
                val lastStamp = stateClass.getField(
                    decodeMemberName(secondKeyA.toShort(), secondKeyB, (-fieldNameData[38]).toByte())
                ).getLong(null)
                // Same freshness rule as the first check, with a window of 1892 added to the
                // stored stamp.
                lastStamp != -1L && lastStamp + 1892L >=
                    (Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // On the fresh path the cached array is read from the field named like the first
            // check's stamp field.
            if (secondFresh) {
                val offset = View.MeasureSpec.getMode(0) + 29
                val length = 129 - View.resolveSizeAndState(0, 0, 0)
                val complexValue = TypedValue.complexToFloat(0)
                val stateClass = HiddenClassRegistry.loadClass(
                    offset,
                    length,
                    ((if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1) + 3276).toChar()
                ) as Class<*>
                secondState = stateClass.getField(
                    decodeMemberName((-fieldNameData[78]).toByte().toShort(), stampFieldKey, fieldNameData[13])
                ).get(null) as Array<Any?>
            } else {
                // Finds a Context by calling a reflectively named static method with no arguments
                // and taking its applicationContext. If either the call result or that context is
                // null, the check is skipped and nothing is cached or stamped.
                val contextOwnerOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(),
                    (TextUtils.indexOf("", '0') + 44209).toChar(),
                    charArrayOf(),
                    charArrayOf(),
                    android.os.Process.myTid() shr 22,
                    contextOwnerOut
                )
                val contextOwner = Class.forName(contextOwnerOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(),
                    (60849 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    charArrayOf(),
                    charArrayOf(),
                    ViewConfiguration.getMinimumFlingVelocity() shr 16,
                    contextMethodOut
                )
                val context = (contextOwner.getMethod(contextMethodOut[0] as String).invoke(null) as Context?)
                    ?.applicationContext ?: return@secondCheck
                // Gets an Int by passing this fragment to a static method declared with an Object
                // parameter. Each of the later four checks computes it with the same decoded class
                // and method names.
                val instanceKey = try {
                    val keyClassOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(
                        (CLASS_NAME_SEED and 0xef).toByte().toShort(),
                        classNameData[32].toShort(),
                        classNameData[25].toShort(),
                        keyClassOut
                    )
                    val keyClass = Class.forName(keyClassOut[0] as String)
                    val keyMethodOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(
                        (classNameData[35] - 1).toByte().toShort(),
                        (classNameData[32] - 1).toByte().toShort(),
                        classNameData[25].toShort(),
                        keyMethodOut
                    )
                    keyClass.getMethod(keyMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The second state comes from a static method taking a Context and a primitive
                // int; its name is built with the same arguments as the first check's stamp field.
                secondState = try {
                    val offset = 29 - ExpandableListView.getPackedPositionGroup(0L)
                    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (HiddenClassRegistry.loadClass(
                        offset,
                        (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 129,
                        (3276 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
                    ) as Class<*>).getMethod(
                        decodeMemberName((-fieldNameData[78]).toByte().toShort(), stampFieldKey, fieldNameData[13]),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, instanceKey) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Caches the new state in the field the fresh branch reads, then stores the
                // current stamp under the second stamp-field name. The order and its reason are
                // the same as in the first check.
                val offset = View.getDefaultSize(0, 0) + 29
                val length = Gravity.getAbsoluteGravity(0, 0) + 129
                val elapsed = SystemClock.elapsedRealtime()
                val stateClass = HiddenClassRegistry.loadClass(
                    offset,
                    length,
                    (3277 - elapsed.compareTo(0L)).toChar()
                ) as Class<*>
                stateClass.getField(
                    decodeMemberName((-fieldNameData[78]).toByte().toShort(), stampFieldKey, fieldNameData[13])
                ).set(null, secondState)
                val currentStamp = try {
                    Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (HiddenClassRegistry.loadClass(
                    29 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    129 - Color.argb(0, 0, 0, 0),
                    (3276 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
                ) as Class<*>).getField(
                    decodeMemberName(secondKeyA.toShort(), secondKeyB, (-fieldNameData[38]).toByte())
                ).set(null, currentStamp)
            }
            val secondExpected = (secondState[1] as IntArray)[0]
            val secondActual = (secondState[0] as IntArray)[0]
            // A mismatch here constructs an IntegrityReport with both values and 512.
            if (secondActual != secondExpected) {
                IntegrityReport(secondActual, secondExpected, 512)
                Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), 0).show()
            }
        }

        // These two keys name the third check's stamp field and are reused for the fifth check's
        // stamp field.
        val thirdKeyA: Byte = 96
        val thirdKeyB: Byte = 54
        run thirdCheck@{
            val thirdState: Array<Any?>
            val thirdFresh = try {
                val offset = KeyEvent.normalizeMetaState(0) + 29
                val friction = ViewConfiguration.getScrollFriction()
                val stateClass = HiddenClassRegistry.loadClass(
                    offset,
                    (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 128,
                    ((android.os.Process.myPid() shr 22) + 3276).toChar()
                ) as Class<*>
                val lastStamp = stateClass.getField(
                    decodeMemberName(fieldNameData[34].toShort(), thirdKeyA, thirdKeyB)
                ).getLong(null)
                // This check's freshness window is 1861.
                lastStamp != -1L && lastStamp + 1861L >=
                    (Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (thirdFresh) {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                thirdState = (HiddenClassRegistry.loadClass(
                    29 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                    129 - (KeyEvent.getMaxKeyCode() shr 16),
                    ((android.os.Process.myPid() shr 22) + 3276).toChar()
                ) as Class<*>).getField(decodeMemberName(fieldNameData[8].toShort(), 46, 37)).get(null) as Array<Any?>
            } else {
                // The Context and the Int value are obtained as in the second check, but the key
                // and offset arguments to decodeString are derived from different platform calls.
                val contextOwnerOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(),
                    (44208 - Drawable.resolveOpacity(0, 0)).toChar(),
                    charArrayOf(),
                    charArrayOf(),
                    ViewConfiguration.getMinimumFlingVelocity() shr 16,
                    contextOwnerOut
                )
                val contextOwner = Class.forName(contextOwnerOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(),
                    (60850 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                    charArrayOf(),
                    charArrayOf(),
                    Color.red(0),
                    contextMethodOut
                )
                val context = (contextOwner.getMethod(contextMethodOut[0] as String).invoke(null) as Context?)
                    ?.applicationContext ?: return@thirdCheck
                val instanceKey = try {
                    val keyClassOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(
                        (CLASS_NAME_SEED and 0xef).toByte().toShort(),
                        classNameData[32].toShort(),
                        classNameData[25].toShort(),
                        keyClassOut
                    )
                    val keyClass = Class.forName(keyClassOut[0] as String)
                    val keyMethodOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(
                        (classNameData[35] - 1).toByte().toShort(),
                        (classNameData[32] - 1).toByte().toShort(),
                        classNameData[25].toShort(),
                        keyMethodOut
                    )
                    keyClass.getMethod(keyMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The state method is named with the same arguments (fieldNameData[8], 46, 37) as
                // the first check's state field, and the result is cached under that name too.
                val stateKeyA: Byte = 46
                val stateKeyB: Byte = 37
                thirdState = try {
                    val offset = 28 - ExpandableListView.getPackedPositionChild(0L)
                    val complexValue = TypedValue.complexToFloat(0)
                    val maxVolume = AudioTrack.getMaxVolume()
                    val stateClass = HiddenClassRegistry.loadClass(
                        offset,
                        129 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1),
                        ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 3275).toChar()
                    ) as Class<*>
                    stateClass.getMethod(
                        decodeMemberName(fieldNameData[8].toShort(), stateKeyA, stateKeyB),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, instanceKey) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (HiddenClassRegistry.loadClass(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 29,
                    ExpandableListView.getPackedPositionChild(0L) + 130,
                    (3275 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                ) as Class<*>).getField(decodeMemberName(fieldNameData[8].toShort(), stateKeyA, stateKeyB))
                    .set(null, thirdState)
                val currentStamp = try {
                    Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val offset = 29 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                val length = TextUtils.indexOf("", '0') + 130
                val friction = ViewConfiguration.getScrollFriction()
                (HiddenClassRegistry.loadClass(
                    offset,
                    length,
                    (3277 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar()
                ) as Class<*>).getField(decodeMemberName(fieldNameData[34].toShort(), thirdKeyA, thirdKeyB))
                    .set(null, currentStamp)
            }
            val thirdExpected = (thirdState[1] as IntArray)[0]
            val thirdActual = (thirdState[0] as IntArray)[0]
            // A mismatch here constructs an IntegrityReport with both values and 4.
            if (thirdActual != thirdExpected) {
                IntegrityReport(thirdActual, thirdExpected, 4)
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
            }
        }

        // The fourth check needs no Context, so it sits in no labeled block and has no skip path.
        // Its freshness window is 2010.
        val fourthKey: Byte = 46
        val fourthState: Array<Any?>
        val fourthFresh = try {
            val offset = 29 - (android.os.Process.myTid() shr 22)
            val maxVolume = AudioTrack.getMaxVolume()
            val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
            val stateClass = HiddenClassRegistry.loadClass(
                offset,
                130 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                (3276 - packedGroup.compareTo(0L)).toChar()
            ) as Class<*>
            val lastStamp = stateClass.getField(
                decodeMemberName((-fieldNameData[99]).toByte().toShort(), FIELD_NAME_SEED.toByte(), fourthKey)
            ).getLong(null)
            lastStamp != -1L && lastStamp + 2010L >=
                (Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (fourthFresh) {
            val stateClass = HiddenClassRegistry.loadClass(
                29 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                TextUtils.indexOf("", "", 0) + 129,
                (3275 - MotionEvent.axisFromString("")).toChar()
            ) as Class<*>
            // The state-field name starts from fieldNameData[13] and takes fieldNameData[48] as
            // its key. Its seed is that byte masked with 0x2a, which keeps only bits 1, 3 and 5,
            // so 0x3f becomes 0x2a.
            val nameStart = fieldNameData[13]
            val nameKey = fieldNameData[48]
            fourthState = stateClass.getField(
                decodeMemberName(nameStart.toShort(), nameKey, (nameKey.toInt() and 0x2a).toByte())
            ).get(null) as Array<Any?>
        } else {
            val instanceKey = try {
                val keyClassOut = arrayOfNulls<Any>(1)
                decodeReflectionName(
                    (CLASS_NAME_SEED and 0xef).toByte().toShort(),
                    classNameData[32].toShort(),
                    classNameData[25].toShort(),
                    keyClassOut
                )
                val keyClass = Class.forName(keyClassOut[0] as String)
                val keyMethodOut = arrayOfNulls<Any>(1)
                decodeReflectionName(
                    (classNameData[35] - 1).toByte().toShort(),
                    (classNameData[32] - 1).toByte().toShort(),
                    classNameData[25].toShort(),
                    keyMethodOut
                )
                keyClass.getMethod(keyMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Unlike the second and third checks, the method that builds this state takes only the
            // primitive int.
            fourthState = try {
                val offset = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 29
                val length = KeyEvent.getDeadChar(0, 0) + 129
                val friction = ViewConfiguration.getScrollFriction()
                (HiddenClassRegistry.loadClass(
                    offset,
                    length,
                    ((if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 3275).toChar()
                ) as Class<*>).getMethod(
                    decodeMemberName(fieldNameData[8].toShort(), fourthKey, 37),
                    Int::class.javaPrimitiveType
                ).invoke(null, instanceKey) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
            val stateClass = HiddenClassRegistry.loadClass(
                packedGroup.compareTo(0L) + 29,
                AndroidCharacter.getMirror('0').code + 81,
                (3276 - Color.green(0)).toChar()
            ) as Class<*>
            val nameStart = fieldNameData[13]
            val nameKey = fieldNameData[48]
            stateClass.getField(
                decodeMemberName(nameStart.toShort(), nameKey, (nameKey.toInt() and 0x2a).toByte())
            ).set(null, fourthState)
            val currentStamp = try {
                Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (HiddenClassRegistry.loadClass(
                29 - ExpandableListView.getPackedPositionType(0L),
                129 - (ViewConfiguration.getTouchSlop() shr 8),
                (3276 - Color.alpha(0)).toChar()
            ) as Class<*>).getField(
                decodeMemberName((-fieldNameData[99]).toByte().toShort(), FIELD_NAME_SEED.toByte(), fourthKey)
            ).set(null, currentStamp)
        }
        // Besides the two int slots, a mismatch here reads slot 2 and casts it to String. A state
        // reaching this branch must therefore hold a non-null String at index 2, or the cast
        // throws.
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            ArrayList<String>().add(fourthState[2] as String)
            val values = IntArray(fourthActual)
            val last = fourthActual - 1
            values[last] = 1
            Toast.makeText(null, values[fourthActual * last % 2 - 1], 1).show()
        }

        // The fifth check uses a freshness window of 1978 and, like the second and third, is
        // skipped when no Context is found.
        run fifthCheck@{
            val fifthState: Array<Any?>
            val fifthFresh = try {
                val elapsed = SystemClock.elapsedRealtime()
                val friction = ViewConfiguration.getScrollFriction()
                val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                // The stamp field here is named with the third check's keys and read from the
                // class these loadClass arguments select.
                val lastStamp = (HiddenClassRegistry.loadClass(
                    32 - elapsed.compareTo(0L),
                    159 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1),
                    (actionKeyTimeout.compareTo(0L) + 25430).toChar()
                ) as Class<*>).getField(decodeMemberName(fieldNameData[34].toShort(), thirdKeyA, thirdKeyB))
                    .getLong(null)
                lastStamp != -1L && lastStamp + 1978L >=
                    (Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (fifthFresh) {
                fifthState = (HiddenClassRegistry.loadClass(
                    31 - TextUtils.getOffsetAfter("", 0),
                    Color.blue(0) + 158,
                    (25431 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                ) as Class<*>).getField(
                    decodeMemberName(secondKeyA.toShort(), secondKeyB, (-fieldNameData[38]).toByte())
                ).get(null) as Array<Any?>
            } else {
                val contextOwnerOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(),
                    (44207 - MotionEvent.axisFromString("")).toChar(),
                    charArrayOf(),
                    charArrayOf(),
                    ViewConfiguration.getMaximumFlingVelocity() shr 16,
                    contextOwnerOut
                )
                val contextOwner = Class.forName(contextOwnerOut[0] as String)
                val threadTime = SystemClock.currentThreadTimeMillis()
                val contextMethodKey = (60851 - threadTime.compareTo(-1L)).toChar()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val contextMethodOffset = if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(),
                    contextMethodKey,
                    charArrayOf(),
                    charArrayOf(),
                    contextMethodOffset,
                    contextMethodOut
                )
                val context = (contextOwner.getMethod(contextMethodOut[0] as String).invoke(null) as Context?)
                    ?.applicationContext ?: return@fifthCheck
                val instanceKey = try {
                    val keyClassOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(
                        (CLASS_NAME_SEED and 0xef).toByte().toShort(),
                        classNameData[32].toShort(),
                        classNameData[25].toShort(),
                        keyClassOut
                    )
                    val keyClass = Class.forName(keyClassOut[0] as String)
                    val keyMethodOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(
                        (classNameData[35] - 1).toByte().toShort(),
                        (classNameData[32] - 1).toByte().toShort(),
                        classNameData[25].toShort(),
                        keyMethodOut
                    )
                    keyClass.getMethod(keyMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Builds the state through a class and a method whose names come from
                // decodeLookupName. The arguments are the context, the Int value and 4, matched
                // against parameter types (decoded class, int, int). The first parameter type must
                // accept the Context passed for it.
                fifthState = try {
                    val stateArgs = arrayOf<Any?>(context, instanceKey, 4)
                    val stateOwner = Class.forName(
                        decodeLookupName(lookupNameData[19], lookupNameData[12], lookupNameData[12])
                    )
                    val stateMethod = decodeLookupName(lookupNameData[12], lookupNameData[19], lookupNameData[19])
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val parameterClassOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(
                        classNameData[9].toShort(),
                        classNameData[25].toShort(),
                        classNameData[7].toShort(),
                        parameterClassOut
                    )
                    parameterTypes[0] = Class.forName(parameterClassOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    stateOwner.getMethod(stateMethod, *parameterTypes).invoke(null, *stateArgs) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (HiddenClassRegistry.loadClass(
                    ExpandableListView.getPackedPositionGroup(0L) + 31,
                    TextUtils.getCapsMode("", 0, 0) + 158,
                    ((ViewConfiguration.getPressedStateDuration() shr 16) + 25431).toChar()
                ) as Class<*>).getField(
                    decodeMemberName(secondKeyA.toShort(), secondKeyB, (-fieldNameData[38]).toByte())
                ).set(null, fifthState)
                val currentStamp = try {
                    Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val cpuTime = android.os.Process.getElapsedCpuTime()
                val threadTimeAfter = SystemClock.currentThreadTimeMillis()
                (HiddenClassRegistry.loadClass(
                    32 - cpuTime.compareTo(0L),
                    159 - threadTimeAfter.compareTo(-1L),
                    (25431 - View.resolveSize(0, 0)).toChar()
                ) as Class<*>).getField(decodeMemberName(fieldNameData[34].toShort(), thirdKeyA, thirdKeyB))
                    .set(null, currentStamp)
            }
            val fifthExpected = (fifthState[1] as IntArray)[0]
            val fifthActual = (fifthState[0] as IntArray)[0]
            // On a mismatch, the state array is passed to static methods named write and
            // IconCompatParcelizer of loaded classes, and their results are gathered in a list.
            if (fifthActual != fifthExpected) {
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    (HiddenClassRegistry.loadClass(
                        View.resolveSizeAndState(0, 0, 0) + 33,
                        (ViewConfiguration.getTouchSlop() shr 8) + 1692,
                        ((ViewConfiguration.getTapTimeout() shr 16) + 10652).toChar()
                    ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, fifthState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    (HiddenClassRegistry.loadClass(
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 33,
                        (android.os.Process.myTid() shr 22) + 1692,
                        ((ViewConfiguration.getJumpTapTimeout() shr 16) + 10652).toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, fifthState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                Toast.makeText(null, fifthActual + (null as Int?)!!, 1).show()
            }
        }

        // Ordinary fragment creation starts only after every check has finished.
        super.onCreate(savedInstanceState)
        email = arguments?.getString(USER_EMAIL_ARG) ?: ""
        // The presenter receives the URI scheme from the MainApplication singleton (imported as
        // AppConfig), the email value as it stands now, and this fragment as its View.
        presenter = ActivationAccountPasswordPresenter(
            AppConfig.getInstance().getUriScheme(),
            email,
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, so the container's layout parameters are not
        // applied to its root.
        val view = inflater.inflate(2131624073, null)

        passwordTextInput = view.findViewById(R.id.passwordTextInput)
        forgotPasswordTextView = view.findViewById(R.id.forgotPasswordTextView)

        // Hands the button and progress bar to the base page; initListeners later gets the button
        // back through getButton.
        setButton(view.findViewById(R.id.button))
        setProgressBar(view.findViewById(R.id.progressBar))

        // Started only after both lateinit views are set, because the View callbacks it may
        // trigger write to them.
        presenter.start()
        return view
    }

    /**
     * Listeners are attached once the view exists, and then focus moves to the password field.
     */
    override fun onStart() {
        super.onStart()
        initListeners()
        requestFocus()
    }

    private fun requestFocus() {
        passwordTextInput.requestFocus()
    }

    private fun initListeners() {
        // A click reaches the presenter only while the base page reports the button as enabled, so
        // the enabled-state gating lives in ActivationPageFragment.
        getButton().setOnClickListener {
            if (isButtonEnabled()) {
                presenter.onLoginClicked()
            }
        }

        // editText can be null on a TextInputLayout; the safe call then attaches no watcher.
        passwordTextInput.editText?.addTextChangedListener(textWatcher)
        forgotPasswordTextView.setOnClickListener { presenter.onForgotPasswordClicked() }
    }

    override fun getPasswordInputValue(): String {
        // With no EditText, the safe call yields null and toString turns it into the text "null".
        return passwordTextInput.editText?.text.toString()
    }

    /**
     * The same string goes to the floating hint and to the EditText's contentDescription, so
     * accessibility services announce what the hint shows.
     */
    override fun displayPasswordInputHint(passwordInputHint: String) {
        with(passwordTextInput) {
            hint = passwordInputHint
            editText?.contentDescription = passwordInputHint
        }
    }

    override fun displayForgotPasswordText(forgotPasswordText: String) {
        forgotPasswordTextView.text = forgotPasswordText
    }

    /**
     * Turns on the error slot before setting the message; no code in this fragment turns it off
     * again.
     */
    override fun showErrorOnPasswordInputField(errorMessage: String) {
        passwordTextInput.isErrorEnabled = true
        passwordTextInput.error = errorMessage
    }

    /**
     * GONE, unlike INVISIBLE, also removes the link's space from the layout;
     * showForgotPasswordText restores it.
     */
    override fun hideForgotPasswordText() {
        forgotPasswordTextView.visibility = View.GONE
    }

    override fun showForgotPasswordText() {
        forgotPasswordTextView.visibility = View.VISIBLE
    }

    /**
     * Passes the email under the same USER_EMAIL_ARG key that this fragment reads in onCreate, so
     * the recovery page can look it up the same way.
     */
    override fun showRecoverPasswordFragment(email: String) {
        showFragment(R.id.to_fragment_password_recover, bundleOf(USER_EMAIL_ARG to email), true, false)
    }

    /**
     * The watcher is removed before the text is cleared, so clearing the typed password does not
     * call presenter.onPasswordChanged. The forgot-password click listener is dropped as well.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        passwordTextInput.editText?.removeTextChangedListener(textWatcher)
        passwordTextInput.editText?.text = null
        forgotPasswordTextView.setOnClickListener(null)
    }

    /**
     * Created with the fragment and kept for its lifetime, so initListeners and onDestroyView add
     * and remove the same object.
     */
    private val textWatcher =
        object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {}

            // Every edit, including deletions, notifies the presenter.
            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                presenter.onPasswordChanged()
            }
        }

    companion object {
        /**
         * Argument key written by showRecoverPasswordFragment and read in onCreate.
         */
        const val USER_EMAIL_ARG = "user_email"

        /**
         * Byte table read by decodeLookupName, starting at the index that decoder derives from its
         * position argument.
         */
        @JvmField
        val lookupNameData = byteArrayOf()
        const val LOOKUP_NAME_SEED = 255

        /**
         * Byte table read by decodeMemberName; FIELD_NAME_SEED is the key byte for the fourth
         * check's stamp-field name.
         */
        @JvmField
        val fieldNameData = byteArrayOf()
        const val FIELD_NAME_SEED = 73

        /**
         * Byte table read by decodeReflectionName. CLASS_NAME_SEED and 0xef clears bit 4, so 52
         * (0x34) becomes 36 (0x24), the position argument for the name of the class that yields
         * the Int value.
         */
        private var classNameData = byteArrayOf()
        const val CLASS_NAME_SEED = 52

        /**
         * Keys mixed into every character that decodeString produces; they hold their values only
         * after initCipherKeys has run.
         */
        private var cipherCharKey = '\u0000'
        private var cipherLongKey = 0L
        private var cipherIntKey = 0

        /**
         * Runs when the companion is first initialized, before any decodeString call from
         * onCreate.
         */
        init {
            initCipherKeys()
        }

        /**
         * Visible within the module, so the keys can be set again; each call writes the same three
         * values.
         */
        @JvmStatic
        internal fun initCipherKeys() {
            cipherCharKey = '\u37c6'
            cipherLongKey = 2353534286163117437L
            cipherIntKey = -1858324538
        }

        /**
         * Produces one char for each element of data and works on clones, leaving seed and state
         * unchanged. The key is XORed into keys[0] and the offset is added to mix[2]. Then, for
         * each index i, value is (keys[i mod 4] * 32718 + mix[(i+2) mod 4]) mod 65535. A carry
         * goes into mix[(i+3) mod 4] before value replaces keys[(i+3) mod 4]. The output char is
         * that value XOR the data char XOR three terms derived from the cipher keys.
         */
        private fun decodeString(
            seed: CharArray,
            key: Char,
            state: CharArray,
            data: CharArray,
            offset: Int,
            out: Array<Any?>
        ) {
            val cipherState = CipherState()
            val keys = state.clone()
            val mix = seed.clone()
            keys[0] = (key.code xor keys[0].code).toChar()
            mix[2] = (mix[2].code + offset.toChar().code).toChar()
            val length = data.size
            val result = CharArray(length)
            cipherState.index = 0
            while (cipherState.index < length) {
                // Worked step for i = 0: mixIndex is 2 and keyIndex is 3, so keys[0] and mix[2]
                // produce the value that replaces keys[3].
                val mixIndex = (cipherState.index + 2) % 4
                val keyIndex = (cipherState.index + 3) % 4
                cipherState.value =
                    ((keys[cipherState.index % 4].code * 32718 + mix[mixIndex].code) % 65535).toChar()
                // The carry must read keys[keyIndex] before the next line overwrites it; swapping
                // the two lines would change every later output char.
                mix[keyIndex] = ((keys[keyIndex].code * 32718 + mix[mixIndex].code) / 65535).toChar()
                keys[keyIndex] = cipherState.value
                val position = cipherState.index
                val encoded = data[cipherState.index]
                // Each cipher key is XORed with the same 64-bit mask. The int term is cut to 32
                // bits and the char term to 16 bits before joining the XOR, and the final
                // toInt().toChar() keeps only the low 16 bits.
                result[position] = (keys[keyIndex].code.toLong()
                    xor encoded.code.toLong()
                    xor (cipherLongKey xor 0x6e45b7e6913c37c6L)
                    xor (cipherIntKey.toLong() xor 0x6e45b7e6913c37c6L).toInt().toLong()
                    xor (cipherCharKey.code.toLong() xor 0x6e45b7e6913c37c6L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                cipherState.index++
            }
            // The text is handed back through out[0], the calling pattern used throughout
            // onCreate.
            out[0] = String(result)
        }

        /**
         * Builds 45 - start bytes. The first byte is 119 - seed, and each later one is the
         * previous byte minus fieldNameData[index] minus 14, with index starting at position + 5.
         * Example: start 42 and seed 10 give three bytes starting at 109, and a table byte of 3
         * makes the second one 92. start must stay below 45: a zero length still writes index 0
         * and throws, and a negative length fails in ByteArray.
         */
        private fun decodeMemberName(start: Short, position: Byte, seed: Byte): String {
            var value = 119 - seed
            val length = 45 - start
            var index = position + 4
            val data = fieldNameData
            val bytes = ByteArray(length)
            var count: Int
            if (data == null) {
                count = 0
                value = length - index - 14
            } else {
                count = 0
            }
            while (true) {
                index++
                val next = count + 1
                bytes[count] = value.toByte()
                if (next == length) {
                    // java.lang.String(bytes, 0) is the hibyte constructor: each char gets the
                    // byte's unsigned value in its low 8 bits and 0 above them.
                    return java.lang.String(bytes, 0).toString()
                }
                val step = data[index]
                count = next
                // value is an Int and may leave the byte range; only its low 8 bits are stored.
                value = value - step - 14
            }
        }

        /**
         * Builds size * 58 + 5 bytes starting at seed * 20 + 99. Each later byte is the previous
         * one minus lookupNameData[index] minus 6, with index starting at 66 - position * 62 and
         * advancing after each read. Example: size 0 gives 5 bytes, and position 1 makes the first
         * read at index 4.
         */
        private fun decodeLookupName(seed: Byte, position: Byte, size: Byte): String {
            var value = seed * 20 + 99
            val data = lookupNameData
            var index = 66 - position * 62
            val length = size * 58 + 5
            val bytes = ByteArray(length)
            val last = length - 1
            var count: Int
            if (data == null) {
                value = value - last - 6
                index++
                count = 0
            } else {
                count = 0
            }
            while (true) {
                bytes[count] = value.toByte()
                if (count == last) {
                    return java.lang.String(bytes, 0).toString()
                }
                val step = data[index]
                count++
                value = value - step - 6
                index++
            }
        }

        /**
         * Builds size * 7 + 16 bytes starting at seed + 97 and writes the text to out[0]. Each
         * later byte is the previous one plus classNameData[index] minus 4, with index starting at
         * position + 5. Example: size 0 gives 16 bytes; seed 3 makes the first byte 100, and a
         * table byte of 10 makes the second 106.
         */
        private fun decodeReflectionName(position: Short, seed: Short, size: Short, out: Array<Any?>) {
            var index = position + 4
            var value = seed + 97
            val data = classNameData
            val length = size * 7 + 16
            val bytes = ByteArray(length)
            var count: Int
            if (data == null) {
                value = index + length - 4
                count = 0
            } else {
                count = 0
            }
            while (true) {
                val next = count + 1
                index++
                bytes[count] = value.toByte()
                if (next == length) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                value = value + data[index] - 4
                count = next
            }
        }
    }
}
