/*
 * Shows a dialog that asks the user to unlock an event with a fingerprint or to fall back to the
 * master password, and hides the parent lock view once authentication succeeds. Before any
 * fragment setup, onCreate runs five runtime integrity checks; their helper classes and member
 * names are looked up by reflection, with the names rebuilt from the static tables by the decode
 * helpers. onCreateView then builds the FingerprintCallback and the no-fingerprint alert. onResume
 * starts authentication only when setCryptoObject has supplied a CryptoObject, and hide cancels
 * any running authentication before dismissing. All visible text comes from Localizer translation
 * keys.
 */
package com.prirero.android.lock.event.fingerprint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.lock.event.show.ShowLockFragment;
import com.vattenfall.prirero.R;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import shared.FingerprintCallback;
import shared.FingerprintContract;
import shared.FingerprintUserActionListener;
import o.DecodeState;
import o.IntegrityViolation;
import o.EventLockManager;
import o.Localizer;
import app.MainApplication;

/**
 * Acts as the DialogView handed to FingerprintUserActionListener in onCreate and as the Listener
 * passed to FingerprintCallback in onCreateView, so successful authentication arrives at
 * onAuthenticated.
 */
public class FingerprintDialog extends DialogFragment implements FingerprintContract.DialogView, FingerprintCallback.Listener {
    /**
     * Byte table read by decodeNameA; single entries of it, such as indices 8, 13, 14, 17, 19, 37
     * and 48, are also passed directly as key arguments in onCreate.
     */
    public static final byte[] nameKeyBytes;
    /**
     * Byte table read by decodeNameB; its entries 50 and 91 also serve as the keys for the class
     * and method names in the fifth check.
     */
    public static final byte[] cipherTable = new byte[]{};
    /**
     * Byte table read by decodeNameInto; entries 7, 25, 32 and 35 are used as its key arguments.
     */
    private static byte[] encBytes;
    /**
     * These are masked with small constants to form decode keys: seedB & 0x1e is 248 & 30 = 24,
     * seedB & 0x160 is 248 & 352 = 96, and maskBits & 8 is 126 & 8 = 8.
     */
    public static final int maskBits = 126, seedA = 242, seedB = 248;
    /**
     * This and the three keys below are passed to Localizer.translate in onCreateView, so the
     * dialog shows the translated text rather than the key itself.
     */
    private static final String HINT_TEXT = "event_lock.label.touch_sensor";
    private static final String BUTTON_TEXT = "event_lock.label.enter_master_password";
    private static final String TITLE_TEXT = "event_lock.label.unlock_event";
    private static final String NO_FINGERPRINT_REGISTERED_TEXT = "event_lock.error.fingerprint_setup_android";
    /**
     * Characters sliced by decodeString; every call XORs a fresh copy, so the stored array keeps
     * its form between calls.
     */
    private static char[] cipherChars;
    /**
     * Supplied through setCryptoObject; while it is null, onResume does not start authentication.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * Created in onCreate with this dialog as its view.
     */
    private FingerprintContract.UserActionListener userActionListener;
    /**
     * Created in onCreateView; onResume, hide and showNoFingerprintAlertIfNecessary dereference
     * it, so each of them relies on onCreateView having run first.
     */
    private FingerprintCallback fingerprintCallback;
    private Localizer trHelper = Localizer.getInstance();

    static {
        // Assigned here rather than at the declaration; nameKeyBytes is final, so this is its
        // single assignment.
        nameKeyBytes = new byte[]{};
        encBytes = new byte[]{};
        cipherChars = new char[]{};
    }

    public static FingerprintDialog newInstance() {
        return new FingerprintDialog();
    }

