/*
 * Shows a non-cancelable dialog that asks for a fingerprint, with a translated title, a hint and
 * two buttons that both close it, and passes a successful match to a presenter. Before any normal
 * setup, onCreate runs five checks. Each check reuses an Object[] result held in a static field
 * while its stored timestamp is recent, or else recomputes the result by reflection and stores
 * both the result and a new timestamp. A check that runs and finds its two stored integers unequal
 * ends onCreate with an exception. onCreateView connects a FingerprintCallback to the icon and
 * hint views, and onResume starts authentication only after setCryptoObject has supplied a crypto
 * object. Class, method and field names used by the checks are rebuilt at run time by three
 * private decoders from the static tables.
 */
package com.prirero.android.lock.app.fingerprint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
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
import android.view.MotionEvent;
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

import com.vattenfall.prirero.R;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import o.DecoderState;
import shared.FingerprintCallback;
import o.FingerprintSetup;
import o.FingerprintPresenter;
import common.Injection;
import o.IntegrityViolation;
import o.Localizer;
import app.MainApplication;

/**
 * Serves as the FingerprintSetup host handed to the presenter, and as the listener object given to
 * FingerprintCallback in onCreateView.
 */
public class FingerprintDialog extends DialogFragment implements FingerprintSetup.Host, FingerprintCallback.Listener {
    /**
     * Localizer keys, not display text: each one goes through translate when the view is built.
     */
    private static final String BUTTON_TEXT = "app_lock.label.enter_master_password";
    private static final String HINT_TEXT = "app_lock.label.touch_sensor";
    private static final String NO_FINGERPRINT_REGISTERED_TEXT = "app_lock.error.fingerprint_setup_android";
    private static final String TITLE_TEXT = "app_lock.label.unlock_event";
    /**
     * Read by decodeStringB, and as seed bytes for the fifth check's loader lookup.
     */
    public static final byte[] encryptedStrings = {};
    public static final int tableLength;
    /**
     * Byte table walked by decodeStringA. Single entries also serve as seed arguments at many call
     * sites, so editing one byte can change several decoded names at once.
     */
    public static final byte[] sealedTable;
    /**
     * keyMask & 0x1d is 4, because 230 is 11100110 in binary. That 4 is the offset seed for
     * several field names below.
     */
    public static final int keyMask;
    /**
     * Table walked by decodeBytes. Its entries 0, 7, 25, 32 and 35 are also used directly as seeds
     * for the owner-class, owner-method and parameter-type lookups.
     */
    private static byte[] encodedBytes;
    /**
     * seedMask & 0x3c is 8, because 202 is 11001010 in binary. That 8 is the value seed for the
     * owner method name.
     */
    public static final int seedMask;
    /**
     * Combined with a long constant in decodeChars. The low 32 bits of the result are subtracted
     * from every char, so changing xorKey shifts every name decoded there.
     */
    private static int xorKey;
    /**
     * Stays null until setCryptoObject is called. While it is null, onResume starts no
     * authentication.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * Assigned in onCreateView. hide reads it without a null check, so hide expects the view to
     * have been created.
     */
    private FingerprintCallback fingerprintCallback;
    /**
     * Presenter created at the end of onCreate. It receives authenticate when onAuthenticated
     * fires.
     */
    private FingerprintSetup.Authenticator userActionListener;
    /**
     * Localizer singleton, fetched once per dialog in the constructor.
     */
    private final Localizer trHelper;

    static {
        // The blank finals get their values here at class load, so the tables and masks are fixed
        // before any decoder can run.
        tableLength = 135;
        sealedTable = new byte[]{};
        keyMask = 230;
        encodedBytes = new byte[]{};
        seedMask = 202;
        xorKey = 1104275005;
    }

    /**
     * Creates the dialog without an argument bundle. All setup happens in the lifecycle callbacks.
     */
    public static FingerprintDialog newInstance() {
        return new FingerprintDialog();
    }

    public FingerprintDialog() {
        this.trHelper = Localizer.getInstance();
    }

