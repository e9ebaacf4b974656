/*
 * Hosts the event login step of activation, but onCreate first runs five checks. Each check reads
 * a cached long and a counters array from static fields of classes returned by
 * ClassResolver.resolve. When the long is -1 or too old, the check rebuilds and stores both, then
 * throws if the two counter ints differ. Only then do super.onCreate and presenter creation run,
 * and onCreateView, the watchers and the click handler all need the presenter. The presenter then
 * drives the view through the ActivationPageContract.View callbacks: hints, notices, policy views,
 * navigation to SyncFragment and dialogs.
 */
package com.prirero.android.activation.eventlogin

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.vattenfall.prirero.R
import o.ActivationPageContract
import o.ActivationPagePresenter
import o.ClassResolver
import o.DecodeState
import o.IntegrityViolation as MismatchReport
import o.NetworkWatcher as NetworkState
import java.util.ArrayList

/**
 * titleTextView, descriptionTextView, button, progressBar and isButtonEnabled are not declared
 * here; onCreateView assigns them, so they are mutable members of ActivationPageFragment, and the
 * presenter reaches this class only through the View methods it overrides.
 */
class ActivationEventLoginFragment : ActivationPageFragment(), ActivationPageContract.View {

    /**
     * Bound in onCreateView; reading it earlier, for example from a presenter callback during
     * onCreate, throws UninitializedPropertyAccessException. Its inner EditText carries
     * emailTextWatcher from onStart until onDestroyView.
     */
    private lateinit var emailTextInput: TextInputLayout

    /**
     * Same lifecycle as emailTextInput, paired with passwordTextWatcher; onDestroyView clears its
     * text after detaching the watcher.
     */
    private lateinit var passwordTextInput: TextInputLayout

    /**
     * addPrireRoPolicies appends to this container and nothing here removes children, so each call
     * adds one more policy view below the ones already shown.
     */
    private lateinit var prireRoPolicyContainer: LinearLayout

    /**
     * Made visible only by showNoticesHtml, which also sets a link movement method so anchors in
     * the rendered HTML respond to taps.
     */
    private lateinit var noticesHtml: TextView

    /**
     * Assigned as the last step of onCreate, after all five checks; the watchers, the submit click
     * and onCreateView all call into it, so none of them may run before onCreate completes.
     */
    private lateinit var presenter: ActivationPageContract.Presenter