    /**
     * Runs the integrity checks first and the ordinary fragment setup after them. Everything sits
     * in one try block so that the Throwables rethrown from reflective calls can leave through
     * rethrow without a throws clause on this override.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Each decodeString call takes a parameter array and a bit array and returns its
            // string through a one-element Object array. These two calls yield a class and the
            // name of a static no-argument method on it; invoking that method gives the long time
            // value used in every timestamp comparison below.
            int[] timeClassParams = {};
            byte[] timeClassBits = {};
            Object[] timeClassOut = new Object[1];
            decodeString(true, timeClassParams, timeClassBits, timeClassOut);
            String timeClassName = (String) timeClassOut[0];
            int[] timeMethodParams = {};
            byte[] timeMethodBits = {};
            Object[] timeMethodOut = new Object[1];
            decodeString(false, timeMethodParams, timeMethodBits, timeMethodOut);
            String timeMethodName = (String) timeMethodOut[0];

            // Runtime integrity checks: each result is cached in a reflectively resolved field together
            // with a timestamp and recomputed once that timestamp is unset or older than a short interval.
            byte fieldKeyA;
            // fieldKeyA and fieldKeyB are assigned inside the first check and reused by the second
            // check to name its fields, so the first check has to stay ahead of the second.
            byte fieldKeyB;
            Object[] firstResult;
            // Leaving refreshFirst by break means the cache is unset or stale and must be
            // recomputed. Falling out of it normally reads the cached result and then breaks out
            // of firstCheck.
            firstCheck: {
                refreshFirst: {
                    try {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // ClassResolver arguments here and below are built from constants combined
                        // with the sign or the shifted high bits of platform values.
                        int classStart = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2;
                        int classLength = 117 - TextUtils.indexOf("", "");
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class cacheClass = (Class) ClassResolver.resolveClass(classStart, classLength,
                                (char) (53255
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)));
                        fieldKeyA = (byte) 92;
                        fieldKeyB = (byte) 54;
                        // A stored value of -1 marks the timestamp as never set. Any other value
                        // is compared against the current value of the reflective time method.
                        long lastCheckTime = cacheClass.getField(decodeNameA(fieldKeyA, fieldKeyB, nameKeyBytes[19])).getLong(null);
                        if (lastCheckTime == -1L) {
                            break refreshFirst;
                        }
                        // With the 2000 ms window, a timestamp of 10000 counts as fresh up to a
                        // time of 12000 and is recomputed from 12001 on, because the test is a
                        // strict less-than.
                        if (lastCheckTime + 2000L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break refreshFirst;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while reading the cache becomes a
                        // RuntimeException with no message, and the original exception is not kept
                        // as its cause.
                        throw new RuntimeException();
                    }
                    // Fresh cache: the stored Object[] result is reused and the check itself is
                    // not run again.
                    firstResult = (Object[]) ((Class) ClassResolver.resolveClass(3
                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            TextUtils.indexOf("", '0', 0, 0) + 118,
                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 53255)))
                            .getField(decodeNameA((byte) 46, nameKeyBytes[8], (byte) (seedB & 0x1e))).get(null);
                    break firstCheck;
                }
                // Recompute path: a helper object is created through its no-argument constructor
                // and then passed to a static method whose int result becomes the value checked
                // below.
                Object checker;
                try {
                    int checkerStart = 34 - ExpandableListView.getPackedPositionType(0L);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    checker = ((Class) ClassResolver.resolveClass(checkerStart,
                            190 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (char) (TextUtils.indexOf("", "", 0) + 59958))).getDeclaredConstructor(null)
                            .newInstance(null);
                } catch (Throwable e) {
                    // Reflective invocation wraps whatever the invoked code throws. Rethrowing
                    // getCause() surfaces the underlying exception, and a Throwable with no cause
                    // is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {checker};
                    checkValue = (Integer) ((Class) ClassResolver.resolveClass(3
                            - TextUtils.indexOf("", ""), 116 - (byte) KeyEvent.getModifierMetaStateMask(),
                            (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 53254)))
                            .getMethod(decodeNameA((byte) (seedB & 0x160), nameKeyBytes[13], (byte) -nameKeyBytes[14]),
                            (Class) ClassResolver.resolveClass((android.os.Process.myPid() >> 22)
                            + 9, (ViewConfiguration.getTouchSlop() >> 8) + 120,
                            (char) (38748 - View.combineMeasuredStates(0, 0)))).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The first check builds its result itself. Slot 0 holds the expected value 0 and
                // slot 1 the value just computed, each wrapped in a one-element int array, the
                // same layout the other checks read back.
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = checkValue;
                ((Class) ClassResolver.resolveClass(TextUtils.lastIndexOf("", '0') + 4,
                        117 - TextUtils.getCapsMode("", 0, 0), (char) (53253 - TextUtils.lastIndexOf("", '0'))))
                        .getField(decodeNameA((byte) 46, nameKeyBytes[8], (byte) (seedB & 0x1e))).set(null, firstResult);
                // The timestamp is written only after the result. If reading the time fails, the
                // field still holds the -1 or stale value that caused this refresh, so the next
                // call recomputes instead of trusting a half-written cache.
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                ((Class) ClassResolver.resolveClass((android.os.Process.getThreadPriority(0) + 20
                        >> 6) + 3, KeyEvent.keyCodeFromString("") + 117,
                        (char) (53253 - TextUtils.lastIndexOf("", '0', 0, 0))))
                        .getField(decodeNameA(fieldKeyA, fieldKeyB, nameKeyBytes[19]))
                        .set(null, checkTime);
            }
            // Slot 1 is the computed value and slot 0 the expected one; the branch below runs only
            // when the two differ.
            int firstActual = ((int[]) firstResult[1])[0];
            int firstExpected = ((int[]) firstResult[0])[0];
            if (firstExpected != firstActual) {
                // The mismatch is reported to IntegrityViolation together with the code 4096; the
                // second and third checks pass 512 and 4 in the same position.
                new IntegrityViolation(firstExpected, firstActual, 4096);
                int[] trap = new int[firstExpected];
                int lastIndex = firstExpected - 1;
                trap[lastIndex] = 1;
                Toast.makeText(null, trap[firstExpected * lastIndex % 2 - 1], 1).show();
            }

            // Like fieldKeyA and fieldKeyB, these are assigned inside the second check and used
            // again by the fifth check to name its cached result field.
            byte fieldKeyC;
            byte fieldKeyD;
            secondCheck: {
                // Checks two, three and five also need an application Context. When none can be
                // obtained, the labelled break skips the whole check, including the comparison.
                Object[] secondResult;
                secondCached: {
                    refreshSecond: {
                        try {
                            int classStart = 29 - (ViewConfiguration.getScrollBarSize() >> 8);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class cacheClass = (Class) ClassResolver.resolveClass(classStart,
                                    129 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    (char) (3276 - (ViewConfiguration.getWindowTouchSlop() >> 8)));
                            fieldKeyC = (byte) 43;
                            fieldKeyD = (byte) 49;
                            long lastCheckTime = cacheClass.getField(decodeNameA(fieldKeyC, fieldKeyD, nameKeyBytes[13])).getLong(null);
                            if (lastCheckTime == -1L) {
                                break refreshSecond;
                            }
                            // Each check uses its own freshness window: 2000, 1891, 1878, 1926 and
                            // 1959 ms for checks one to five.
                            if (lastCheckTime + 1891L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break refreshSecond;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // The cached result field of this check is named with the same decodeNameA
                        // arguments that the first check uses for its timestamp field.
                        secondResult = (Object[]) ((Class) ClassResolver.resolveClass(29
                                - (ViewConfiguration.getMaximumFlingVelocity() >> 16), Color.green(0) + 129,
                                (char) (3276 - TextUtils.getOffsetBefore("", 0))))
                                .getField(decodeNameA(fieldKeyA, fieldKeyB, nameKeyBytes[19]))
                                .get(null);
                        break secondCached;
                    }
                    // decodeString yields a class name and the name of a static no-argument method
                    // on it; that method's return value is cast to Context.
                    int[] contextClassParams = {};
                    byte[] contextClassBits = {};
                    Object[] contextClassOut = new Object[1];
                    decodeString(false, contextClassParams, contextClassBits, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    int[] contextMethodParams = {};
                    byte[] contextMethodBits = {};
                    Object[] contextMethodOut = new Object[1];
                    decodeString(false, contextMethodParams, contextMethodBits, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    // The application Context is used instead of the Context that was returned. If
                    // either one is null, the check is abandoned at the break below.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break secondCheck;
                    }
                    int checkValue;
                    try {
                        // The dialog itself is passed to a static method found by class and method
                        // names rebuilt from encBytes, and its int result feeds the result
                        // builder. Checks three, four and five repeat this same lookup.
                        Object[] valueArgs = {this};
                        byte classKeyA = encBytes[7];
                        byte classKeyB = encBytes[32];
                        Object[] classNameOut = new Object[1];
                        decodeNameInto(classKeyA, classKeyB, (byte) 37, classNameOut);
                        Class<?> valueClass = Class.forName((String) classNameOut[0]);
                        byte methodKeyA = encBytes[7];
                        // maskBits & 8 evaluates to 8.
                        byte methodKeyB = (byte) (maskBits & 8);
                        byte methodKeyC = encBytes[35];
                        Object[] methodNameOut = new Object[1];
                        decodeNameInto(methodKeyA, methodKeyB, methodKeyC, methodNameOut);
                        checkValue = ((Integer) valueClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, valueArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Unlike the first check, both the expected and the actual value come back
                        // in the Object[] returned by this static (Context, int) method, which is
                        // invoked with the application Context and the computed value.
                        Object[] resultArgs = new Object[2];
                        resultArgs[1] = checkValue;
                        resultArgs[0] = context;
                        int classStart = TextUtils.getTrimmedLength("") + 29;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        secondResult = (Object[]) ((Class) ClassResolver.resolveClass(classStart,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 128,
                                (char) (View.getDefaultSize(0, 0) + 3276)))
                                .getMethod(decodeNameA(fieldKeyA, fieldKeyB, nameKeyBytes[19]), Context.class, int.class)
                                .invoke(null, resultArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new result is stored before its timestamp, following the same order as
                    // in the first check.
                    int classStart = TextUtils.getCapsMode("", 0, 0) + 29;
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    ((Class) ClassResolver.resolveClass(classStart,
                            129 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            (char) (3276 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))))
                            .getField(decodeNameA(fieldKeyA, fieldKeyB, nameKeyBytes[19])).set(null, secondResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    // The timestamp is written last, under the name built from fieldKeyC and
                    // fieldKeyD that was read at the top of this check.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ((Class) ClassResolver.resolveClass(30
                            - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 129,
                            (char) (KeyEvent.normalizeMetaState(0) + 3276)))
                            .getField(decodeNameA(fieldKeyC, fieldKeyD, nameKeyBytes[13]))
                            .set(null, checkTime);
                }
                // Both values come from the result, whether it was cached or just computed; the
                // comparison is skipped only when the check breaks out for lack of a Context.
                int secondActual = ((int[]) secondResult[1])[0];
                int secondExpected = ((int[]) secondResult[0])[0];
                if (secondExpected != secondActual) {
                    new IntegrityViolation(secondExpected, secondActual, 512);
                    Toast.makeText(null, secondExpected / ((secondExpected - 1) * secondExpected % 2), 0).show();
                }
            }

            // Has the same shape as the second check, with a 1878 ms window. Its timestamp field
            // is named with the arguments the first check used to name its static check method.
            thirdCheck: {
                Object[] thirdResult;
                thirdCached: {
                    refreshThird: {
                        try {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            long lastCheckTime = ((Class) ClassResolver.resolveClass((uptimeMillis < 0L ? -1
                                    : uptimeMillis == 0L ? 0 : 1) + 28,
                                    129 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                    (char) (3276 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))))
                                    .getField(decodeNameA((byte) (seedB & 0x160), nameKeyBytes[13], (byte) -nameKeyBytes[14]))
                                    .getLong(null);
                            if (lastCheckTime == -1L) {
                                break refreshThird;
                            }
                            if (lastCheckTime + 1878L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break refreshThird;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an
                        // int, so the first argument works out to 16777245 - 16777216 = 29.
                        thirdResult = (Object[]) ((Class) ClassResolver.resolveClass(Color.rgb(0, 0, 0)
                                + 16777245, View.resolveSizeAndState(0, 0, 0) + 129,
                                (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 3276)))
                                .getField(decodeNameA((byte) 46, nameKeyBytes[8], (byte) (seedB & 0x1e))).get(null);
                        break thirdCached;
                    }
                    // Obtains the Context through the same reflective lookup as the second check.
                    int[] contextClassParams = {};
                    byte[] contextClassBits = {};
                    Object[] contextClassOut = new Object[1];
                    decodeString(false, contextClassParams, contextClassBits, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    int[] contextMethodParams = {};
                    byte[] contextMethodBits = {};
                    Object[] contextMethodOut = new Object[1];
                    decodeString(false, contextMethodParams, contextMethodBits, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int checkValue;
                    try {
                        Object[] valueArgs = {this};
                        byte classKeyA = encBytes[7];
                        byte classKeyB = encBytes[32];
                        Object[] classNameOut = new Object[1];
                        decodeNameInto(classKeyA, classKeyB, (byte) 37, classNameOut);
                        Class<?> valueClass = Class.forName((String) classNameOut[0]);
                        byte methodKeyA = encBytes[7];
                        byte methodKeyB = (byte) (maskBits & 8);
                        byte methodKeyC = encBytes[35];
                        Object[] methodNameOut = new Object[1];
                        decodeNameInto(methodKeyA, methodKeyB, methodKeyC, methodNameOut);
                        checkValue = ((Integer) valueClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, valueArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // resultKey is kept so that the field which stores the result below is named
                    // with the same arguments as the builder method it came from.
                    byte resultKey;
                    try {
                        Object[] resultArgs = new Object[2];
                        resultArgs[1] = checkValue;
                        resultArgs[0] = context;
                        Class resultClass = (Class) ClassResolver.resolveClass(TextUtils.indexOf("", "", 0)
                                + 29, KeyEvent.normalizeMetaState(0) + 129,
                                (char) (3276 - ExpandableListView.getPackedPositionGroup(0L)));
                        resultKey = (byte) 46;
                        thirdResult = (Object[]) resultClass.getMethod(decodeNameA(resultKey, nameKeyBytes[8], (byte) (seedB & 0x1e)),
                                Context.class, int.class).invoke(null, resultArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the new result in the field named by resultKey, then the timestamp
                    // below.
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int classStart = 30 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    int classLength = 128 - android.os.Process.getGidForName("");
                    float maxVolume = AudioTrack.getMaxVolume();
                    ((Class) ClassResolver.resolveClass(classStart, classLength,
                            (char) (3277 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                            .getField(decodeNameA(resultKey, nameKeyBytes[8], (byte) (seedB & 0x1e))).set(null, thirdResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    // The timestamp field name repeats the one read at the start of this check,
                    // which closes the cache cycle.
                    int timeClassStart = 28 - TextUtils.lastIndexOf("", '0', 0, 0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class timeClass = (Class) ClassResolver.resolveClass(timeClassStart,
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 129,
                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 3275));
                    timeClass.getField(decodeNameA((byte) (seedB & 0x160), nameKeyBytes[13], (byte) -nameKeyBytes[14]))
                            .set(null, checkTime);
                }
                int thirdActual = ((int[]) thirdResult[1])[0];
                int thirdExpected = ((int[]) thirdResult[0])[0];
                if (thirdExpected != thirdActual) {
                    new IntegrityViolation(thirdExpected, thirdActual, 4);
                    Toast.makeText(null, thirdExpected / ((thirdExpected - 1) * thirdExpected % 2), 0).show();
                }
            }

            // The fourth check needs no Context: its builder takes only the int value. Its result
            // also carries a String in slot 2, which the mismatch branch reads.
            Object[] fourthResult;
            fourthCheck: {
                byte fieldKeyE;
                byte fieldKeyF;
                refreshFourth: {
                    try {
                        Class cacheClass = (Class) ClassResolver.resolveClass((ViewConfiguration.getScrollBarSize()
                                >> 8) + 29, 129 - View.MeasureSpec.getMode(0), (char) (Color.rgb(0, 0, 0) + 16780492));
                        fieldKeyE = (byte) 73;
                        // fieldKeyF is 73 & 0x3e = 8.
                        fieldKeyF = (byte) (fieldKeyE & 0x3e);
                        long lastCheckTime = cacheClass.getField(decodeNameA(fieldKeyE, fieldKeyF, (byte) -nameKeyBytes[37])).getLong(null);
                        if (lastCheckTime == -1L) {
                            break refreshFourth;
                        }
                        if (lastCheckTime + 1926L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break refreshFourth;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class cacheClass = (Class) ClassResolver.resolveClass(ExpandableListView.getPackedPositionGroup(0L)
                            + 29, 129 - (ViewConfiguration.getTouchSlop() >> 8),
                            (char) (ExpandableListView.getPackedPositionChild(0L) + 3277));
                    // Reads the cached result from a field whose name is decoded from entries 48
                    // and 17 of nameKeyBytes and the constant 41.
                    fourthResult = (Object[]) cacheClass.getField(decodeNameA(nameKeyBytes[48], (byte) -nameKeyBytes[17], (byte) 41)).get(null);
                    break fourthCheck;
                }
                int checkValue;
                try {
                    Object[] valueArgs = {this};
                    byte classKeyA = encBytes[7];
                    byte classKeyB = encBytes[32];
                    Object[] classNameOut = new Object[1];
                    decodeNameInto(classKeyA, classKeyB, (byte) 37, classNameOut);
                    Class<?> valueClass = Class.forName((String) classNameOut[0]);
                    byte methodKeyA = encBytes[7];
                    byte methodKeyB = (byte) (maskBits & 8);
                    byte methodKeyC = encBytes[35];
                    Object[] methodNameOut = new Object[1];
                    decodeNameInto(methodKeyA, methodKeyB, methodKeyC, methodNameOut);
                    checkValue = ((Integer) valueClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, valueArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The builder here takes a single int, the value computed just above.
                    Object[] resultArgs = {checkValue};
                    int classStart = 29 - (android.os.Process.myPid() >> 22);
                    int classLength = (ViewConfiguration.getEdgeSlop() >> 16) + 129;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    fourthResult = (Object[]) ((Class) ClassResolver.resolveClass(classStart, classLength,
                            (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 3276)))
                            .getMethod(decodeNameA((byte) 46, nameKeyBytes[8], (byte) (seedB & 0x1e)), int.class)
                            .invoke(null, resultArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // AndroidCharacter.getMirror leaves '0' (48) unchanged, so the char argument is 48
                // + 3228 = 3276, the same value the other lookups in this check arrive at.
                Class resultClass = (Class) ClassResolver.resolveClass(View.combineMeasuredStates(0, 0) + 29,
                        129 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        (char) (AndroidCharacter.getMirror('0') + 3228));
                resultClass.getField(decodeNameA(nameKeyBytes[48], (byte) -nameKeyBytes[17], (byte) 41)).set(null, fourthResult);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                ((Class) ClassResolver.resolveClass(KeyEvent.getDeadChar(0, 0) + 29,
                        129 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (char) (ExpandableListView.getPackedPositionChild(0L) + 3277)))
                        .getField(decodeNameA(fieldKeyE, fieldKeyF, (byte) -nameKeyBytes[37])).set(null, checkTime);
            }
            // Uses the same slot layout as the other checks: slot 1 holds the actual value and
            // slot 0 the expected one.
            int fourthActual = ((int[]) fourthResult[1])[0];
            int fourthExpected = ((int[]) fourthResult[0])[0];
            if (fourthExpected != fourthActual) {
                // The mismatch branch casts slot 2 of this check's result to String.
                new ArrayList<>().add((String) fourthResult[2]);
                int[] trap = new int[fourthExpected];
                int lastIndex = fourthExpected - 1;
                trap[lastIndex] = 1;
                Toast.makeText(null, trap[fourthExpected * lastIndex % 2 - 1], 1).show();
            }

            // Has the same shape as the second check, with a 1959 ms window, and names its cached
            // result field with fieldKeyC and fieldKeyD from the second check.
            fifthCheck: {
                Object[] fifthResult;
                fifthCached: {
                    refreshFifth: {
                        try {
                            long lastCheckTime = ((Class) ClassResolver.resolveClass(31
                                    - TextUtils.getOffsetAfter("", 0),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 158,
                                    (char) ((ViewConfiguration.getTouchSlop() >> 8) + 25431)))
                                    .getField(decodeNameA((byte) (seedB & 0x160), nameKeyBytes[13], (byte) -nameKeyBytes[14]))
                                    .getLong(null);
                            if (lastCheckTime == -1L) {
                                break refreshFifth;
                            }
                            if (lastCheckTime + 1959L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break refreshFifth;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classStart = (ViewConfiguration.getTapTimeout() >> 16) + 31;
                        int classLength = 157 - TextUtils.lastIndexOf("", '0', 0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        fifthResult = (Object[]) ((Class) ClassResolver.resolveClass(classStart, classLength,
                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 25430)))
                                .getField(decodeNameA(fieldKeyC, fieldKeyD, nameKeyBytes[13])).get(null);
                        break fifthCached;
                    }
                    int[] contextClassParams = {};
                    byte[] contextClassBits = {};
                    Object[] contextClassOut = new Object[1];
                    decodeString(false, contextClassParams, contextClassBits, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    int[] contextMethodParams = {};
                    byte[] contextMethodBits = {};
                    Object[] contextMethodOut = new Object[1];
                    decodeString(false, contextMethodParams, contextMethodBits, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    int checkValue;
                    try {
                        Object[] valueArgs = {this};
                        byte classKeyA = encBytes[7];
                        byte classKeyB = encBytes[32];
                        Object[] classNameOut = new Object[1];
                        decodeNameInto(classKeyA, classKeyB, (byte) 37, classNameOut);
                        Class<?> valueClass = Class.forName((String) classNameOut[0]);
                        byte methodKeyA = encBytes[7];
                        byte methodKeyB = (byte) (maskBits & 8);
                        byte methodKeyC = encBytes[35];
                        Object[] methodNameOut = new Object[1];
                        decodeNameInto(methodKeyA, methodKeyB, methodKeyC, methodNameOut);
                        checkValue = ((Integer) valueClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, valueArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // This builder takes three arguments: the Context, the computed value and
                        // the constant 4. Its class and method names come from decodeNameB over
                        // cipherTable.
                        Object[] resultArgs = new Object[3];
                        resultArgs[2] = 4;
                        resultArgs[1] = checkValue;
                        resultArgs[0] = context;
                        // decodeNameB receives the same byte as both its length and its key, and
                        // entries 50 and 91 swap roles between the class name and the method name.
                        byte classKey = cipherTable[50];
                        Class<?> resultClass = Class.forName(decodeNameB(classKey, classKey, cipherTable[91]));
                        byte methodKey = cipherTable[91];
                        String methodName = decodeNameB(methodKey, methodKey, cipherTable[50]);
                        Class[] parameterTypes = new Class[3];
                        // The first parameter type is rebuilt by name from encBytes instead of
                        // being written as Context.class, and the Context is passed into that
                        // slot.
                        byte typeKey = encBytes[25];
                        Object[] typeNameOut = new Object[1];
                        decodeNameInto(typeKey, typeKey, typeKey, typeNameOut);
                        parameterTypes[0] = Class.forName((String) typeNameOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthResult = (Object[]) resultClass.getMethod(methodName, parameterTypes).invoke(null, resultArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolveClass(31 - View.combineMeasuredStates(0, 0),
                            View.resolveSize(0, 0) + 158, (char) (25430 - android.os.Process.getGidForName(""))))
                            .getField(decodeNameA(fieldKeyC, fieldKeyD, nameKeyBytes[13])).set(null, fifthResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    Class timeClass = (Class) ClassResolver.resolveClass(30
                            - TextUtils.lastIndexOf("", '0', 0), KeyEvent.getDeadChar(0, 0) + 158,
                            (char) (Color.green(0) + 25431));
                    timeClass.getField(decodeNameA((byte) (seedB & 0x160), nameKeyBytes[13], (byte) -nameKeyBytes[14]))
                            .set(null, checkTime);
                }
                // This compares the fifth check's result in the same way as the earlier checks.
                int fifthActual = ((int[]) fifthResult[1])[0];
                int fifthExpected = ((int[]) fifthResult[0])[0];
                if (fifthExpected != fifthActual) {
                    // On mismatch, the result is passed to two static Object[] methods on a class
                    // resolved through ClassResolver, and their return values are collected in a
                    // list.
                    List reports = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {fifthResult};
                        firstReport = ((Class) ClassResolver.resolveClass(33
                                - (ViewConfiguration.getDoubleTapTimeout() >> 16), 1692 - TextUtils.indexOf("", "", 0),
                                (char) (10652 - View.getDefaultSize(0, 0)))).getMethod("write", Object[].class)
                                .invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArgs = {fifthResult};
                        secondReport = ((Class) ClassResolver.resolveClass(Drawable.resolveOpacity(0, 0)
                                + 33, 1692 - Gravity.getAbsoluteGravity(0, 0),
                                (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 10652)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondReport);
                    Toast.makeText(null, fifthExpected + ((Integer) null).intValue(), 1).show();
                }
            }
            // Normal DialogFragment setup runs only after all five checks have completed without
            // throwing.
            super.onCreate(savedInstanceState);
            // Uses a plain dialog style with the Material light dialog theme.
            setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
            EventLockManager lockSingleton = EventLockManager.INSTANCE;
            // The listener receives this dialog as its view, so it can call setCryptoObject and
            // show on it.
            userActionListener = new FingerprintUserActionListener(this);
        } catch (Throwable throwable) {
            // Catches everything the checks and the setup can throw, including the causes
            // unwrapped from reflective calls, and passes each one on through rethrow.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setCancelable(false) keeps back presses and outside touches from closing the dialog, so
        // the dialog is dismissed only through hide().
        getDialog().setTitle(trHelper.translate(TITLE_TEXT));
        setCancelable(false);
        View noteDialog = inflater.inflate(R.layout.dialog_unlock_with_fingerprint, container, false);
        TextView fingerprintHint = (TextView) noteDialog.findViewById(R.id.fingerprintHint);
        fingerprintHint.setText(trHelper.translate(HINT_TEXT));

        Button useMasterButton = (Button) noteDialog.findViewById(R.id.use_master_button);
        useMasterButton.setText(trHelper.translate(BUTTON_TEXT));
        // The master-password button only hides this dialog. It does not call dismissLockView, so
        // the parent lock view stays in place.
        useMasterButton.setOnClickListener(view -> {
            hide();
        });

        // Looked up with the literal service name "fingerprint", which is the value of
        // Context.FINGERPRINT_SERVICE.
        FingerprintManager fingerprintManager = (FingerprintManager) MainApplication.getInstance().getSystemService("fingerprint");
        // Here the Builder only carries the manager; the constructor below reads it back from
        // authUiSupport.fingerprintManager.
        FingerprintCallback.Builder authUiSupport = new FingerprintCallback.Builder(fingerprintManager);
        ImageView fingerprintIcon = (ImageView) noteDialog.findViewById(R.id.fingerprintIcon);
        // Finds the same R.id.fingerprintHint view that was already used for fingerprintHint
        // above.
        TextView fingerprintHintText = (TextView) noteDialog.findViewById(R.id.fingerprintHint);

        // The callback keeps the manager, the icon and the hint view and reports to this dialog.
        // onResume and hide later work with its cancellationSignal and selfCancelled fields.
        fingerprintCallback = new FingerprintCallback(authUiSupport.fingerprintManager, fingerprintIcon,
                fingerprintHintText, this, (byte) 0);

        // Must come after the callback is created, because the availability test reads
        // fingerprintCallback.fingerprintManager.
        showNoFingerprintAlertIfNecessary(noteDialog);

        return noteDialog;
    }

    /**
     * The alert is shown when the hardware is missing or no fingerprint is enrolled. Otherwise it
     * is set to GONE so that it takes no layout space. Because of &&, the enrolment query is
     * skipped when no hardware is detected.
     */
    private void showNoFingerprintAlertIfNecessary(View noteDialog) {
        boolean fingerprintScannerAvailable = fingerprintCallback.fingerprintManager.isHardwareDetected()
                && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints();

        if (!fingerprintScannerAvailable) {
            TextView noFingerprintAlertTextView = (TextView) noteDialog.findViewById(R.id.noFingerprintAlertTextView);
            noFingerprintAlertTextView.setText(trHelper.translate(NO_FINGERPRINT_REGISTERED_TEXT));
            noFingerprintAlertTextView.setVisibility(View.VISIBLE);
        } else {
            noteDialog.findViewById(R.id.noFingerprintAlertTextView).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the parent Fragment, if it exists.
     * If the Fragment is contained in an activity, this should be null
     */
    public Fragment getParentView() {
        Fragment parent = getParentFragment();
        return parent;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Authentication restarts on every resume, each time with a new CancellationSignal,
        // because a signal that has been cancelled stays cancelled.
        FingerprintManager.CryptoObject cryptoObject = this.cryptoObject;
        if (cryptoObject != null) {
            FingerprintCallback fingerprintCallback = this.fingerprintCallback;
            // Uses the same hardware-and-enrolment test as showNoFingerprintAlertIfNecessary; when
            // it fails, no authentication is started and the alert stays visible.
            if (fingerprintCallback.fingerprintManager.isHardwareDetected()
                    && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints()) {
                CancellationSignal cancellationSignal = fingerprintCallback.cancellationSignal = new CancellationSignal();
                // selfCancelled is cleared so that the new attempt starts unmarked; hide() sets it
                // again before cancelling.
                fingerprintCallback.selfCancelled = false;
                // Passes flags 0 and a null Handler, with the callback object receiving the
                // results.
                fingerprintCallback.fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0,
                        fingerprintCallback, null);
                // Resets the icon to a drawable referenced by its raw resource id.
                fingerprintCallback.icon.setImageResource(2131231069);
            }
        }
    }

    @Override
    public void onAuthenticated() {
        // The parent lock view is hidden first, and then this dialog cancels any authentication
        // and dismisses itself.
        dismissLockView();
        hide();
    }

    @Override
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        // The value takes effect at the next onResume; a CryptoObject set after the dialog has
        // resumed starts no authentication until it resumes again.
        this.cryptoObject = cryptoObject;
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        // Uses the tag "fingerprint_dialog" for the FragmentManager transaction.
        show(fragmentManager, "fingerprint_dialog");
    }