    /**
     * Runs the five checks in order before the fragment's own setup. A check that throws therefore
     * leaves the dialog without a style and without a presenter. Every throwable from the try
     * block, checked or not, is rethrown unchanged through sneakyThrow.
     */
    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        try {
            // The timer class and method names are decoded first, because every check calls the
            // timer, both to judge staleness and to stamp a new result.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // elapsedRealtime is positive once the device has booted, so the sign term is 1 and
            // the length is 22.
            int timerClassLength = 23 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            // Color.green(0) is 0, so the offset is 181.
            int timerClassOffset = 181 - Color.green(0);
            char[] timerClassChars = {};
            int timerClassRotation = 18 - View.resolveSizeAndState(0, 0, 0);
            Object[] timerClassOut = new Object[1];
            decodeChars(false, timerClassLength, timerClassOffset, timerClassChars, timerClassRotation, timerClassOut);
            String timerClassName = (String) timerClassOut[0];
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // With a positive elapsedRealtimeNanos the method name has 15 chars. Passing true
            // reverses the chars after the rotation step.
            int timerMethodLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 14;
            int timerMethodOffset = 184 - TextUtils.indexOf("", '0');
            char[] timerMethodChars = {};
            int timerMethodRotation = 8 - KeyEvent.getDeadChar(0, 0);
            Object[] timerMethodOut = new Object[1];
            decodeChars(true, timerMethodLength, timerMethodOffset, timerMethodChars, timerMethodRotation, timerMethodOut);
            String timerMethodName = (String) timerMethodOut[0];
            // Each block below reuses a cached check result while it is fresh, otherwise recomputes and stores it.
            Object[] firstResult;
            // Leaving through break firstCheck keeps the cached result. Falling out of firstStale
            // instead runs the recompute path below.
            firstCheck: {
                firstStale: {
                    try {
                        // Reads the time of the last computation from a static long field. A value
                        // of -1 means nothing is stored yet and forces a recompute.
                        long checkedAt = ((Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay()
                                >> 16) + 3, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 117,
                                (char) (53254 - (ViewConfiguration.getDoubleTapTimeout() >> 16))))
                                .getField(decodeStringA((byte) (keyMask & 0x1d), (byte) sealedTable[19], (byte) sealedTable[13])).getLong(null);
                        if (checkedAt == -1L) {
                            break firstStale;
                        }
                        // The cache is stale once the current timer reading exceeds checkedAt by
                        // more than 1895 timer units. The timer is read fresh for this test.
                        if (checkedAt + 1895L < ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue()) {
                            break firstStale;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the stamp becomes a bare
                        // RuntimeException without its cause, which then leaves onCreate through
                        // sneakyThrow.
                        throw new RuntimeException();
                    }
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    // Fresh path: the stored Object[] is read from a static field and used as is,
                    // without recomputing.
                    firstResult = (Object[]) ((Class) ClassResolver.resolve(2
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            View.resolveSizeAndState(0, 0, 0) + 117,
                            (char) (53254 - (android.os.Process.myPid() >> 22))))
                            .getField(decodeStringA((byte) 50, (byte) 24, (byte) 37)).get(null);
                    break firstCheck;
                }
                // Stale path: a checker object is built with a no-argument constructor and passed
                // to a static method that returns the expected value.
                Object checker;
                try {
                    checker = ((Class) ClassResolver.resolve(34
                            - (ViewConfiguration.getScrollBarSize() >> 8),
                            189 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (Color.red(0) + 59958)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Unwraps InvocationTargetException and similar wrappers, so the invoked
                    // code's own exception propagates. A throwable without a cause is rethrown as
                    // it was caught.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {checker};
                    int classLength = Gravity.getAbsoluteGravity(0, 0) + 3;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class checkClass = (Class) ClassResolver.resolve(classLength,
                            118 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            (char) (View.MeasureSpec.getSize(0) + 53254));
                    // Seeds come from sealedTable entries 13 and 14, and the value seed is twice
                    // the negated entry 14. Editing either table byte renames the method looked up
                    // here.
                    byte nameOffset = (byte) sealedTable[13];
                    byte nameLength = (byte) -sealedTable[14];
                    // The static method's one parameter type is another resolved class. The
                    // Integer result is unboxed, so a null return would throw here.
                    checkValue = (Integer) checkClass.getMethod(decodeStringA(nameOffset, nameLength, (byte) (nameLength << 1)),
                            (Class) ClassResolver.resolve(9
                            - (ViewConfiguration.getFadingEdgeLength() >> 16),
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 120,
                            (char) (AndroidCharacter.getMirror('0') + 38700))).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Slot 0 holds the actual value and slot 1 the expected value, each in a
                // one-element int array. Because actual is set to 0, this check passes only when
                // checkValue is 0.
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = checkValue;
                ((Class) ClassResolver.resolve(3 - Color.blue(0),
                        117 - TextUtils.getOffsetBefore("", 0),
                        (char) (53253 - (byte) KeyEvent.getModifierMetaStateMask())))
                        .getField(decodeStringA((byte) 50, (byte) 24, (byte) 37)).set(null, firstResult);
                // The new result is written before the timer is read, so a timer failure leaves
                // the result stored but the old stamp unchanged.
                long now;
                try {
                    now = ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                // The stamp is written under the same field-name arguments that the staleness read
                // used above.
                Class stampClass = (Class) ClassResolver.resolve(KeyEvent.keyCodeFromString("") + 3,
                        116 - TextUtils.indexOf("", '0'), (char) (53253 - (byte) KeyEvent.getModifierMetaStateMask()));
                byte stampOffset = (byte) (keyMask & 0x1d);
                byte[] table = sealedTable;
                stampClass.getField(decodeStringA(stampOffset, (byte) table[19], (byte) table[13])).set(null, timestamp);
            }
            // Both the cached path and the recomputed path reach this comparison.
            int firstExpected = ((int[]) firstResult[1])[0];
            int firstActual = ((int[]) firstResult[0])[0];
            // On a mismatch an IntegrityViolation is constructed with code 4096 and then
            // discarded.
            if (firstActual != firstExpected) {
                new IntegrityViolation(firstActual, firstExpected, 4096);
                // These lines always throw. A size below 0 fails at allocation, and a size of 0
                // makes index -1. For any other n, n*(n-1) is even even after overflow, so the
                // index is -1 and the array access throws before makeText runs.
                int[] values = new int[firstActual];
                int lastIndex = firstActual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[firstActual * lastIndex % 2 - 1], 1).show();
            }
            // timestampKey is assigned inside the second check and read again by the fifth, so the
            // second check must run first. Every path past that assignment either sets it or
            // throws, which satisfies Java's definite-assignment rule.
            byte timestampKey;
            // break secondCheck, taken when no Context can be obtained, skips the comparison
            // entirely. break secondLoaded keeps a cached result.
            secondCheck: {
                Object[] secondResult;
                secondLoaded: {
                    secondStale: {
                        try {
                            Class checkClass = (Class) ClassResolver.resolve(Color.blue(0) + 29,
                                    View.combineMeasuredStates(0, 0) + 129,
                                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 3277));
                            timestampKey = (byte) 53;
                            long checkedAt = checkClass.getField(decodeStringA(timestampKey, (byte) sealedTable[13], (byte) -sealedTable[38])).getLong(null);
                            if (checkedAt == -1L) {
                                break secondStale;
                            }
                            // Same staleness rule as the first check, but with a window of 1899
                            // timer units.
                            if (checkedAt + 1899L < ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue()) {
                                break secondStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class checkClass = (Class) ClassResolver.resolve(MotionEvent.axisFromString("")
                                + 30, View.MeasureSpec.getSize(0) + 129,
                                (char) (3276 - (ViewConfiguration.getScrollBarSize() >> 8)));
                        byte nameOffset = (byte) (keyMask & 0x1d);
                        byte[] table = sealedTable;
                        // Cached read of the stored Object[]. The name arguments are the ones the
                        // recompute path uses when it stores the result below.
                        secondResult = (Object[]) checkClass.getField(decodeStringA(nameOffset, (byte) table[19], (byte) table[13])).get(null);
                        break secondLoaded;
                    }
                    // The Context comes from a static no-argument getter on a decoded class. Its
                    // application context, not the returned object itself, is passed on.
                    int providerLength = 74 - AndroidCharacter.getMirror('0');
                    int providerOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 181;
                    char[] providerChars = {};
                    int providerRotation = 13 - TextUtils.indexOf("", "");
                    Object[] providerOut = new Object[1];
                    decodeChars(false, providerLength, providerOffset, providerChars, providerRotation, providerOut);
                    Class<?> providerClass = Class.forName((String) providerOut[0]);
                    int getterLength = 18 - (android.os.Process.myTid() >> 22);
                    int getterOffset = 188 - View.MeasureSpec.getSize(0);
                    char[] getterChars = {};
                    int getterRotation = KeyEvent.getDeadChar(0, 0) + 8;
                    Object[] getterOut = new Object[1];
                    decodeChars(true, getterLength, getterOffset, getterChars, getterRotation, getterOut);
                    Context context = (Context) providerClass.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                    // The null test before getApplicationContext prevents a NullPointerException.
                    // A null result after it also skips this check.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break secondCheck;
                    }
                    int ownerValue;
                    try {
                        // The owner value comes from a static method that takes this fragment as
                        // an Object. Its Integer result is unboxed, so a null return would throw.
                        Object[] ownerArgs = {this};
                        byte classValueSeed = (byte) encodedBytes[32];
                        byte classOffsetSeed = (byte) (encodedBytes[0] - 1);
                        byte classLengthSeed = (byte) encodedBytes[7];
                        Object[] classOut = new Object[1];
                        // The class name and the method name both use encodedBytes entry 7 as the
                        // length seed, so decodeBytes makes them the same length.
                        decodeBytes(classValueSeed, classOffsetSeed, classLengthSeed, classOut);
                        Class<?> ownerClass = Class.forName((String) classOut[0]);
                        byte methodValueSeed = (byte) (seedMask & 0x3c);
                        byte methodOffsetSeed = (byte) encodedBytes[35];
                        byte methodLengthSeed = (byte) encodedBytes[7];
                        Object[] methodOut = new Object[1];
                        decodeBytes(methodValueSeed, methodOffsetSeed, methodLengthSeed, methodOut);
                        ownerValue = ((Integer) ownerClass.getMethod((String) methodOut[0], Object.class).invoke(null, ownerArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The array is filled back to front but matches the declared order: the
                        // Context, then the owner value for the int parameter.
                        Object[] loadArgs = new Object[2];
                        loadArgs[1] = ownerValue;
                        loadArgs[0] = context;
                        secondResult = (Object[]) ((Class) ClassResolver.resolve(KeyEvent.keyCodeFromString("")
                                + 29, (ViewConfiguration.getJumpTapTimeout() >> 16) + 129,
                                (char) ((android.os.Process.myPid() >> 22) + 3276)))
                                .getMethod(decodeStringA((byte) (keyMask & 0x1d), (byte) sealedTable[19], (byte) sealedTable[13]), Context.class,
                                int.class).invoke(null, loadArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // complexToFloat(0) is 0.0, so the sign term is 0 and the first argument is
                    // 29.
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class resultClass = (Class) ClassResolver.resolve(29
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            View.combineMeasuredStates(0, 0) + 129,
                            (char) (3276 - (ViewConfiguration.getWindowTouchSlop() >> 8)));
                    byte nameOffset = (byte) (keyMask & 0x1d);
                    byte[] table = sealedTable;
                    // The new result is written first, and the stamp follows once the timer has
                    // been read, as in the first check.
                    resultClass.getField(decodeStringA(nameOffset, (byte) table[19], (byte) table[13])).set(null, secondResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class stampClass = (Class) ClassResolver.resolve(30
                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 128,
                            (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 3276));
                    byte[] stampTable = sealedTable;
                    // Stamps under the same name seeds as the staleness read, including
                    // timestampKey.
                    stampClass.getField(decodeStringA(timestampKey, (byte) stampTable[13], (byte) -stampTable[38])).set(null, timestamp);
                }
                int expected = ((int[]) secondResult[1])[0];
                int actual = ((int[]) secondResult[0])[0];
                if (actual != expected) {
                    // Mismatch code 512. (actual - 1) * actual is even, so the divisor is 0 for
                    // every actual and the division throws ArithmeticException.
                    new IntegrityViolation(actual, expected, 512);
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
            }
            // Same shape as the second check, with its own fields, a window of 2040 timer units
            // and mismatch code 4.
            thirdCheck: {
                Object[] thirdResult;
                thirdLoaded: {
                    thirdStale: {
                        try {
                            Class checkClass = (Class) ClassResolver.resolve(View.MeasureSpec.getMode(0)
                                    + 29, 129 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    (char) (ImageFormat.getBitsPerPixel(0) + 3277));
                            byte nameOffset = (byte) sealedTable[13];
                            byte nameLength = (byte) -sealedTable[14];
                            long checkedAt = checkClass.getField(decodeStringA(nameOffset, nameLength, (byte) (nameLength << 1))).getLong(null);
                            if (checkedAt == -1L) {
                                break thirdStale;
                            }
                            if (checkedAt + 2040L < ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue()) {
                                break thirdStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        thirdResult = (Object[]) ((Class) ClassResolver.resolve(TextUtils.getCapsMode("",
                                0, 0) + 29, (ViewConfiguration.getWindowTouchSlop() >> 8) + 129,
                                (char) (TextUtils.indexOf("", '0', 0) + 3277)))
                                .getField(decodeStringA((byte) 50, (byte) 24, (byte) 37)).get(null);
                        break thirdLoaded;
                    }
                    int providerLength = 26 - TextUtils.getOffsetBefore("", 0);
                    int providerOffset = TextUtils.indexOf("", '0', 0, 0) + 182;
                    char[] providerChars = {};
                    int providerRotation = 13 - ExpandableListView.getPackedPositionGroup(0L);
                    Object[] providerOut = new Object[1];
                    decodeChars(false, providerLength, providerOffset, providerChars, providerRotation, providerOut);
                    Class<?> providerClass = Class.forName((String) providerOut[0]);
                    int getterLength = 17 - TextUtils.lastIndexOf("", '0');
                    int getterOffset = 188 - KeyEvent.keyCodeFromString("");
                    char[] getterChars = {};
                    int getterRotation = Color.green(0) + 8;
                    Object[] getterOut = new Object[1];
                    decodeChars(true, getterLength, getterOffset, getterChars, getterRotation, getterOut);
                    Context context = (Context) providerClass.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int ownerValue;
                    try {
                        Object[] ownerArgs = {this};
                        byte classValueSeed = (byte) encodedBytes[32];
                        byte classOffsetSeed = (byte) (encodedBytes[0] - 1);
                        byte classLengthSeed = (byte) encodedBytes[7];
                        Object[] classOut = new Object[1];
                        decodeBytes(classValueSeed, classOffsetSeed, classLengthSeed, classOut);
                        Class<?> ownerClass = Class.forName((String) classOut[0]);
                        byte methodValueSeed = (byte) (seedMask & 0x3c);
                        byte methodOffsetSeed = (byte) encodedBytes[35];
                        byte methodLengthSeed = (byte) encodedBytes[7];
                        Object[] methodOut = new Object[1];
                        decodeBytes(methodValueSeed, methodOffsetSeed, methodLengthSeed, methodOut);
                        ownerValue = ((Integer) ownerClass.getMethod((String) methodOut[0], Object.class).invoke(null, ownerArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The three name seeds are kept in locals, so the result field below is
                    // written under the same name the loader method was looked up by.
                    byte nameOffset;
                    byte nameLength;
                    byte nameValue;
                    try {
                        Object[] loadArgs = new Object[2];
                        loadArgs[1] = ownerValue;
                        loadArgs[0] = context;
                        int classLength = TextUtils.indexOf("", "", 0, 0) + 29;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class loaderClass = (Class) ClassResolver.resolve(classLength,
                                129 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                (char) (View.MeasureSpec.getMode(0) + 3276));
                        nameOffset = (byte) 50;
                        nameLength = (byte) 24;
                        nameValue = (byte) 37;
                        thirdResult = (Object[]) loaderClass.getMethod(decodeStringA(nameOffset, nameLength, nameValue), Context.class, int.class).invoke(null, loadArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(29
                            - ExpandableListView.getPackedPositionType(0L), 128 - TextUtils.indexOf("", '0', 0, 0),
                            (char) (TextUtils.lastIndexOf("", '0') + 3277))).getField(decodeStringA(nameOffset, nameLength, nameValue)).set(null, thirdResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class stampClass = (Class) ClassResolver.resolve(29
                            - TextUtils.getOffsetAfter("", 0), 128 - ExpandableListView.getPackedPositionChild(0L),
                            (char) (MotionEvent.axisFromString("") + 3277));
                    byte[] table = sealedTable;
                    byte stampOffset = (byte) table[13];
                    byte stampLength = (byte) -table[14];
                    stampClass.getField(decodeStringA(stampOffset, stampLength, (byte) (stampLength << 1))).set(null, timestamp);
                }
                int expected = ((int[]) thirdResult[1])[0];
                int actual = ((int[]) thirdResult[0])[0];
                if (actual != expected) {
                    // Mismatch code 4. The division below has a zero divisor for every actual, as
                    // in the second check.
                    new IntegrityViolation(actual, expected, 4);
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
            }
            // The fourth check needs no Context: its loader takes only the owner value, and no
            // path skips the comparison.
            Object[] fourthResult;
            fourthLoaded: {
                // stampValue is set during the staleness read and reused when the new stamp is
                // written, so both use the same field name.
                byte stampValue;
                fourthStale: {
                    try {
                        Class checkClass = (Class) ClassResolver.resolve(29
                                - (ViewConfiguration.getTapTimeout() >> 16), 128 - TextUtils.lastIndexOf("", '0', 0),
                                (char) (3324 - AndroidCharacter.getMirror('0')));
                        byte nameOffset = (byte) (sealedTable[56] + 1);
                        byte nameLength = (byte) -sealedTable[37];
                        stampValue = (byte) 46;
                        long checkedAt = checkClass.getField(decodeStringA(nameOffset, nameLength, stampValue)).getLong(null);
                        if (checkedAt == -1L) {
                            break fourthStale;
                        }
                        // Window of 2028 timer units.
                        if (checkedAt + 2028L < ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue()) {
                            break fourthStale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    float length = PointF.length(0.0F, 0.0F);
                    Class checkClass = (Class) ClassResolver.resolve((length > 0.0F ? 1
                            : length == 0.0F ? 0 : -1) + 29, (KeyEvent.getMaxKeyCode() >> 16) + 129,
                            (char) (3276 - Color.argb(0, 0, 0, 0)));
                    byte nameLength = (byte) 41;
                    // The result field name uses seeds 97, 41 and 42, the same three used when the
                    // result is stored below.
                    fourthResult = (Object[]) checkClass.getField(decodeStringA((byte) 97, nameLength, (byte) (nameLength + 1))).get(null);
                    break fourthLoaded;
                }
                int ownerValue;
                try {
                    Object[] ownerArgs = {this};
                    byte classValueSeed = (byte) encodedBytes[32];
                    byte classOffsetSeed = (byte) (encodedBytes[0] - 1);
                    byte classLengthSeed = (byte) encodedBytes[7];
                    Object[] classOut = new Object[1];
                    decodeBytes(classValueSeed, classOffsetSeed, classLengthSeed, classOut);
                    Class<?> ownerClass = Class.forName((String) classOut[0]);
                    byte methodValueSeed = (byte) (seedMask & 0x3c);
                    byte methodOffsetSeed = (byte) encodedBytes[35];
                    byte methodLengthSeed = (byte) encodedBytes[7];
                    Object[] methodOut = new Object[1];
                    decodeBytes(methodValueSeed, methodOffsetSeed, methodLengthSeed, methodOut);
                    ownerValue = ((Integer) ownerClass.getMethod((String) methodOut[0], Object.class).invoke(null, ownerArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The loader here has a single int parameter, so only the owner value is
                    // passed.
                    Object[] loadArgs = {ownerValue};
                    fourthResult = (Object[]) ((Class) ClassResolver.resolve(29
                            - (ViewConfiguration.getKeyRepeatDelay() >> 16), 128 - ImageFormat.getBitsPerPixel(0),
                            (char) (3276 - Color.blue(0)))).getMethod(decodeStringA((byte) 50, (byte) 24, (byte) 37), int.class)
                            .invoke(null, loadArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class resultClass = (Class) ClassResolver.resolve((ViewConfiguration.getScrollBarSize()
                        >> 8) + 29, (ViewConfiguration.getEdgeSlop() >> 16) + 129,
                        (char) (TextUtils.indexOf("", '0', 0, 0) + 3277));
                byte nameLength = (byte) 41;
                resultClass.getField(decodeStringA((byte) 97, nameLength, (byte) (nameLength + 1))).set(null, fourthResult);
                long now;
                try {
                    now = ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class stampClass = (Class) ClassResolver.resolve(29 - View.MeasureSpec.getSize(0),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 129,
                        (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 3276));
                byte[] table = sealedTable;
                // The stamp field is named from sealedTable entries 56 and 37 with stampValue,
                // matching the staleness read.
                stampClass.getField(decodeStringA((byte) (table[56] + 1), (byte) -table[37], stampValue)).set(null, timestamp);
            }
            int fourthExpected = ((int[]) fourthResult[1])[0];
            int fourthActual = ((int[]) fourthResult[0])[0];
            if (fourthActual != fourthExpected) {
                // The fourth result also carries a String in slot 2. It is cast and added to a
                // list that is then dropped, so a non-String in that slot throws
                // ClassCastException.
                new ArrayList<>().add((String) fourthResult[2]);
                // Throws for every fourthActual, by the same reasoning as in the first check.
                int[] values = new int[fourthActual];
                int lastIndex = fourthActual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[fourthActual * lastIndex % 2 - 1], 1).show();
            }
            // The fifth check uses a window of 2037 timer units. Its loader class and method names
            // come from decodeStringB, and its first parameter type comes from decodeBytes.
            fifthCheck: {
                Object[] fifthResult;
                fifthLoaded: {
                    fifthStale: {
                        try {
                            // convertQuartSecToDecDegrees(0) is 0.0, so the sign term is 0 and the
                            // first argument is 31.
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class checkClass = (Class) ClassResolver.resolve((convertQuartSecToDecDegrees
                                    > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 31,
                                    158 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 25431));
                            byte nameOffset = (byte) sealedTable[13];
                            byte nameLength = (byte) -sealedTable[14];
                            long checkedAt = checkClass.getField(decodeStringA(nameOffset, nameLength, (byte) (nameLength << 1))).getLong(null);
                            if (checkedAt == -1L) {
                                break fifthStale;
                            }
                            if (checkedAt + 2037L < ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue()) {
                                break fifthStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classLength = 30 - TextUtils.lastIndexOf("", '0', 0, 0);
                        int classOffset = 158 - Gravity.getAbsoluteGravity(0, 0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class checkClass = (Class) ClassResolver.resolve(classLength, classOffset,
                                (char) (25432 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                        byte[] table = sealedTable;
                        // Reads timestampKey as assigned in the second check, which is why the
                        // fifth check depends on the second.
                        fifthResult = (Object[]) checkClass.getField(decodeStringA(timestampKey, (byte) table[13], (byte) -table[38])).get(null);
                        break fifthLoaded;
                    }
                    int providerLength = 26 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int providerOffset = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 182;
                    char[] providerChars = {};
                    long providerNanos = SystemClock.elapsedRealtimeNanos();
                    int providerRotation = 14 - (providerNanos < 0L ? -1 : providerNanos == 0L ? 0 : 1);
                    Object[] providerOut = new Object[1];
                    decodeChars(false, providerLength, providerOffset, providerChars, providerRotation, providerOut);
                    Class<?> providerClass = Class.forName((String) providerOut[0]);
                    int getterLength = 18 - View.resolveSize(0, 0);
                    int getterOffset = 187 - TextUtils.indexOf("", '0', 0);
                    char[] getterChars = {};
                    int getterRotation = KeyEvent.getDeadChar(0, 0) + 8;
                    Object[] getterOut = new Object[1];
                    decodeChars(true, getterLength, getterOffset, getterChars, getterRotation, getterOut);
                    Context context = (Context) providerClass.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // A null application context skips this check and its comparison.
                    if (context == null) {
                        break fifthCheck;
                    }
                    int ownerValue;
                    try {
                        Object[] ownerArgs = {this};
                        byte classValueSeed = (byte) encodedBytes[32];
                        byte classOffsetSeed = (byte) (encodedBytes[0] - 1);
                        byte classLengthSeed = (byte) encodedBytes[7];
                        Object[] classOut = new Object[1];
                        decodeBytes(classValueSeed, classOffsetSeed, classLengthSeed, classOut);
                        Class<?> ownerClass = Class.forName((String) classOut[0]);
                        byte methodValueSeed = (byte) (seedMask & 0x3c);
                        byte methodOffsetSeed = (byte) encodedBytes[35];
                        byte methodLengthSeed = (byte) encodedBytes[7];
                        Object[] methodOut = new Object[1];
                        decodeBytes(methodValueSeed, methodOffsetSeed, methodLengthSeed, methodOut);
                        ownerValue = ((Integer) ownerClass.getMethod((String) methodOut[0], Object.class).invoke(null, ownerArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments match the types (decoded type, int, int): the Context, the
                        // owner value and the constant 4.
                        Object[] loadArgs = new Object[3];
                        loadArgs[2] = 4;
                        loadArgs[1] = ownerValue;
                        loadArgs[0] = context;
                        byte classSeed = (byte) encryptedStrings[12];
                        byte classSeedCopy = (byte) classSeed;
                        // The class name and the method name each come from decodeStringB, with
                        // one table byte passed as all three seeds.
                        Class<?> loaderClass = Class.forName(decodeStringB(classSeed, classSeedCopy, (byte) classSeedCopy));
                        byte methodSeed = (byte) encryptedStrings[19];
                        byte methodSeedCopy = (byte) methodSeed;
                        String loaderMethodName = decodeStringB(methodSeed, methodSeedCopy, (byte) methodSeedCopy);
                        Class[] parameterTypes = new Class[3];
                        // The first parameter type is resolved by name from encodedBytes entry 25,
                        // again passed as all three seeds. The other two parameters are fixed as
                        // int.
                        byte typeSeed = (byte) encodedBytes[25];
                        byte typeSeedCopy = (byte) typeSeed;
                        Object[] typeOut = new Object[1];
                        decodeBytes(typeSeed, typeSeedCopy, (byte) typeSeedCopy, typeOut);
                        parameterTypes[0] = Class.forName((String) typeOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthResult = (Object[]) loaderClass.getMethod(loaderMethodName, parameterTypes).invoke(null, loadArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int classLength = 31 - TextUtils.getOffsetBefore("", 0);
                    int classOffset = 158 - TextUtils.getOffsetAfter("", 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class resultClass = (Class) ClassResolver.resolve(classLength, classOffset,
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 25430));
                    byte[] table = sealedTable;
                    // The result is written first, and the stamp follows after a fresh timer read,
                    // as in the other checks.
                    resultClass.getField(decodeStringA(timestampKey, (byte) table[13], (byte) -table[38])).set(null, fifthResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    int stampLength = Drawable.resolveOpacity(0, 0) + 31;
                    int stampOffset = 158 - TextUtils.indexOf("", "", 0, 0);
                    long stampNanos = SystemClock.elapsedRealtimeNanos();
                    Class stampClass = (Class) ClassResolver.resolve(stampLength, stampOffset,
                            (char) ((stampNanos < 0L ? -1 : stampNanos == 0L ? 0 : 1) + 25430));
                    byte[] stampTable = sealedTable;
                    byte stampNameOffset = (byte) stampTable[13];
                    byte stampNameLength = (byte) -stampTable[14];
                    stampClass.getField(decodeStringA(stampNameOffset, stampNameLength, (byte) (stampNameLength << 1))).set(null, timestamp);
                }
                int expected = ((int[]) fifthResult[1])[0];
                int actual = ((int[]) fifthResult[0])[0];
                // On a mismatch the result is passed to two static methods on resolved classes,
                // and their returns are kept in a local list. The last line unboxes a null
                // Integer, so onCreate cannot complete normally.
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object firstEntry;
                    try {
                        Object[] entryArgs = {fifthResult};
                        int entryLength = 33 - View.getDefaultSize(0, 0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        firstEntry = ((Class) ClassResolver.resolve(entryLength,
                                1693 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) (10652 - View.MeasureSpec.getMode(0)))).getMethod("write", Object[].class)
                                .invoke(null, entryArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(firstEntry);
                    Object secondEntry;
                    try {
                        Object[] entryArgs = {fifthResult};
                        int entryLength = ExpandableListView.getPackedPositionGroup(0L) + 33;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        secondEntry = ((Class) ClassResolver.resolve(entryLength,
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1691,
                                (char) (10652 - TextUtils.indexOf("", "", 0, 0))))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, entryArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondEntry);
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
            }
            // Reached only when every check that ran found matching values. Style 0 is
            // DialogFragment.STYLE_NORMAL, combined with the Material light dialog theme.
            super.onCreate(bundle);
            setStyle(0, android.R.style.Theme_Material_Light_Dialog);
            // The presenter receives the lock service and this fragment as its host.
            // onAuthenticated later forwards to it.
            this.userActionListener = new FingerprintPresenter(Injection.provideLockService(), this);
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler, and
            // checked exceptions from the reflective calls pass through undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets the translated title and turns off cancelling by back press or by touching outside.
     * Only the two buttons, through hide, close the dialog.
     */
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getDialog().setTitle(this.trHelper.translate(TITLE_TEXT));
        setCancelable(false);
        // Inflates the layout by literal resource id without attaching it. The framework puts the
        // returned view into the dialog window.
        View inflate = layoutInflater.inflate(2131624069, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.fingerprintHint);
        textView.setText(this.trHelper.translate(HINT_TEXT));
        Button button = (Button) inflate.findViewById(R.id.cancel);
        button.setText(this.trHelper.translate("general.cancel"));
        // Cancel and the master-password button both run the same hide call, so neither reports
        // which button was pressed.
        button.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                FingerprintDialog.this.hide();
            }
        });
        Button button2 = (Button) inflate.findViewById(R.id.use_master_button);
        button2.setText(this.trHelper.translate(BUTTON_TEXT));
        button2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                FingerprintDialog.this.hide();
            }
        });
        // The manager is taken from the application's fingerprint system service. Only the
        // builder's fingerprintManager is used afterwards.
        FingerprintCallback.Builder builder = new FingerprintCallback.Builder((FingerprintManager) MainApplication.getInstance().getSystemService("fingerprint"));
        // The callback receives the icon and hint views and this dialog as its listener. onResume
        // later sets the icon image through this same callback.
        this.fingerprintCallback = new FingerprintCallback(builder.fingerprintManager, (ImageView) inflate.findViewById(R.id.fingerprintIcon), textView, this, (byte) 0);
        // Must follow the assignment above, because the check reads the callback's manager.
        showNoFingerprintAlertIfNecessary(inflate);
        return inflate;
    }

    /**
     * Shows the translated alert when the device lacks fingerprint hardware or has no enrolled
     * fingerprint. Otherwise the alert is set to GONE (8), so it takes no space. 0 is VISIBLE.
     */
    private void showNoFingerprintAlertIfNecessary(View view) {
        boolean z;
        FingerprintCallback fingerprintCallback = this.fingerprintCallback;
        // hasEnrolledFingerprints is consulted only when hardware is detected, because &&
        // short-circuits.
        if (fingerprintCallback.fingerprintManager.isHardwareDetected() && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints()) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            TextView textView = (TextView) view.findViewById(R.id.noFingerprintAlertTextView);
            textView.setText(this.trHelper.translate(NO_FINGERPRINT_REGISTERED_TEXT));
            textView.setVisibility(0);
            return;
        }
        view.findViewById(R.id.noFingerprintAlertTextView).setVisibility(8);
    }

    /**
     * Returns the enclosing fragment. This is null when the dialog was not added as a child of
     * another fragment.
     */
    @Override
    public Fragment getParentView() {
        return getParentFragment();
    }

    /**
     * Restarts authentication on every resume, but only when a crypto object has been set and the
     * device has hardware and an enrolled fingerprint. Otherwise nothing starts and the dialog
     * just waits.
     */
    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        boolean z;
        super.onResume();
        if (this.cryptoObject != null) {
            FingerprintCallback fingerprintCallback = this.fingerprintCallback;
            FingerprintManager.CryptoObject cryptoObject = this.cryptoObject;
            if (fingerprintCallback.fingerprintManager.isHardwareDetected() && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints()) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                // Each run gets a fresh CancellationSignal and a cleared selfCancelled, so a later
                // hide cancels this run. authenticate is called with flags 0 and no handler.
                fingerprintCallback.cancellationSignal = new CancellationSignal();
                fingerprintCallback.selfCancelled = false;
                fingerprintCallback.fingerprintManager.authenticate(cryptoObject, fingerprintCallback.cancellationSignal, 0, fingerprintCallback, null);
                // The icon is reset, by literal drawable id, only when the callback was given an
                // icon view.
                if (fingerprintCallback.icon != null) {
                    fingerprintCallback.icon.setImageResource(2131231069);
                }
            }
        }
    }

    /**
     * Listener hook that hands the match to the presenter, so onCreate must have completed first.
     */
    @Override
    public void onAuthenticated() {
        this.userActionListener.authenticate();
    }

    /**
     * Only stores the object. It takes effect at the next onResume, so a call made while the
     * dialog is already resumed starts nothing by itself.
     */
    @Override
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    @Override
    public void onError() {
    }

    /**
     * Shows the dialog under a fixed tag, which a FragmentManager lookup can use to find it again.
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "fingerprint_dialog");
    }

    /**
     * Stops any running authentication, then dismisses the dialog.
     */
    @Override
    public void hide() {
        FingerprintCallback fingerprintCallback = this.fingerprintCallback;
        CancellationSignal cancellationSignal = fingerprintCallback.cancellationSignal;
        if (cancellationSignal != null) {
            // The flag is set before cancel, so code reacting to the cancel already sees it true.
            // Clearing the signal makes a second hide skip the cancel and only dismiss.
            fingerprintCallback.selfCancelled = true;
            cancellationSignal.cancel();
            fingerprintCallback.cancellationSignal = null;
        }
        dismiss();
    }

    // Rebuilds a string from offset chars, rotated left and optionally reversed.
    private static void decodeChars(boolean reverse, int length, int offset, char[] source, int rotation, Object[] out) {
        // DecoderState carries the loop index, the current char and the shift between the steps
        // below.
        DecoderState state = new DecoderState();
        char[] chars = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = source[state.index];
            // Each source char is raised by offset, then lowered by the low 32 bits of xorKey XOR
            // the long constant. The compound char assignment wraps modulo 65536.
            chars[state.index] = (char) (state.current + offset);
            chars[state.index] -= (int) (xorKey ^ 0x3a58282941d1e66fL);
            state.index++;
        }
        // Moves the first rotation chars to the end: length 5 with rotation 2 turns abcde into
        // cdeab. A rotation larger than length makes arraycopy throw IndexOutOfBoundsException. A
        // rotation of 0 or less leaves the order unchanged.
        if (rotation > 0) {
            state.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, chars, 0, length - state.shift);
        }
        // Reversal comes after rotation, so in the example cdeab becomes baedc.
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = chars[length - state.index - 1];
                state.index++;
            }
            chars = reversed;
        }
        // The result goes back through out[0] rather than a return value.
        out[0] = new String(chars);
    }

    /**
     * Produces lengthSeed + 4 bytes. The first byte is 119 - valueSeed. Each later byte is the
     * previous one minus the next sealedTable byte minus 14, reading the table from index 101 -
     * offsetSeed. Example: valueSeed 9 gives 110 first; if the byte read is 6, the next is 110 - 6
     * - 14 = 90. A length of 1 returns only the seed byte.
     */
    private static String decodeStringA(byte offsetSeed, short lengthSeed, byte valueSeed) {
        byte[] table = sealedTable;
        int current = 101 - offsetSeed;
        int length = lengthSeed + 4;
        int value = 119 - valueSeed;
        byte[] result = new byte[length];
        done: {
            int count;
            int index;
            if (table == null) {
                count = 0;
                index = current;
            } else {
                int start = 0;
                count = start + 1;
                result[start] = (byte) value;
                if (count == length) {
                    break done;
                }
                byte next = table[current];
                index = current;
                current = next;
            }
            while (true) {
                index++;
                int slot = count;
                value = value + -current - 14;
                count = slot + 1;
                result[slot] = (byte) value;
                if (count == length) {
                    break;
                }
                current = table[index];
            }
        }
        // new String(bytes, 0) gives each char a high byte of 0, so a negative byte becomes a char
        // from 128 to 255.
        return new String(result, 0);
    }

    /**
     * Produces lengthSeed * 58 + 5 bytes. It starts at 119 - valueSeed * 20 and subtracts each
     * encryptedStrings byte plus 6, reading from index 66 - offsetSeed * 62. Example: with all
     * three seeds 1, that is 63 bytes, starting at 99, with reads from index 4.
     */
    private static String decodeStringB(byte valueSeed, byte offsetSeed, short lengthSeed) {
        int value = 119 - valueSeed * 20;
        int position = 66 - offsetSeed * 62;
        int length = lengthSeed * 58 + 5;
        byte[] table = encryptedStrings;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            value = position + -last - 6;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // Each byte is stored before the end test, so the final byte needs no further table
            // read.
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            byte next = table[position];
            index++;
            position++;
            value = value + -next - 6;
        }
    }

    /**
     * Produces 23 - lengthSeed * 7 bytes: seed 0 gives 23, seed 2 gives 9, seed 3 gives 2. Any
     * seed above 3 gives a negative size, which new byte[] rejects. The first byte is valueSeed +
     * 97, and each later byte adds the next encodedBytes byte minus 4, reading from index
     * offsetSeed + 4.
     */
    private static void decodeBytes(int valueSeed, int offsetSeed, byte lengthSeed, Object[] out) {
        int length = 23 - lengthSeed * 7;
        int position = offsetSeed + 4;
        int value = valueSeed + 97;
        byte[] table = encodedBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            value = last + position - 4;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                // The result goes back through out[0], as in decodeChars.
                out[0] = new String(result, 0);
                return;
            }
            byte next = table[position];
            index++;
            position++;
            value = value + next - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so nothing is checked and the original
        // throwable is thrown as is. The declared RuntimeException return type lets callers write
        // throw sneakyThrow(t).
        throw (T) thrown;
    }
}