    /**
     * Held in a field rather than created inline so onDestroyView can remove this exact instance;
     * a new object passed to removeTextChangedListener would match nothing.
     */
    private val emailTextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        // Fires on every edit, including programmatic setText, which is why onDestroyView detaches
        // the watcher before clearing the field.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Forwards the email input to the presenter
            presenter.onEmailChanged(s.toString())
        }
    }

    /**
     * Counterpart of emailTextWatcher for the password field, with the same add-in-onStart,
     * remove-in-onDestroyView pairing.
     */
    private val passwordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Forwards the password input to the presenter
            presenter.onPasswordChanged(s.toString())
        }
    }

    /**
     * The checks run before super.onCreate, so any exception they throw leaves the fragment
     * uncreated and presenter unassigned. Checks two, three and five sit in labelled run blocks so
     * a missing Context can end just that check with a labelled return; checks one and four have
     * no such exit and always reach their comparison unless something throws.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: counters cached through reflection are refreshed when stale,
        // and a mismatch between them aborts
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // With a positive zoom controls timeout, compareTo returns 1 and the length is 22; a zero
        // timeout would give 23. This length, offset and rotation feed decodeChars, which yields
        // the class whose static no-argument method supplies the long every cached timestamp is
        // compared against.
        val nameLength = 23 - zoomControlsTimeout.compareTo(0L)
        val uptimeMillis = SystemClock.uptimeMillis()
        // uptimeMillis is positive once the device has booted, so compareTo gives 1 and the offset
        // is 113.
        val nameOffset = uptimeMillis.compareTo(0L) + 112
        val encodedName = charArrayOf()
        // The usual key repeat timeout is far below 65536 ms, so the shift yields 0 and the
        // rotation is 1.
        val nameRotation = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1
        val nameOut = arrayOfNulls<Any>(1)
        // decodeChars writes its result into nameOut[0] instead of returning it; the cast on the
        // next line relies on that slot holding a String.
        decodeChars(true, nameLength, nameOffset, encodedName, nameRotation, nameOut)
        val reflectedClassName = nameOut[0] as String
        // getPackedPositionGroup(0L) is 0, so the method name is 15 chars long.
        val methodLength = ExpandableListView.getPackedPositionGroup(0L) + 15
        // getMirror('0') returns '0' unchanged because digits have no mirrored form, so the offset
        // is 165 - 48 = 117.
        val methodOffset = 165 - AndroidCharacter.getMirror('0').code
        val encodedMethod = charArrayOf()
        val minVolume = AudioTrack.getMinVolume()
        // AudioTrack.getMinVolume() is 0.0f, so compareTo gives 0 and the rotation is 1; passing
        // false means this name is not reversed.
        val methodRotation = 1 - minVolume.compareTo(0.0f)
        val methodOut = arrayOfNulls<Any>(1)
        decodeChars(false, methodLength, methodOffset, encodedMethod, methodRotation, methodOut)
        // Together with reflectedClassName this names a static no-argument method that every
        // staleness test and every timestamp refresh below looks up again through Class.forName
        // and getDeclaredMethod.
        val reflectedMethodName = methodOut[0] as String

        // First check
        val keyByte: Byte
        // keyByte and firstStale are declared outside the try to stay in scope afterwards; because
        // the catch always throws, both count as assigned once the try completes. keyByte is
        // reused by the second check to name its counters field.
        val firstStale: Boolean
        try {
            // With a pid below 2^22 and an edge slop below 65536, the arguments come to 3, 117 and
            // the char 53254. Every other resolve call in this check, apart from the ones for the
            // instance and its parameter type, evaluates to the same triple through differently
            // written expressions.
            val cachedClass = ClassResolver.resolve(
                3 - TextUtils.indexOf("", "", 0, 0),
                (ViewConfiguration.getEdgeSlop() shr 16) + 117,
                ((Process.myPid() shr 22) + 53254).toChar()
            ) as Class<*>
            // The field name is rebuilt from primaryKey entries 19 and 0 plus keyByte 54; the
            // timestamp write at the end of the stale branch uses identical arguments, so this
            // read sees what that write stored.
            val first = primaryKey[19]
            val second = primaryKey[0]
            keyByte = 54
            val cached = cachedClass.getField(decodePrimary(first, second.toShort(), keyByte)).getLong(null)
            // -1 marks a timestamp never stored. Otherwise the cache is stale once the fresh long
            // exceeds the cached one by more than 1990: a cached 10000 stays valid while the fresh
            // value is at most 11990.
            firstStale = cached == -1L || cached + 1990L <
                (Class.forName(reflectedClassName).getDeclaredMethod(reflectedMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any failure in the lookups, the reflective call or the casts becomes a bare
            // RuntimeException, so the original cause and message do not leave onCreate.
            throw RuntimeException()
        }
        val firstCounters: Array<Any?>
        // Fresh cache: the stored counters array is used as it is, with no recomputation.
        if (!firstStale) {
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // getPackedPositionForChild(0, 0) sets the sign bit that marks a child position, so it
            // compares as -1 and the length is 3; with 117 and 53254 this is the timestamp field's
            // triple again.
            val cachedClass = ClassResolver.resolve(
                2 - packedPositionForChild.compareTo(0L),
                117 - complexToFraction.compareTo(0.0f),
                (53254 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
            ) as Class<*>
            val key = primaryKey
            // The cast only checks for an object array; the element casts to IntArray in the
            // comparison are where a wrong slot type would fail.
            @Suppress("UNCHECKED_CAST")
            firstCounters = cachedClass.getField(decodePrimary((-key[1]).toByte(), 46, key[8])).get(null) as Array<Any?>
        } else {
            // Stale cache: an object of the class resolved from 34, 189 and 59958 is built with
            // its no-argument constructor; lastIndexOf on an empty string returns -1, which turns
            // 33 into 34.
            val instance = try {
                (ClassResolver.resolve(
                    33 - TextUtils.lastIndexOf("", '0', 0),
                    189 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    (59958 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps exceptions from the invoked constructor in
                // InvocationTargetException; rethrowing the cause surfaces the original exception,
                // or e itself when there is no cause.
                throw e.cause ?: e
            }
            val intValue = try {
                val args = arrayOf<Any?>(instance)
                // Color.blue(0) is 0 and currentThreadTimeMillis is never below 0, so the method's
                // class is the (3, 117, 53254) triple again; its single parameter type comes from
                // a second resolve call, where the maximum drawing cache size shifted by 24 is 0,
                // and it receives the instance just built.
                val resolvedLength = Color.blue(0) + 3
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ClassResolver.resolve(
                    resolvedLength,
                    currentThreadTimeMillis.compareTo(-1L) + 116,
                    (53254 - TextUtils.getOffsetAfter("", 0)).toChar()
                ) as Class<*>).getMethod(
                    decodePrimary((-primaryKey[14]).toByte(), (primarySeed and 0x1f8).toByte().toShort(), primaryKey[13]),
                    ClassResolver.resolve(
                        9 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        168 - AndroidCharacter.getMirror('0').code,
                        (38748 - TextUtils.getTrimmedLength("")).toChar()
                    ) as Class<*>
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Rebuilt counters start with slot 0 at 0 and slot 1 at the reflected int, so a fresh
            // build passes the comparison below only when that int is 0; any other value makes
            // this very array fail it.
            firstCounters = arrayOf(IntArray(1), IntArray(1))
            (firstCounters[0] as IntArray)[0] = 0
            (firstCounters[1] as IntArray)[0] = intValue
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val resolvedLength = packedPositionForChild.compareTo(0L) + 4
            val resolvedOffset = 117 - View.MeasureSpec.getMode(0)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val cachedClass = ClassResolver.resolve(
                resolvedLength,
                resolvedOffset,
                (53255 - elapsedRealtime.compareTo(0L)).toChar()
            ) as Class<*>
            val key = primaryKey
            // Counters are stored before the timestamp, so if the reflected read that follows
            // throws, the old timestamp stays and the next onCreate rebuilds again.
            cachedClass.getField(decodePrimary((-key[1]).toByte(), 46, key[8])).set(null, firstCounters)
            val longValue = try {
                Class.forName(reflectedClassName).getDeclaredMethod(reflectedMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            // currentThreadTimeMillis compared with -1 gives 1, View.resolveSize(0, 0) is 0 and
            // positive CPU time adds 1 to 53253, so the timestamp goes back to the (3, 117, 53254)
            // class under the name read at the top of the check.
            val timestampLength = currentThreadTimeMillis.compareTo(-1L) + 2
            val timestampOffset = 117 - View.resolveSize(0, 0)
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val timestampClass = ClassResolver.resolve(
                timestampLength,
                timestampOffset,
                (elapsedCpuTime.compareTo(0L) + 53253).toChar()
            ) as Class<*>
            val timestampKey = primaryKey
            timestampClass.getField(decodePrimary(timestampKey[19], timestampKey[0].toShort(), keyByte)).set(null, longValue)
        }
        // Slot 1 holds the expected int and slot 0 the actual one, as the stale branch sets them;
        // each slot must be an IntArray of at least one element.
        val firstExpected = (firstCounters[1] as IntArray)[0]
        val firstActual = (firstCounters[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // Only the constructor's side effects matter here, since the object is not kept; 4096
            // is its third argument.
            MismatchReport(firstActual, firstExpected, 4096)
            // The abort comes from the indexing: n * (n - 1) is always even, so the index is -1
            // and the read throws ArrayIndexOutOfBoundsException before Toast.makeText runs. A
            // negative actual value throws at the IntArray allocation instead, and 0 throws at the
            // write to index -1.
            val values = IntArray(firstActual)
            val last = firstActual - 1
            values[last] = 1
            Toast.makeText(null, values[firstActual * last % 2 - 1], 1).show()
        }

        // Second check
        run secondCheck@{
            // This check's timestamp field is named from primaryKey[13], that byte with bits 0x2b
            // set, and primaryKey[3] + 1. All its resolve calls evaluate to 29, 129 and the char
            // 3276, because combineMeasuredStates(0, 0), getMinVolume() and the shifted key repeat
            // timeout each contribute 0.
            val secondStale: Boolean
            try {
                val resolvedLength = 29 - View.combineMeasuredStates(0, 0)
                val minVolume1 = AudioTrack.getMinVolume()
                val cachedClass = ClassResolver.resolve(
                    resolvedLength,
                    minVolume1.compareTo(0.0f) + 129,
                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3276).toChar()
                ) as Class<*>
                val first = primaryKey[13]
                val cached = cachedClass.getField(
                    decodePrimary(first, (first.toInt() or 0x2b).toByte().toShort(), (primaryKey[3] + 1).toByte())
                ).getLong(null)
                // The window here is 1940: a cached 10000 is stale once the fresh long passes
                // 11940.
                secondStale = cached == -1L || cached + 1940L <
                    (Class.forName(reflectedClassName).getDeclaredMethod(reflectedMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val secondCounters: Array<Any?>
            // indexOf for '0' in an empty string is -1, turning 28 into 29, and
            // keyCodeFromString("") yields 0. The counters field takes the name the first check
            // gives its timestamp, but on this check's class.
            if (!secondStale) {
                val cachedClass = ClassResolver.resolve(
                    28 - TextUtils.indexOf("", '0', 0, 0),
                    TextUtils.getTrimmedLength("") + 129,
                    (3276 - KeyEvent.keyCodeFromString("")).toChar()
                ) as Class<*>
                val key = primaryKey
                @Suppress("UNCHECKED_CAST")
                secondCounters = cachedClass.getField(decodePrimary(key[19], key[0].toShort(), keyByte)).get(null) as Array<Any?>
            } else {
                // Stale branch, Context lookup: a class name and a static getter name are decoded
                // and the getter is called with no arguments. Color.red(0), MeasureSpec.getSize(0)
                // and Color.alpha(0) are 0, giving length 26, offset 113 and rotation 16.
                val providerLength = 26 - Color.red(0)
                val providerOffset = View.MeasureSpec.getSize(0) + 113
                val encodedProvider = charArrayOf()
                val providerRotation = Color.alpha(0) + 16
                val providerOut = arrayOfNulls<Any>(1)
                decodeChars(true, providerLength, providerOffset, encodedProvider, providerRotation, providerOut)
                val providerClass = Class.forName(providerOut[0] as String)
                // lastIndexOf on an empty string is -1 and the shifted edge slop is 0, so the
                // getter name uses length 18, offset 120 and rotation 7.
                val getterLength = 17 - TextUtils.lastIndexOf("", '0', 0, 0)
                val getterOffset = (ViewConfiguration.getEdgeSlop() shr 16) + 120
                val encodedGetter = charArrayOf()
                val getterRotation = TextUtils.lastIndexOf("", '0', 0) + 8
                val getterOut = arrayOfNulls<Any>(1)
                decodeChars(true, getterLength, getterOffset, encodedGetter, getterRotation, getterOut)
                // A null result from the getter, or a null applicationContext, ends this check
                // through return@secondCheck, skipping the rebuild, both stores and the
                // comparison.
                var context = providerClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@secondCheck
                }
                // The int comes from a static method with one Object parameter, called with this
                // fragment; decodeTertiary builds its class and method names from tertiaryKey
                // entries 25 and 9. Checks three, four and five repeat this lookup unchanged.
                val intValue = try {
                    val args = arrayOf<Any?>(this)
                    val first = tertiaryKey[25]
                    val second = tertiaryKey[9]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeTertiary(36, first.toInt(), second.toInt(), classOut)
                    val lookupClass = Class.forName(classOut[0] as String)
                    val third = tertiaryKey[9]
                    val lookupOut = arrayOfNulls<Any>(1)
                    decodeTertiary(21, third.toInt(), third.toInt(), lookupOut)
                    lookupClass.getMethod(lookupOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                @Suppress("UNCHECKED_CAST")
                secondCounters = try {
                    // args is filled by index to match the (Context, int) signature given to
                    // getMethod, and invoke unboxes intValue for the primitive int. Unlike the
                    // first check, the counters come back as the method's result rather than being
                    // built here.
                    val args = arrayOfNulls<Any>(2)
                    args[1] = intValue
                    args[0] = context
                    (ClassResolver.resolve(
                        29 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        ExpandableListView.getPackedPositionGroup(0L) + 129,
                        ((ViewConfiguration.getScrollBarSize() shr 8) + 3276).toChar()
                    ) as Class<*>).getMethod(
                        decodePrimary(primaryKey[19], primaryKey[0].toShort(), keyByte),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Stored under the same name the fresh branch reads; the timestamp then gets a
                // newly read long under the name read at the top of this check.
                val cachedClass = ClassResolver.resolve(
                    TextUtils.indexOf("", "", 0) + 29,
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 129,
                    ((ViewConfiguration.getTouchSlop() shr 8) + 3276).toChar()
                ) as Class<*>
                val key = primaryKey
                cachedClass.getField(decodePrimary(key[19], key[0].toShort(), keyByte)).set(null, secondCounters)
                val longValue = try {
                    Class.forName(reflectedClassName).getDeclaredMethod(reflectedMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // myTid shifted by 22 is 0 for thread ids below 2^22 and makeMeasureSpec(0, 0) is
                // 0, so this resolves to the same 29, 129, 3276 class.
                val timestampClass = ClassResolver.resolve(
                    (ViewConfiguration.getEdgeSlop() shr 16) + 29,
                    129 - (Process.myTid() shr 22),
                    (View.MeasureSpec.makeMeasureSpec(0, 0) + 3276).toChar()
                ) as Class<*>
                val timestampKey = primaryKey
                val timestampFirst = timestampKey[13]
                timestampClass.getField(
                    decodePrimary(
                        timestampFirst,
                        (timestampFirst.toInt() or 0x2b).toByte().toShort(),
                        (timestampKey[3] + 1).toByte()
                    )
                ).set(null, longValue)
            }
            val secondExpected = (secondCounters[1] as IntArray)[0]
            val secondActual = (secondCounters[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                // Here the abort is a division: (n - 1) * n is always even, so the divisor is 0
                // and ArithmeticException is thrown before any Toast exists; 512 is the third
                // argument.
                MismatchReport(secondActual, secondExpected, 512)
                Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), 0).show()
            }
        }

        // Third check
        run thirdCheck@{
            // The timestamp field is named from -primaryKey[14], primarySeed masked with 0x1f8
            // (103 and 0x1f8 is 96) and primaryKey[13]. The counters field reuses the first
            // check's counters name on the 29, 129, 3276 class. getPackedPositionChild(0L) is -1,
            // so 30 becomes 29.
            val thirdStale: Boolean
            try {
                val resolvedLength = ExpandableListView.getPackedPositionChild(0L) + 30
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val cached = (ClassResolver.resolve(
                    resolvedLength,
                    130 - currentThreadTimeMillis.compareTo(-1L),
                    (Color.argb(0, 0, 0, 0) + 3276).toChar()
                ) as Class<*>).getField(
                    decodePrimary((-primaryKey[14]).toByte(), (primarySeed and 0x1f8).toByte().toShort(), primaryKey[13])
                ).getLong(null)
                // Window 2028: a cached 10000 stays valid until the fresh long exceeds 12028.
                thirdStale = cached == -1L || cached + 2028L <
                    (Class.forName(reflectedClassName).getDeclaredMethod(reflectedMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val thirdCounters: Array<Any?>
            if (!thirdStale) {
                // getPackedPositionForGroup(0) and complexToFloat(0) are both 0, so 29 and 129 are
                // left as they are.
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val complexToFloat = TypedValue.complexToFloat(0)
                val cachedClass = ClassResolver.resolve(
                    29 - packedPositionForGroup.compareTo(0L),
                    complexToFloat.compareTo(0.0f) + 129,
                    (3276 - TextUtils.getTrimmedLength("")).toChar()
                ) as Class<*>
                val key = primaryKey
                @Suppress("UNCHECKED_CAST")
                thirdCounters = cachedClass.getField(decodePrimary((-key[1]).toByte(), 46, key[8])).get(null) as Array<Any?>
            } else {
                // The Context lookup repeats the second check's decoding through equivalent
                // expressions: the shifted double-tap timeout, indexOf on empty strings and
                // View.getDefaultSize(0, 0) contribute 0, and a positive elapsedRealtimeNanos
                // makes the getter rotation 8 - 1 = 7.
                val providerLength = 26 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                val providerOffset = TextUtils.indexOf("", "", 0) + 113
                val encodedProvider = charArrayOf()
                val providerRotation = 16 - View.getDefaultSize(0, 0)
                val providerOut = arrayOfNulls<Any>(1)
                decodeChars(true, providerLength, providerOffset, encodedProvider, providerRotation, providerOut)
                val providerClass = Class.forName(providerOut[0] as String)
                val getterLength = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 18
                val getterOffset = ExpandableListView.getPackedPositionGroup(0L) + 120
                val encodedGetter = charArrayOf()
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val getterRotation = 8 - elapsedRealtimeNanos.compareTo(0L)
                val getterOut = arrayOfNulls<Any>(1)
                decodeChars(true, getterLength, getterOffset, encodedGetter, getterRotation, getterOut)
                var context = providerClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // No Context ends only this check; the fourth check still runs.
                if (context == null) {
                    return@thirdCheck
                }
                val intValue = try {
                    val args = arrayOf<Any?>(this)
                    val first = tertiaryKey[25]
                    val second = tertiaryKey[9]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeTertiary(36, first.toInt(), second.toInt(), classOut)
                    val lookupClass = Class.forName(classOut[0] as String)
                    val third = tertiaryKey[9]
                    val lookupOut = arrayOfNulls<Any>(1)
                    decodeTertiary(21, third.toInt(), third.toInt(), lookupOut)
                    lookupClass.getMethod(lookupOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Declared outside the try so the store below can reuse 46 to rebuild the same
                // field name; the catch always throws, so it is assigned whenever execution
                // continues.
                val middleByte: Byte
                @Suppress("UNCHECKED_CAST")
                thirdCounters = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = intValue
                    args[0] = context
                    // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so adding
                    // 16780492 gives 3276 and the builder sits on the same class as the fields.
                    val counterClass = ClassResolver.resolve(
                        29 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        ExpandableListView.getPackedPositionType(0L) + 129,
                        (Color.rgb(0, 0, 0) + 16780492).toChar()
                    ) as Class<*>
                    val firstByte = (-primaryKey[1]).toByte()
                    middleByte = 46
                    counterClass.getMethod(
                        decodePrimary(firstByte, middleByte.toShort(), primaryKey[8]),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // getScrollDefaultDelay shifted by 16 is 0 and PointF.length(0, 0) is 0, giving
                // 29, 129 and 3276.
                val resolvedLength = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 29
                val length = PointF.length(0.0f, 0.0f)
                val cachedClass = ClassResolver.resolve(
                    resolvedLength,
                    129 - length.compareTo(0.0f),
                    (3276 - TextUtils.getOffsetBefore("", 0)).toChar()
                ) as Class<*>
                val key = primaryKey
                // middleByte is 46 here, so the stored field name equals the one the fresh branch
                // reads.
                cachedClass.getField(decodePrimary((-key[1]).toByte(), middleByte.toShort(), key[8])).set(null, thirdCounters)
                val longValue = try {
                    Class.forName(reflectedClassName).getDeclaredMethod(reflectedMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // Thread id shifted by 22 and the maximum fling velocity shifted by 16 are 0 for
                // usual values, so the timestamp lands on the same class under the name read at
                // the top of this check.
                val timestampLength = 29 - (Process.myTid() shr 22)
                val timestampOffset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 129
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val timestampClass = ClassResolver.resolve(
                    timestampLength,
                    timestampOffset,
                    (packedPositionForGroup.compareTo(0L) + 3276).toChar()
                ) as Class<*>
                val timestampKey = primaryKey
                timestampClass.getField(
                    decodePrimary((-timestampKey[14]).toByte(), (primarySeed and 0x1f8).toByte().toShort(), timestampKey[13])
                ).set(null, longValue)
            }
            val thirdExpected = (thirdCounters[1] as IntArray)[0]
            val thirdActual = (thirdCounters[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                // Same division abort as the second check, with 4 as the third argument.
                MismatchReport(thirdActual, thirdExpected, 4)
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
            }
        }

        // Fourth check
        val fourthCounters: Array<Any?>
        // middleByte and lastByte are kept for the timestamp write at the end of the stale branch.
        // lastByte is 73 and 0x3e, which is 8, so the timestamp field is named from
        // -primaryKey[37], 73 and 8.
        val middleByte: Byte
        val lastByte: Byte
        val fourthStale: Boolean
        try {
            val cachedClass = ClassResolver.resolve(
                29 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                Color.argb(0, 0, 0, 0) + 129,
                ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3276).toChar()
            ) as Class<*>
            val firstByte = (-primaryKey[37]).toByte()
            middleByte = 73
            lastByte = (middleByte.toInt() and 0x3e).toByte()
            val cached = cachedClass.getField(decodePrimary(firstByte, middleByte.toShort(), lastByte)).getLong(null)
            // Window 1938: a cached 10000 is stale once the fresh long exceeds 11938.
            fourthStale = cached == -1L || cached + 1938L <
                (Class.forName(reflectedClassName).getDeclaredMethod(reflectedMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (!fourthStale) {
            // elapsedRealtime compares as 1, so 128 becomes 129. The counters field gets its own
            // name here, built from 41, primaryKey[48] and -primaryKey[17].
            val resolvedLength = 29 - ExpandableListView.getPackedPositionType(0L)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val cachedClass = ClassResolver.resolve(
                resolvedLength,
                elapsedRealtime.compareTo(0L) + 128,
                (Color.green(0) + 3276).toChar()
            ) as Class<*>
            val key = primaryKey
            @Suppress("UNCHECKED_CAST")
            fourthCounters = cachedClass.getField(decodePrimary(41, key[48].toShort(), (-key[17]).toByte())).get(null) as Array<Any?>
        } else {
            // This check needs no Context, so unlike checks two, three and five it cannot be
            // skipped; the int comes from the same decodeTertiary lookup called with this
            // fragment.
            val intValue = try {
                val args = arrayOf<Any?>(this)
                val first = tertiaryKey[25]
                val second = tertiaryKey[9]
                val classOut = arrayOfNulls<Any>(1)
                decodeTertiary(36, first.toInt(), second.toInt(), classOut)
                val lookupClass = Class.forName(classOut[0] as String)
                val third = tertiaryKey[9]
                val lookupOut = arrayOfNulls<Any>(1)
                decodeTertiary(21, third.toInt(), third.toInt(), lookupOut)
                lookupClass.getMethod(lookupOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The builder takes only the int and is looked up under the name the first and third
            // checks give their counters field, while its result is stored under this check's own
            // field name.
            @Suppress("UNCHECKED_CAST")
            fourthCounters = try {
                val args = arrayOf<Any?>(intValue)
                val length = PointF.length(0.0f, 0.0f)
                (ClassResolver.resolve(
                    29 - length.compareTo(0.0f),
                    129 - ExpandableListView.getPackedPositionGroup(0L),
                    (3276 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
                ) as Class<*>).getMethod(
                    decodePrimary((-primaryKey[1]).toByte(), 46, primaryKey[8]),
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val cachedClass = ClassResolver.resolve(
                29 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 129,
                ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 3276).toChar()
            ) as Class<*>
            val key = primaryKey
            cachedClass.getField(decodePrimary(41, key[48].toShort(), (-key[17]).toByte())).set(null, fourthCounters)
            val longValue = try {
                Class.forName(reflectedClassName).getDeclaredMethod(reflectedMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // MeasureSpec.getMode(0) is 0 and getMinVolume compares as 0, so the timestamp reaches
            // the 29, 129, 3276 class under the name read at the top of the check.
            val resolvedLength = View.MeasureSpec.getMode(0) + 29
            val minVolume1 = AudioTrack.getMinVolume()
            (ClassResolver.resolve(
                resolvedLength,
                minVolume1.compareTo(0.0f) + 129,
                (3276 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
            ) as Class<*>).getField(decodePrimary((-primaryKey[37]).toByte(), middleByte.toShort(), lastByte))
                .set(null, longValue)
        }
        val fourthExpected = (fourthCounters[1] as IntArray)[0]
        val fourthActual = (fourthCounters[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // On a mismatch slot 2 must hold a String, or the cast throws ClassCastException; the
            // list is discarded, and the indexing below throws as in the first check.
            ArrayList<Any?>().add(fourthCounters[2] as String)
            val values = IntArray(fourthActual)
            val last = fourthActual - 1
            values[last] = 1
            Toast.makeText(null, values[fourthActual * last % 2 - 1], 1).show()
        }

        // Fifth check
        run fifthCheck@{
            // This check uses a third class, resolved as 31, 158 and 25431: getOffsetAfter on an
            // empty string is 0, the shifted key repeat timeout is 0 and positive CPU time adds 1
            // to 25430. Its timestamp shares the third check's field name, and its counters field
            // takes the second check's timestamp name.
            val fifthStale: Boolean
            try {
                val resolvedLength = TextUtils.getOffsetAfter("", 0) + 31
                val resolvedOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 158
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val cached = (ClassResolver.resolve(
                    resolvedLength,
                    resolvedOffset,
                    (elapsedCpuTime.compareTo(0L) + 25430).toChar()
                ) as Class<*>).getField(
                    decodePrimary((-primaryKey[14]).toByte(), (primarySeed and 0x1f8).toByte().toShort(), primaryKey[13])
                ).getLong(null)
                // Window 1953: a cached 10000 stays valid up to a fresh value of 11953.
                fifthStale = cached == -1L || cached + 1953L <
                    (Class.forName(reflectedClassName).getDeclaredMethod(reflectedMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val fifthCounters: Array<Any?>
            if (!fifthStale) {
                // MeasureSpec.getMode(0) and complexToFraction(0, 0, 0) are 0, so this is the 31,
                // 158, 25431 class again.
                val resolvedLength = 31 - View.MeasureSpec.getMode(0)
                val resolvedOffset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 158
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val cachedClass = ClassResolver.resolve(
                    resolvedLength,
                    resolvedOffset,
                    (25431 - complexToFraction.compareTo(0.0f)).toChar()
                ) as Class<*>
                val key = primaryKey
                val first = key[13]
                @Suppress("UNCHECKED_CAST")
                fifthCounters = cachedClass.getField(
                    decodePrimary(first, (first.toInt() or 0x2b).toByte().toShort(), (key[3] + 1).toByte())
                ).get(null) as Array<Any?>
            } else {
                // complexToFloat(0), the shifted touch slop and getOffsetAfter on an empty string
                // are 0, giving length 26, offset 113 and rotation 16, as in the other Context
                // lookups.
                val complexToFloat = TypedValue.complexToFloat(0)
                val providerLength = complexToFloat.compareTo(0.0f) + 26
                val providerOffset = (ViewConfiguration.getTouchSlop() shr 8) + 113
                val encodedProvider = charArrayOf()
                val providerRotation = 16 - TextUtils.getOffsetAfter("", 0)
                val providerOut = arrayOfNulls<Any>(1)
                decodeChars(true, providerLength, providerOffset, encodedProvider, providerRotation, providerOut)
                val providerClass = Class.forName(providerOut[0] as String)
                // MeasureSpec.getSize(0) is 0, lastIndexOf on an empty string is -1 and the
                // shifted timeout is 0, so the getter name uses 18, 120 and 7.
                val getterLength = 18 - View.MeasureSpec.getSize(0)
                val getterOffset = 119 - TextUtils.lastIndexOf("", '0', 0, 0)
                val encodedGetter = charArrayOf()
                val getterRotation = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 7
                val getterOut = arrayOfNulls<Any>(1)
                decodeChars(true, getterLength, getterOffset, encodedGetter, getterRotation, getterOut)
                var context = providerClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val intValue = try {
                    val args = arrayOf<Any?>(this)
                    val first = tertiaryKey[25]
                    val second = tertiaryKey[9]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeTertiary(36, first.toInt(), second.toInt(), classOut)
                    val lookupClass = Class.forName(classOut[0] as String)
                    val third = tertiaryKey[9]
                    val lookupOut = arrayOfNulls<Any>(1)
                    decodeTertiary(21, third.toInt(), third.toInt(), lookupOut)
                    lookupClass.getMethod(lookupOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                @Suppress("UNCHECKED_CAST")
                fifthCounters = try {
                    // The builder takes (Context, int, int) and gets 4 as its last argument; slot
                    // order in args must match the parameter array built below.
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = intValue
                    args[0] = context
                    // decodeSecondary returns its string directly, while decodeChars and
                    // decodeTertiary write to an out array; the first parameter type comes from
                    // decodeTertiary, and the other two are the primitive int class.
                    val targetClass = Class.forName(
                        decodeSecondary(secondaryKey[25].toShort(), secondaryKey[11].toInt(), secondaryKey[12])
                    )
                    val targetMethodName = decodeSecondary(26, secondaryKey[12].toInt(), secondaryKey[11])
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val first = tertiaryKey[7]
                    val second = (-tertiaryKey[32]).toByte()
                    val third = tertiaryKey[25]
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeTertiary(first.toInt(), second.toInt(), third.toInt(), typeOut)
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    targetClass.getMethod(targetMethodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val cachedClass = ClassResolver.resolve(
                    Color.alpha(0) + 31,
                    ExpandableListView.getPackedPositionGroup(0L) + 158,
                    (25431 - TextUtils.getTrimmedLength("")).toChar()
                ) as Class<*>
                val key = primaryKey
                val keyFirst = key[13]
                cachedClass.getField(
                    decodePrimary(keyFirst, (keyFirst.toInt() or 0x2b).toByte().toShort(), (key[3] + 1).toByte())
                ).set(null, fifthCounters)
                val longValue = try {
                    Class.forName(reflectedClassName).getDeclaredMethod(reflectedMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                // convertQuartSecToDecDegrees(0) is 0.0 and keyCodeFromString("") is 0, so the
                // timestamp goes to 31, 158, 25431 under the third check's timestamp name.
                val timestampClass = ClassResolver.resolve(
                    31 - convertQuartSecToDecDegrees.compareTo(0.0),
                    KeyEvent.keyCodeFromString("") + 158,
                    (25431 - View.MeasureSpec.getMode(0)).toChar()
                ) as Class<*>
                val timestampKey = primaryKey
                timestampClass.getField(
                    decodePrimary((-timestampKey[14]).toByte(), (primarySeed and 0x1f8).toByte().toShort(), timestampKey[13])
                ).set(null, longValue)
            }
            val fifthExpected = (fifthCounters[1] as IntArray)[0]
            val fifthActual = (fifthCounters[0] as IntArray)[0]
            if (fifthActual != fifthExpected) {
                // On a mismatch the counters array goes to two static methods on the class
                // resolved as 33, 1692 and 10652. getMaxVolume() is 1.0f, so 34 minus 1 gives 33;
                // the child packed position compares as -1, so 32 becomes 33. Their results are
                // collected and not used further.
                val list = ArrayList<Any?>()
                val firstResult = try {
                    val args = arrayOf<Any?>(fifthCounters)
                    val maxVolume = AudioTrack.getMaxVolume()
                    (ClassResolver.resolve(
                        34 - maxVolume.compareTo(0.0f),
                        ExpandableListView.getPackedPositionGroup(0L) + 1692,
                        (10652 - Drawable.resolveOpacity(0, 0)).toChar()
                    ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(firstResult)
                val secondResult = try {
                    val args = arrayOf<Any?>(fifthCounters)
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassResolver.resolve(
                        32 - packedPositionForChild.compareTo(0L),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 1692,
                        (10652 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(secondResult)
                // Unboxing null with !! throws NullPointerException, ending onCreate after both
                // calls have run.
                Toast.makeText(null, fifthActual + (null as Int?)!!, 1).show()
            }
        }

        // Reached only when every check has passed or been skipped for lack of a Context.
        super.onCreate(savedInstanceState)
        presenter = ActivationPagePresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating with a null root leaves the view unattached and ignores the root element's
        // layout params against container; the fragment adds the returned view to its container
        // afterwards.
        val view = inflater.inflate(2131624108, null)

        prireRoPolicyContainer = view.findViewById(R.id.prireRoPolicyContainer)

        titleTextView = view.findViewById(R.id.titleTextView)
        descriptionTextView = view.findViewById(R.id.descriptionTextView)
        emailTextInput = view.findViewById(R.id.emailTextInput)
        passwordTextInput = view.findViewById(R.id.passwordTextInput)
        button = view.findViewById(R.id.button)
        progressBar = view.findViewById(R.id.progressBar)
        noticesHtml = view.findViewById(R.id.noticesHtml)

        // Called only after every view field is bound, so any callback the presenter makes during
        // this call finds the fields set.
        presenter.onViewReady()

        return view
    }

    override fun onStart() {
        super.onStart()

        // Text restored into the fields before onStart is set while no watcher is attached, so the
        // presenter is not told about it.
        initListeners()
    }

    private fun initListeners() {
        // The click is forwarded only while isButtonEnabled, from ActivationPageFragment, is true.
        button.setOnClickListener {
            if (isButtonEnabled) {
                presenter.onSubmitClicked()
            }
        }

        // editText is null when a TextInputLayout has no child EditText; the ?. then skips
        // registration without error.
        emailTextInput.editText?.addTextChangedListener(emailTextWatcher)
        passwordTextInput.editText?.addTextChangedListener(passwordTextWatcher)
    }

    override fun showNoticesHtml(html: String) {
        noticesHtml.visibility = View.VISIBLE
        // From API 24 the two-argument fromHtml with FROM_HTML_MODE_COMPACT is used, separating
        // block elements with single line breaks; older releases fall back to the deprecated
        // one-argument form.
        noticesHtml.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        else
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        // Without LinkMovementMethod the links from the HTML would render but ignore taps.
        noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun displayEmailInputHint(emailInputHint: String) {
        emailTextInput.hint = emailInputHint
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordTextInput.hint = passwordInputHint
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        // One view is built for the whole list and added as a single child.
        val view = createPrireRoPolicyView(legalRequirements)
        prireRoPolicyContainer.addView(view)
    }

    override fun getEmailInputValue(): String {
        // When the layout has no EditText the ?. yields null and toString turns it into the string
        // "null"; the same holds for the password getter.
        return emailTextInput.editText?.text.toString()
    }

    override fun getPasswordInputValue(): String {
        return passwordTextInput.editText?.text.toString()
    }

    /**
     * Policy checkbox clicks go into the presenter's general field-change handling.
     */
    override fun onPolicyCheckBoxClicked() {
        presenter.onFieldsChanged()
    }

    override fun activateWithActivationPlus(activationCode: String, activationPlus: NodeInfo.ActivationPlus) {
        // When offline, the no-internet dialog is shown and navigation is skipped; nothing retries
        // the activation here.
        if (internetDialogIsShown(parentFragmentManager)) return

        // This path passes no SyncParams but an ActivationPlus; showReopenEventDialog does the
        // opposite.
        findNavController().navigate(
            SyncFragment.createDirections(
                activationCode,
                null,
                activationPlus
            )
        )
    }

    private fun internetDialogIsShown(fragmentManager: FragmentManager?): Boolean {
        // Returns true only when offline and a dialog was shown. With a null fragmentManager while
        // offline no dialog appears and false is returned, so callers go on as if online.
        return if (NetworkState.isOnline()) {
            false
        } else {
            fragmentManager?.let {
                NoInternetDialog().show(it, "no_internet_dialog")
                true
            } ?: false
        }
    }

    override fun showReopenEventDialog(activationCode: String, title: String, message: String) {
        // Accepting navigates with params marking the sync as neither opened from the event list
        // nor an invitation, and with no ActivationPlus.
        val acceptCallback = DialogInterface.OnClickListener { _, _ ->
            // Open sync fragment
            val syncParams = SyncParams.openedFromEventList(false).isAnInvitation(false)

            findNavController().navigate(SyncFragment.createDirections(activationCode, syncParams, null))
        }
        // Declining navigates nowhere; control goes back through presenter.onActivationFailed.
        val declineCallback = DialogInterface.OnClickListener { _, _ ->
            presenter.onActivationFailed()
        }
        // childFragmentManager makes the dialog a child of this fragment rather than of its
        // parent.
        YesNoDialog().showSelf(childFragmentManager, title, message, acceptCallback, declineCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The watchers are removed first so the setText(null) calls below do not send empty values
        // to the presenter through onTextChanged.
        emailTextInput.editText?.removeTextChangedListener(emailTextWatcher)
        passwordTextInput.editText?.removeTextChangedListener(passwordTextWatcher)

        // Empties both fields, password included, whenever the view is torn down.
        emailTextInput.editText?.setText(null)
        passwordTextInput.editText?.setText(null)
    }

    companion object {
        /**
         * Set by the companion's init through initCharOffset and read only by decodeChars, which
         * combines it with a constant by xor.
         */
        private var charOffset: Int = 0

        /**
         * Read by decodeSecondary and indexed in the fifth check to choose that helper's
         * arguments.
         */
        @JvmField
        val secondaryKey: ByteArray = byteArrayOf()

        @JvmField
        val secondarySeed: Int = 93

        /**
         * Read by decodePrimary and indexed directly in onCreate to choose decodePrimary's
         * arguments, sometimes negated.
         */
        @JvmField
        val primaryKey: ByteArray = byteArrayOf()

        /**
         * Used only masked with 0x1f8, which gives 96.
         */
        @JvmField
        val primarySeed: Int = 103

        /**
         * private var, unlike the other tables, so it gets no public static field; decodeTertiary
         * reads it, and onCreate picks entries from it for that helper's arguments.
         */
        private var tertiaryKey: ByteArray = byteArrayOf()

        @JvmField
        val tertiarySeed: Int = 12

        /**
         * Runs when the companion is first initialized, which happens before onCreate's first
         * decodeChars call can read charOffset.
         */
        init {
            initCharOffset()
        }

        // Shifts each char, optionally rotates and reverses, and stores the resulting string in out[0]
        private fun decodeChars(reverse: Boolean, length: Int, offset: Int, encoded: CharArray, rotation: Int, out: Array<Any?>) {
            // DecodeState carries the loop index, the current char and the shift between steps;
            // the parameters themselves are not modified.
            val state = DecodeState()
            var decoded = CharArray(length)
            state.index = 0
            // encoded must hold at least length chars or the read throws
            // ArrayIndexOutOfBoundsException, and a negative length fails at the CharArray
            // allocation.
            while (state.index < length) {
                state.current = encoded[state.index]
                // Each output char is the input char plus offset minus the low 32 bits of
                // charOffset xor the constant; the sum is an Int and toChar keeps its low 16 bits,
                // so results wrap instead of failing.
                decoded[state.index] = (state.current.code + offset).toChar()
                decoded[state.index] =
                    (decoded[state.index].code - (charOffset.toLong() xor 0x3a58282941d1e66fL).toInt()).toChar()
                state.index++
            }
            // Rotation moves the first rotation chars to the end: length 5, rotation 2 turns abcde
            // into cdeab. A rotation above length makes arraycopy throw IndexOutOfBoundsException;
            // 0 or less leaves the order alone.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                // The copy is needed because both moves must read the order before rotation while
                // decoded is being overwritten.
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, decoded, 0, length - state.shift)
            }
            // Reversal runs after rotation, so with both steps abcde becomes cdeab and then baedc.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1]
                    state.index++
                }
                decoded = reversed
            }
            out[0] = String(decoded)
        }

        // Builds a string from the bytes of primaryKey
        private fun decodePrimary(length: Byte, start: Short, seed: Byte): String {
            // Produces length + 4 bytes: the first is seed + 65, and each next one is the previous
            // minus the key byte at the next position minus 14, reading from index start + 5. With
            // seed 0 the first byte is 65, and a key byte of 10 there makes the second 65 - 10 -
            // 14 = 41.
            val key = primaryKey
            var position = start + 4
            var value = seed + 65
            // length is a Byte and may be negative after a caller's negation; a size below 0 fails
            // at the allocation and a size of 0 at the first write.
            val size = length + 4
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            @Suppress("SENSELESS_COMPARISON")
            if (key == null) {
                index = 0
                value = value + -position - 14
            } else {
                index = 0
            }
            while (true) {
                // toByte keeps the low 8 bits, so the Int accumulator may drift past the byte
                // range while the stored bytes match 8-bit wrapping arithmetic.
                bytes[index] = value.toByte()
                if (index == last) {
                    @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    return java.lang.String(bytes, 0).toString()
                }
                // position advances before each read, so the key must cover indices up to start +
                // length + 7.
                position++
                val next = key[position]
                index++
                value = value + -next - 14
            }
        }

        // Builds a string from the bytes of secondaryKey
        private fun decodeSecondary(start: Short, base: Int, lengthSeed: Byte): String {
            // Produces 31 - 3 * lengthSeed bytes: the first is 111 - 46 * base, and each next one
            // adds the key byte at the next position and subtracts 4, reading from start + 5. With
            // base 0 a key byte of 10 turns 111 into 117. lengthSeed 10 gives one byte; 11 or more
            // makes the size negative.
            val size = 31 - lengthSeed * 3
            var position = start + 4
            var value = 111 - base * 46
            val key = secondaryKey
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            @Suppress("SENSELESS_COMPARISON")
            if (key == null) {
                value = last + value - 4
                index = 0
            } else {
                index = 0
            }
            while (true) {
                // position is incremented before the write, so the key must cover indices up to
                // start + size + 3.
                position++
                bytes[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    return java.lang.String(bytes, 0).toString()
                }
                // Adds the key byte, where decodePrimary and decodeTertiary subtract it.
                value = value + key[position] - 4
                index = next
            }
        }

        // Builds a string from the bytes of tertiaryKey and stores it in out[0]
        private fun decodeTertiary(start: Int, seed: Int, lengthSeed: Int, out: Array<Any?>) {
            // Stores in out[0] a string of 23 - 7 * lengthSeed bytes: the first is 106 - seed, and
            // each next one subtracts the key byte at the next position and 4, reading from start
            // + 5. lengthSeed 3 gives 2 bytes; 4 or more makes the size negative and the
            // allocation throws.
            var value = 106 - seed
            var position = start + 4
            val key = tertiaryKey
            val size = 23 - lengthSeed * 7
            val bytes = ByteArray(size)
            var index: Int
            @Suppress("SENSELESS_COMPARISON")
            if (key == null) {
                index = 0
                value = position - value - 4
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                bytes[index] = value.toByte()
                // The end test uses the index after this write, so exactly size bytes are written;
                // with size 1 the loop stores one byte and returns without reading the key.
                if (next == size) {
                    @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                position++
                val current = key[position]
                index = next
                value = value - current - 4
            }
        }

        /**
         * internal, so code in the same module can call it; init calls it once, and later calls
         * store the same value again.
         */
        internal fun initCharOffset() {
            charOffset = 1104275041
        }
    }
}