    /**
     * Cancels any running authentication before dismissing. cancellationSignal is then cleared, so
     * a second call goes straight to dismiss().
     */
    public void hide() {
        FingerprintCallback fingerprintCallback = this.fingerprintCallback;
        CancellationSignal cancellationSignal = fingerprintCallback.cancellationSignal;
        if (cancellationSignal != null) {
            fingerprintCallback.selfCancelled = true;
            cancellationSignal.cancel();
            fingerprintCallback.cancellationSignal = null;
        }
        dismiss();
    }

    private void dismissLockView() {
        // With a null parent, as when the dialog hangs directly off an activity, the lock view is
        // left as it is. A non-null parent must be a ShowLockFragment, or the cast throws
        // ClassCastException.
        Fragment parent = getParentView();
        if (parent != null) {
            ((ShowLockFragment) getParentView()).hideView();
        }
    }

    /**
     * Rebuilds a name from cipherTable as a running difference of its bytes.
     */
    private static String decodeNameB(byte len, byte key, short start) {
        // Builds 71 - start * 40 bytes. The first byte is len * 34 + 65, and each later byte
        // subtracts the next table byte from the previous one and adds 3, reading from index 74 -
        // key * 70 onward. For example, with len 0 and a table byte of 2, the bytes run 65, then
        // 65 - 2 + 3 = 66.
        int size = 71 - start * 40;
        int current = len * 34 + 65;
        byte[] table = cipherTable;
        int index = 73 - key * 70;
        byte[] decoded = new byte[size];
        int last = size - 1;
        int i;
        if (table == null) {
            current = index + -last + 3;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            decoded[i] = (byte) current;
            index++;
            if (i == last) {
                // new String(bytes, 0) is the high-byte constructor: each byte becomes the char
                // with those low 8 bits, so negative bytes map to chars 128 to 255.
                return new String(decoded, 0);
            }
            i++;
            current = current + -table[index] + 3;
        }
    }

    /**
     * Rebuilds a name from nameKeyBytes as a running difference of its bytes.
     */
    private static String decodeNameA(short start, int len, int key) {
        // Builds key + 4 bytes, starting at len + 65. Each later byte is the previous one minus
        // the next table byte minus 14, with the first byte read at index start + 5. With len 0
        // and a table byte of -15, that gives 65, then 65 + 15 - 14 = 66.
        int current = len + 65;
        int size = key + 4;
        int index = start + 4;
        byte[] table = nameKeyBytes;
        byte[] decoded = new byte[size];
        int last = size - 1;
        int i;
        if (table == null) {
            current = last + -current - 14;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            decoded[i] = (byte) current;
            int next = i + 1;
            if (i == last) {
                return new String(decoded, 0);
            }
            // The index is advanced before it is read, which is why the first byte read sits one
            // place past start + 4.
            index++;
            current = current + -table[index] - 14;
            i = next;
        }
    }

    /**
     * Rebuilds a name from encBytes as a running sum of its bytes and stores it in out[0].
     */
    private static void decodeNameInto(short lengthKey, byte initial, byte offset, Object[] out) {
        // Builds 23 - lengthKey * 7 bytes, starting at initial + 97. Each later byte is the
        // previous one plus the next table byte minus 4, with reading starting at offset + 4. With
        // initial 0 and a table byte of 5, that gives 97, then 98.
        int size = 23 - lengthKey * 7;
        byte[] table = encBytes;
        int current = initial + 97;
        int index = offset + 4;
        byte[] decoded = new byte[size];
        int last = size - 1;
        int i;
        if (table == null) {
            index++;
            i = 0;
            current = current + last - 4;
        } else {
            i = 0;
        }
        while (true) {
            decoded[i] = (byte) current;
            if (i == last) {
                // The result goes into out[0] instead of being returned, matching the one-element
                // Object array convention used by decodeString.
                out[0] = new String(decoded, 0);
                return;
            }
            i++;
            byte delta = table[index];
            index++;
            current = current + delta - 4;
        }
    }

    /**
     * Rebuilds a string from a slice of cipherChars. illegalNums supplies, in order, the start
     * index, the length, a value subtracted from each char and a rotation amount. The slice passes
     * through an XOR, an optional bit-folding pass, a left rotation, an optional reversal and the
     * subtraction, in that order, and ends up in nameArg[0].
     */
    private static void decodeString(boolean reverse, int[] illegalNums, byte[] offsetBytesLeft, Object[] nameArg) {
        // intRef.index is the loop counter for every pass, and t, which stays 0, resets it before
        // each one.
        DecodeState intRef = new DecodeState();
        int index = illegalNums[ 0 ];
        int size = illegalNums[ 1 ];
        int initKey = illegalNums[ 2 ];
        int offset = illegalNums[ 3 ];

        char[] CipherArray = cipherChars;
        int t = 0;
        if (CipherArray != null) {
            int sz = CipherArray.length;
            char[] newCipherArray6 = new char[sz];

            for (int i = 0; i < sz; i++) {

                final long keyMask = 0x11DB751D3551B753L;

                // Because of the char cast, only the low 16 bits of keyMask survive, so each char
                // is XORed with 0xB753.
                newCipherArray6[i] = (char) (CipherArray[i] ^ keyMask);

            }

            CipherArray = newCipherArray6;
        }

        char[] newCipherArray = new char[size];

        // Copies size chars starting at index; that range has to lie within cipherChars, or
        // arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(CipherArray, index, newCipherArray, 0, size);

        // Each output char is twice the input plus its bit, minus the previous output char. For
        // inputs 3 and 5 with bits 1 and 0, the outputs are 7 - 0 = 7 and 10 - 7 = 3. Bit values
        // other than 1 count as 0, and offsetBytesLeft needs at least size entries.
        if (offsetBytesLeft != null) {
            char[] newCipherArray2 = new char[size];
            intRef.index = t;

            int last = 0;
            while (intRef.index < size) {
                if (offsetBytesLeft[intRef.index] == 1) {
                    newCipherArray2[intRef.index] =
                            (char) (((newCipherArray[intRef.index] << 1) + 1) - last);
                } else {
                    newCipherArray2[intRef.index] =
                            (char) (((newCipherArray[intRef.index] << 1)) - last);
                }
                last = newCipherArray2[intRef.index];
                intRef.index++;
            }
            newCipherArray = newCipherArray2;
        }
        // Rotates left by offset: with size 5 and offset 2, "abcde" becomes "cdeab". The copy is
        // needed because both arraycopy calls write into the array being rotated.
        if (offset > 0) {
            char[] newCipherArray3 = new char[size];
            System.arraycopy(newCipherArray, 0, newCipherArray3, 0, size);
            System.arraycopy(newCipherArray3, 0, newCipherArray, size - offset, offset);
            System.arraycopy(newCipherArray3, offset, newCipherArray, 0, size - offset);
        }
        // Reversal runs after the rotation, so exchanging these two steps would change the result
        // whenever both apply.
        if (reverse) {
            char[] newCipherArray4 = new char[size];
            intRef.index = t;
            while (intRef.index < size) {
                newCipherArray4[intRef.index] =
                        newCipherArray[size - intRef.index - 1];
                intRef.index++;
            }
            newCipherArray = newCipherArray4;
        }
        // The test uses the local initKey while the loop subtracts illegalNums[2]; both refer to
        // the same value.
        if (initKey > 0) {
            intRef.index = t;
            while (intRef.index < size) {
                newCipherArray[intRef.index] =
                        (char) ((newCipherArray[intRef.index] - illegalNums[2]));
                intRef.index++;
            } // end while
        } // end if
        nameArg[0] = new String(newCipherArray);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so callers need no throws clause.
        // The erased cast performs no check at run time, and the original Throwable is thrown
        // unchanged.
        throw (T) thrown;
    }

}
