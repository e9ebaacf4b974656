/*
 * Provides the shared base for document-sharing dialog fragments: it holds a sharing configuration
 * and a listener, saves the configuration into the instance-state bundle, restores it or a default
 * when the fragment is recreated, and passes dismissal on to the listener. Before the platform
 * onCreate runs, onCreate performs five reflective checks in a fixed order. Each check reuses a
 * result kept in a static field while its stored timestamp is fresh; otherwise it recomputes the
 * result and stores both result and time. It then compares two int slots and, when they differ,
 * runs a statement that always throws. The private decode helpers build every reflected name at
 * runtime from the static tables, and any failure leaves onCreate through rethrow without being
 * wrapped.
 */
package com.pspdfkit.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import o.DecodeState;
import o.IntegrityViolation;

public abstract class BaseDocumentSharingDialog extends AppCompatDialogFragment {

    /**
     * Key for the configuration in the saved-state bundle; onSaveInstanceState writes under it and
     * onRestoreState reads under it, so both must keep using this one constant.
     */
    private static final String BUNDLE_DIALOG_CONFIGURATION = "BUNDLE_DIALOG_CONFIGURATION";

    /**
     * Delta table read by decodeStringB; onCreate also takes the start, seed and length arguments
     * for decodeStringB calls from one of its entries.
     */
    public static final byte[] emptyPayloadBytes = {};
    public static final int payloadLength;
    /**
     * Delta table read by decodeStringA; onCreate derives many decodeStringA arguments from its
     * entries, so changing one entry changes every name built from it.
     */
    public static final byte[] payloadBytes;
    /**
     * onCreate passes payloadOffset >>> 2 as a decodeStringA seed; with 151 that shift gives 37.
     */
    public static final int payloadOffset;
    /**
     * Delta table read by decodeStringE; onCreate also takes decodeStringE seeds, starts and
     * lengths from its entries.
     */
    private static byte[] encodedBytes;
    /**
     * Masked with 0x18 in onCreate to form a decodeStringE seed: 239 is binary 11101111, so 239 &
     * 0x18 is 8.
     */
    public static final int encodedMask;
    /**
     * Selects the byte-index branch of decodeChars; it is set true in the static initializer and
     * not reassigned in the code shown, so that branch is the one taken and callers can pass null
     * for the char and int index arrays.
     */
    private static boolean useByteSource;
    /**
     * Char table that decodeChars XORs into a fresh copy before picking entries; the stored array
     * itself is left as it is.
     */
    private static char[] encodedChars;
    /**
     * Second branch switch of decodeChars, consulted only when useByteSource is false.
     */
    private static boolean useCharSource;
    /**
     * Mixed with the long constant in decodeChars; the low 32 bits of that XOR are subtracted from
     * every picked char.
     */
    private static int xorKey;

    /**
     * Receives onDismiss when the dialog closes; it may stay null, in which case dismissal is not
     * reported. Package-private access lets classes in the same package assign it directly.
     */
    DocumentSharingDialog.SharingDialogListener listener;
    /**
     * Saved to the bundle in onSaveInstanceState and replaced in onRestoreState; it stays null
     * until it is restored or assigned by code in the same package.
     */
    DocumentSharingDialogConfiguration configuration;

    static {
        // A static initializer finishes before any static method of the class runs, so every table
        // and switch below is fixed before a decode helper can read it.
        payloadLength = 44;
        payloadBytes = new byte[]{};
        payloadOffset = 151;
        encodedBytes = new byte[]{};
        encodedMask = 239;
        useByteSource = true;
        encodedChars = new char[]{};
        useCharSource = true;
        xorKey = -2145708541;
    }

    /**
     * The five checks run before super.onCreate, so a failing check stops creation before any
     * fragment state is restored. Each check follows the same pattern: test the cached timestamp,
     * reuse or recompute the result, store the result and then the time, and compare. The whole
     * body sits inside one try, so any throwable, checked or not, leaves through rethrow.
     */
    @Override
    public void onCreate(Bundle bundle) {
        try {
            // The class and method names of the time source are decoded once here and reused by
            // every freshness test and every timestamp store below; decodeChars writes each name
            // into the one-element out array.
            int timeClassOffset = 126 - MotionEvent.axisFromString("");
            byte[] timeClassIndices = {};
            Object[] timeClassOut = new Object[1];
            decodeChars(null, timeClassOffset, timeClassIndices, null, timeClassOut);
            String timeClassName = (String) timeClassOut[0];
            int timeMethodOffset = TextUtils.indexOf("", "", 0, 0) + 127;
            byte[] timeMethodIndices = {};
            Object[] timeMethodOut = new Object[1];
            decodeChars(null, timeMethodOffset, timeMethodIndices, null, timeMethodOut);
            String timeMethodName = (String) timeMethodOut[0];
            // Start argument of the first check's timestamp field name. It is reused later as the
            // start of other decoded names, so it is assigned at the top of the cached-path try,
            // before any break can leave that block.
            byte firstFieldStart;
            Object[] firstResult;
            // Breaking out of firstCached falls through to the recompute code below it, while
            // reaching break firstLoad skips that code and keeps the cached result.
            firstLoad: {
                firstCached: {
                    try {
                        // Reads the first check's stored timestamp from a static long field on the
                        // resolved holder class; -1 means nothing has been cached yet.
                        Class holder = (Class) ClassResolver.resolve(2
                                - android.os.Process.getGidForName(""),
                                117 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                (char) (53254 - TextUtils.getOffsetBefore("", 0)));
                        firstFieldStart = (byte) 92;
                        long timestamp = holder.getField(decodeStringA(firstFieldStart, (byte) payloadBytes[19], (byte) payloadBytes[13])).getLong(null);
                        if (timestamp == -1L) {
                            break firstCached;
                        }
                        // The cached result counts as stale when stored time plus 1976 is below
                        // the current time. For example, stored 10000 and now 11000 give 11976 <
                        // 11000, which is false, so the cache is reused; now 12000 gives true and
                        // forces a recompute.
                        if (timestamp + 1976L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break firstCached;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // The cache is fresh, so the result array is read from another static field of
                    // the same holder family, and break firstLoad skips the recompute.
                    int classIndex = TextUtils.getCapsMode("", 0, 0) + 3;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    firstResult = (Object[]) ((Class) ClassResolver.resolve(classIndex,
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 116,
                            (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 53253)))
                            .getField(decodeStringA((byte) (payloadBytes[2] - 1), (byte) 24, (byte) (payloadOffset >>> 2))).get(null);
                    break firstLoad;
                }
                // Recompute path: an instance of a resolved class is created through its
                // no-argument constructor.
                Object instance;
                try {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    instance = ((Class) ClassResolver.resolve((complexToFraction > 0.0F ? 1
                            : complexToFraction == 0.0F ? 0 : -1) + 34,
                            189 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            (char) (59957 - ExpandableListView.getPackedPositionChild(0L))))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflective invoke and newInstance wrap a thrown exception in
                    // InvocationTargetException, so the cause is rethrown to bring out the
                    // original error; a throwable with no cause is rethrown as it is. The later
                    // catch blocks of this method follow the same rule.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int instanceValue;
                try {
                    // The new instance is the only argument to a static method; its Integer result
                    // becomes the expected value of the first check.
                    Object[] arguments = {instance};
                    Class holder = (Class) ClassResolver.resolve(3
                            - (ViewConfiguration.getScrollBarSize() >> 8), 116 - ImageFormat.getBitsPerPixel(0),
                            (char) (TextUtils.indexOf("", '0') + 53255));
                    byte nameLength = (byte) -payloadBytes[14];
                    instanceValue = (Integer) holder.getMethod(decodeStringA((byte) 96, nameLength, (byte) (nameLength << 1)),
                            (Class) ClassResolver.resolve(8
                            - (byte) KeyEvent.getModifierMetaStateMask(), android.os.Process.getGidForName("") + 121,
                            (char) (TextUtils.getTrimmedLength("") + 38748))).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Result layout shared by every check: slot 0 holds the actual value and slot 1
                // the expected value, each in an int[1]. Here the actual value is 0, so the first
                // check passes only when the reflected method returned 0.
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = instanceValue;
                ((Class) ClassResolver.resolve(3 - Gravity.getAbsoluteGravity(0, 0),
                        View.MeasureSpec.getSize(0) + 117, (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 53254)))
                        .getField(decodeStringA((byte) (payloadBytes[2] - 1), (byte) 24, (byte) (payloadOffset >>> 2))).set(null, firstResult);
                // The result field was written first and the current time is stored after it, so a
                // fresh timestamp is recorded only once its result is in place, and calls inside
                // the window take the cached path.
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class holder = (Class) ClassResolver.resolve(2
                        - ExpandableListView.getPackedPositionChild(0L), 117 - (KeyEvent.getMaxKeyCode() >> 16),
                        (char) (53254 - (ViewConfiguration.getLongPressTimeout() >> 16)));
                byte[] table = payloadBytes;
                holder.getField(decodeStringA(firstFieldStart, (byte) table[19], (byte) table[13])).set(null, timestamp);
            }
            // The comparison runs whether the result came from the cache or was just computed.
            int firstExpected = ((int[]) firstResult[1])[0];
            int firstActual = ((int[]) firstResult[0])[0];
            // On mismatch, an IntegrityViolation is built from both values and 4096 and then
            // discarded, and the statements after it always throw.
            if (firstActual != firstExpected) {
                new IntegrityViolation(firstActual, firstExpected, 4096);
                // A negative firstActual makes this allocation throw NegativeArraySizeException.
                // For firstActual 0, crash[-1] throws. For a positive value, the index firstActual
                // * lastIndex % 2 - 1 is used: two consecutive ints multiply to an even number,
                // and an overflowing product keeps its low bit, so the remainder is 0 and the
                // index is -1. For 5, that is 5 * 4 % 2 - 1 = -1, which throws
                // ArrayIndexOutOfBoundsException.
                int[] crash = new int[firstActual];
                int lastIndex = firstActual - 1;
                crash[lastIndex] = 1;
                // makeText with a null context is never reached, because evaluating the array
                // index throws first.
                Toast.makeText(null, crash[firstActual * lastIndex % 2 - 1], 1).show();
            }
            // Declared outside secondCheck because the fifth check reuses it to build its result
            // field name.
            byte secondFieldStart;
            // Labelled so that a missing context can skip the whole second check, including its
            // comparison and cache writes.
            secondCheck: {
                Object[] secondResult;
                secondLoad: {
                    secondCached: {
                        try {
                            Class holder = (Class) ClassResolver.resolve(28
                                    - ImageFormat.getBitsPerPixel(0), Color.red(0) + 129,
                                    (char) (3276 - ExpandableListView.getPackedPositionType(0L)));
                            // Start of the second check's timestamp field name, which is read from
                            // a different holder family than the first check uses.
                            secondFieldStart = (byte) 43;
                            long timestamp = holder.getField(decodeStringA(secondFieldStart, (byte) payloadBytes[13], (byte) -payloadBytes[38])).getLong(null);
                            if (timestamp == -1L) {
                                break secondCached;
                            }
                            // Freshness window of 1862 for the second check, tested the same way
                            // as the first check's 1976.
                            if (timestamp + 1862L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break secondCached;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classIndex = TextUtils.indexOf("", '0', 0) + 30;
                        int classOffset = (byte) KeyEvent.getModifierMetaStateMask() + 130;
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class holder = (Class) ClassResolver.resolve(classIndex, classOffset,
                                (char) (3277 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                        byte[] table = payloadBytes;
                        // The cached result field name is built with firstFieldStart and the same
                        // table entries as the first check's timestamp name, but it is read from
                        // this check's holder class.
                        secondResult = (Object[]) holder.getField(decodeStringA(firstFieldStart, (byte) table[19], (byte) table[13])).get(null);
                        break secondLoad;
                    }
                    // The class and static method that supply a Context are decoded and invoked
                    // reflectively with no arguments.
                    int contextClassOffset = View.combineMeasuredStates(0, 0) + 127;
                    byte[] contextClassIndices = {};
                    Object[] contextClassOut = new Object[1];
                    decodeChars(null, contextClassOffset, contextClassIndices, null, contextClassOut);
                    Class<?> contextSource = Class.forName((String) contextClassOut[0]);
                    int contextMethodOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 128;
                    byte[] contextMethodIndices = {};
                    Object[] contextMethodOut = new Object[1];
                    decodeChars(null, contextMethodOffset, contextMethodIndices, null, contextMethodOut);
                    Context context = (Context) contextSource.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    // A null from the reflected method skips getApplicationContext. A null from
                    // either step breaks out of secondCheck, so no result is computed, stored or
                    // compared.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break secondCheck;
                    }
                    int instanceValue;
                    try {
                        // The expected value comes from a static method taking Object, invoked
                        // with this dialog. Checks two to five decode this class and method name
                        // from the same encodedBytes entries.
                        Object[] arguments = {this};
                        byte seed = (byte) -encodedBytes[32];
                        byte start = (byte) encodedBytes[25];
                        byte length = (byte) encodedBytes[2];
                        Object[] classOut = new Object[1];
                        decodeStringE(seed, start, length, classOut);
                        Class<?> valueSource = Class.forName((String) classOut[0]);
                        // methodSeed is 8, because 239 & 0x18 is 8.
                        byte methodSeed = (byte) (encodedMask & 0x18);
                        byte methodStart = (byte) -encodedBytes[31];
                        byte methodLength = (byte) encodedBytes[2];
                        Object[] methodOut = new Object[1];
                        decodeStringE(methodSeed, methodStart, methodLength, methodOut);
                        instanceValue = ((Integer) valueSource.getMethod((String) methodOut[0], Object.class).invoke(null, arguments)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The result array comes from a static method taking (Context, int), called
                    // with the application context and the value derived from this dialog.
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = instanceValue;
                        arguments[0] = context;
                        float maxVolume = AudioTrack.getMaxVolume();
                        secondResult = (Object[]) ((Class) ClassResolver.resolve((maxVolume > 0.0F ? 1
                                : maxVolume == 0.0F ? 0 : -1) + 28,
                                129 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                (char) (Gravity.getAbsoluteGravity(0, 0) + 3276)))
                                .getMethod(decodeStringA(firstFieldStart, (byte) payloadBytes[19], (byte) payloadBytes[13]), Context.class, int.class)
                                .invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The result is stored on a resolved holder before the timestamp, under the
                    // same name the cached path reads.
                    int resultClassIndex = 29 - KeyEvent.normalizeMetaState(0);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class resultHolder = (Class) ClassResolver.resolve(resultClassIndex,
                            129 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                            (char) (3277 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)));
                    byte[] table = payloadBytes;
                    resultHolder.getField(decodeStringA(firstFieldStart, (byte) table[19], (byte) table[13])).set(null, secondResult);
                    // The current time goes into the second check's timestamp field, which opens a
                    // new 1862 window.
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timestampHolder = (Class) ClassResolver.resolve(29 - View.MeasureSpec.getSize(0),
                            129 - TextUtils.getOffsetAfter("", 0),
                            (char) (3276 - (ViewConfiguration.getKeyRepeatDelay() >> 16)));
                    byte[] keyTable = payloadBytes;
                    timestampHolder.getField(decodeStringA(secondFieldStart, (byte) keyTable[13], (byte) -keyTable[38])).set(null, timestamp);
                }
                int secondExpected = ((int[]) secondResult[1])[0];
                int secondActual = ((int[]) secondResult[0])[0];
                // On mismatch, secondActual - 1 times secondActual is even, so the remainder is 0
                // and the division throws ArithmeticException before makeText runs; for 7, 6 * 7 %
                // 2 is 0. The IntegrityViolation is built with 512 and discarded.
                if (secondActual != secondExpected) {
                    new IntegrityViolation(secondActual, secondExpected, 512);
                    Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), 0).show();
                }
            }
            // Declared outside thirdCheck because the fifth check builds its own timestamp field
            // name from it.
            byte thirdFieldStart;
            thirdCheck: {
                Object[] thirdResult;
                thirdLoad: {
                    thirdCached: {
                        try {
                            Class holder = (Class) ClassResolver.resolve(29
                                    - Color.argb(0, 0, 0, 0), 129 - (android.os.Process.myTid() >> 22),
                                    (char) (3276 - Color.green(0)));
                            // Start 96 with length -payloadBytes[14] and seed length << 1 repeats
                            // the arguments of the first check's method-name decode, so this
                            // timestamp field has the same name as that method.
                            thirdFieldStart = (byte) 96;
                            byte nameLength = (byte) -payloadBytes[14];
                            long timestamp = holder.getField(decodeStringA(thirdFieldStart, nameLength, (byte) (nameLength << 1))).getLong(null);
                            if (timestamp == -1L) {
                                break thirdCached;
                            }
                            // Freshness window of 1872 for the third check.
                            if (timestamp + 1872L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break thirdCached;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Fresh cache: the stored result array is read and break thirdLoad skips
                        // the recompute.
                        thirdResult = (Object[]) ((Class) ClassResolver.resolve(28
                                - ExpandableListView.getPackedPositionChild(0L),
                                129 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) (3275 - TextUtils.lastIndexOf("", '0'))))
                                .getField(decodeStringA((byte) (payloadBytes[2] - 1), (byte) 24, (byte) (payloadOffset >>> 2))).get(null);
                        break thirdLoad;
                    }
                    // Same context lookup as the second check; a null context skips the third
                    // check entirely.
                    int contextClassOffset = 126 - (byte) KeyEvent.getModifierMetaStateMask();
                    byte[] contextClassIndices = {};
                    Object[] contextClassOut = new Object[1];
                    decodeChars(null, contextClassOffset, contextClassIndices, null, contextClassOut);
                    Class<?> contextSource = Class.forName((String) contextClassOut[0]);
                    int contextMethodOffset = View.getDefaultSize(0, 0) + 127;
                    byte[] contextMethodIndices = {};
                    Object[] contextMethodOut = new Object[1];
                    decodeChars(null, contextMethodOffset, contextMethodIndices, null, contextMethodOut);
                    Context context = (Context) contextSource.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int instanceValue;
                    try {
                        // Same derivation of the int value from this dialog as in the second
                        // check.
                        Object[] arguments = {this};
                        byte seed = (byte) -encodedBytes[32];
                        byte start = (byte) encodedBytes[25];
                        byte length = (byte) encodedBytes[2];
                        Object[] classOut = new Object[1];
                        decodeStringE(seed, start, length, classOut);
                        Class<?> valueSource = Class.forName((String) classOut[0]);
                        byte methodSeed = (byte) (encodedMask & 0x18);
                        byte methodStart = (byte) -encodedBytes[31];
                        byte methodLength = (byte) encodedBytes[2];
                        Object[] methodOut = new Object[1];
                        decodeStringE(methodSeed, methodStart, methodLength, methodOut);
                        instanceValue = ((Integer) valueSource.getMethod((String) methodOut[0], Object.class).invoke(null, arguments)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    byte resultNameLength;
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = instanceValue;
                        arguments[0] = context;
                        // Color.rgb(0, 0, 0) returns 0xFF000000, which is -16777216, so -16777087
                        // minus it gives 129, the same offset the other holders of this check use.
                        Class resultSource = (Class) ClassResolver.resolve(28
                                - TextUtils.lastIndexOf("", '0', 0), -16777087 - Color.rgb(0, 0, 0),
                                (char) (Color.blue(0) + 3276));
                        byte resultNameStart = (byte) (payloadBytes[2] - 1);
                        // Kept in resultNameLength because the store below reuses 24 to rebuild
                        // the same field name.
                        resultNameLength = (byte) 24;
                        thirdResult = (Object[]) resultSource.getMethod(decodeStringA(resultNameStart, resultNameLength, (byte) (payloadOffset >>> 2)), Context.class, int.class)
                                .invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // -16777187 minus -16777216 gives 29, the index used by the other holders of
                    // this check.
                    int resultClassIndex = -16777187 - Color.rgb(0, 0, 0);
                    int resultClassOffset = 129 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    ((Class) ClassResolver.resolve(resultClassIndex, resultClassOffset,
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 3275)))
                            .getField(decodeStringA((byte) (payloadBytes[2] - 1), resultNameLength, (byte) (payloadOffset >>> 2))).set(null, thirdResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    // The thread CPU time is compared against -1 rather than 0, so any
                    // non-negative reading adds 1 to 30.
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class timestampHolder = (Class) ClassResolver.resolve(30
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            ExpandableListView.getPackedPositionType(0L) + 129,
                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 3277));
                    byte timestampNameLength = (byte) -payloadBytes[14];
                    timestampHolder.getField(decodeStringA(thirdFieldStart, timestampNameLength, (byte) (timestampNameLength << 1))).set(null, timestamp);
                }
                int thirdExpected = ((int[]) thirdResult[1])[0];
                int thirdActual = ((int[]) thirdResult[0])[0];
                // Same always-throwing division as the second check, with 4 passed to the
                // discarded IntegrityViolation.
                if (thirdActual != thirdExpected) {
                    new IntegrityViolation(thirdActual, thirdExpected, 4);
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }
            // The fourth check needs no context and always runs; its result array also carries a
            // String in slot 2.
            Object[] fourthResult;
            fourthLoad: {
                byte fourthFieldStart;
                fourthCached: {
                    try {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // Each signed expression reduces a platform reading to -1, 0 or 1 before
                        // adding it to the base index, offset or char.
                        Class holder = (Class) ClassResolver.resolve((elapsedRealtimeNanos < 0L
                                ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 28,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 129,
                                (char) (3277 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)));
                        fourthFieldStart = (byte) 73;
                        long timestamp = holder.getField(decodeStringA(fourthFieldStart, (byte) -payloadBytes[37], (byte) (payloadBytes[2] - 1))).getLong(null);
                        if (timestamp == -1L) {
                            break fourthCached;
                        }
                        // Freshness window of 2010 for the fourth check.
                        if (timestamp + 2010L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break fourthCached;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int classIndex = 28 - android.os.Process.getGidForName("");
                    int classOffset = 129 - (ViewConfiguration.getTapTimeout() >> 16);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class holder = (Class) ClassResolver.resolve(classIndex, classOffset,
                            (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 3275));
                    // resultNameStart & 0x29 keeps only bits that 41 has set, so the length lies
                    // between 0 and 41 for any byte, negative ones included, and decodeStringA
                    // then builds 4 to 45 bytes.
                    byte resultNameStart = (byte) payloadBytes[48];
                    byte resultNameLength = (byte) (resultNameStart & 0x29);
                    fourthResult = (Object[]) holder.getField(decodeStringA(resultNameStart, resultNameLength, (byte) (resultNameLength + 1))).get(null);
                    break fourthLoad;
                }
                int instanceValue;
                try {
                    // Same derivation of the int value from this dialog as in the earlier checks.
                    Object[] arguments = {this};
                    byte seed = (byte) -encodedBytes[32];
                    byte start = (byte) encodedBytes[25];
                    byte length = (byte) encodedBytes[2];
                    Object[] classOut = new Object[1];
                    decodeStringE(seed, start, length, classOut);
                    Class<?> valueSource = Class.forName((String) classOut[0]);
                    byte methodSeed = (byte) (encodedMask & 0x18);
                    byte methodStart = (byte) -encodedBytes[31];
                    byte methodLength = (byte) encodedBytes[2];
                    Object[] methodOut = new Object[1];
                    decodeStringE(methodSeed, methodStart, methodLength, methodOut);
                    instanceValue = ((Integer) valueSource.getMethod((String) methodOut[0], Object.class).invoke(null, arguments)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Unlike checks two, three and five, the result method takes only the int
                    // value, with no Context.
                    Object[] arguments = {instanceValue};
                    fourthResult = (Object[]) ((Class) ClassResolver.resolve(29
                            - View.resolveSize(0, 0), Color.alpha(0) + 129,
                            (char) (3276 - KeyEvent.normalizeMetaState(0))))
                            .getMethod(decodeStringA((byte) (payloadBytes[2] - 1), (byte) 24, (byte) (payloadOffset >>> 2)), int.class)
                            .invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The result field name is rebuilt from table entry 48 exactly as on the cached
                // path, so both paths address the same field.
                Class resultHolder = (Class) ClassResolver.resolve(29 - TextUtils.getTrimmedLength(""),
                        129 - Color.blue(0), (char) (3276 - TextUtils.indexOf("", "", 0)));
                byte resultNameStart = (byte) payloadBytes[48];
                byte resultNameLength = (byte) (resultNameStart & 0x29);
                resultHolder.getField(decodeStringA(resultNameStart, resultNameLength, (byte) (resultNameLength + 1))).set(null, fourthResult);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                int classIndex = 29 - Color.blue(0);
                int classOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 130;
                long uptimeMillis = SystemClock.uptimeMillis();
                // The timestamp is stored last, opening a new 2010 window.
                Class timestampHolder = (Class) ClassResolver.resolve(classIndex, classOffset,
                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 3275));
                byte[] table = payloadBytes;
                timestampHolder.getField(decodeStringA(fourthFieldStart, (byte) -table[37], (byte) (table[2] - 1))).set(null, timestamp);
            }
            int fourthExpected = ((int[]) fourthResult[1])[0];
            int fourthActual = ((int[]) fourthResult[0])[0];
            if (fourthActual != fourthExpected) {
                // On mismatch, slot 2 is cast to String and added to a list that is then
                // discarded; a non-String in that slot throws ClassCastException here.
                new ArrayList<>().add((String) fourthResult[2]);
                // Same always-throwing array pattern as the first check: a negative size, index -1
                // on an empty array, or index -1 after a valid write.
                int[] crash = new int[fourthActual];
                int lastIndex = fourthActual - 1;
                crash[lastIndex] = 1;
                Toast.makeText(null, crash[fourthActual * lastIndex % 2 - 1], 1).show();
            }
            // Labelled so that a null context skips the fifth check. Its timestamp field name uses
            // thirdFieldStart and its result field name uses secondFieldStart, which is why those
            // two starts are declared outside their own checks.
            fifthCheck: {
                Object[] fifthResult;
                fifthLoad: {
                    fifthCached: {
                        try {
                            // The holder indices here sit in a family around 32 and 157, distinct
                            // from those of the earlier checks.
                            Class holder = (Class) ClassResolver.resolve(MotionEvent.axisFromString("")
                                    + 32, 157 - TextUtils.indexOf("", '0'),
                                    (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 25431));
                            byte nameLength = (byte) -payloadBytes[14];
                            long timestamp = holder.getField(decodeStringA(thirdFieldStart, nameLength, (byte) (nameLength << 1))).getLong(null);
                            if (timestamp == -1L) {
                                break fifthCached;
                            }
                            // Freshness window of 1879 for the fifth check.
                            if (timestamp + 1879L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break fifthCached;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Shifting a value below 65536 right by 16 gives 0, so for such tap
                        // timeouts the index is 31.
                        int classIndex = 31 - (ViewConfiguration.getTapTimeout() >> 16);
                        int classOffset = 158 - Color.red(0);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class holder = (Class) ClassResolver.resolve(classIndex, classOffset,
                                (char) (25432
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)));
                        byte[] table = payloadBytes;
                        fifthResult = (Object[]) holder.getField(decodeStringA(secondFieldStart, (byte) table[13], (byte) -table[38])).get(null);
                        break fifthLoad;
                    }
                    int contextClassOffset = (KeyEvent.getMaxKeyCode() >> 16) + 127;
                    byte[] contextClassIndices = {};
                    Object[] contextClassOut = new Object[1];
                    decodeChars(null, contextClassOffset, contextClassIndices, null, contextClassOut);
                    Class<?> contextSource = Class.forName((String) contextClassOut[0]);
                    int contextMethodOffset = TextUtils.lastIndexOf("", '0', 0) + 128;
                    byte[] contextMethodIndices = {};
                    Object[] contextMethodOut = new Object[1];
                    decodeChars(null, contextMethodOffset, contextMethodIndices, null, contextMethodOut);
                    // Same reflective context lookup as the second and third checks.
                    Context context = (Context) contextSource.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    int instanceValue;
                    try {
                        Object[] arguments = {this};
                        byte seed = (byte) -encodedBytes[32];
                        byte start = (byte) encodedBytes[25];
                        byte length = (byte) encodedBytes[2];
                        Object[] classOut = new Object[1];
                        decodeStringE(seed, start, length, classOut);
                        Class<?> valueSource = Class.forName((String) classOut[0]);
                        byte methodSeed = (byte) (encodedMask & 0x18);
                        byte methodStart = (byte) -encodedBytes[31];
                        byte methodLength = (byte) encodedBytes[2];
                        Object[] methodOut = new Object[1];
                        decodeStringE(methodSeed, methodStart, methodLength, methodOut);
                        instanceValue = ((Integer) valueSource.getMethod((String) methodOut[0], Object.class).invoke(null, arguments)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Builds a three-argument call of context, derived value and the constant 4.
                    // decodeStringB supplies the class and method names, decodeStringE supplies
                    // the first parameter type, and the other two parameters are int.
                    try {
                        Object[] arguments = new Object[3];
                        arguments[2] = 4;
                        arguments[1] = instanceValue;
                        arguments[0] = context;
                        // classStart is the negated table entry; the class decode uses classStart
                        // - 1 as its seed, and the method decode takes its start from the entry
                        // plus 1.
                        byte classStart = (byte) -emptyPayloadBytes[27];
                        Class<?> targetClass = Class.forName(decodeStringB(classStart, (byte) (classStart - 1), (byte) -emptyPayloadBytes[27]));
                        byte methodStart = (byte) (emptyPayloadBytes[27] + 1);
                        byte methodSeed = (byte) -emptyPayloadBytes[27];
                        String methodName = decodeStringB(methodStart, methodSeed, (byte) (methodSeed - 1));
                        Class[] parameterTypes = new Class[3];
                        byte typeSeed = (byte) encodedBytes[25];
                        byte typeLength = (byte) encodedBytes[25];
                        Object[] typeOut = new Object[1];
                        // The type name's start is its seed with the bits of 0x25 set, and its
                        // length equals its seed.
                        decodeStringE(typeSeed, (byte) (typeSeed | 0x25), typeLength, typeOut);
                        parameterTypes[0] = Class.forName((String) typeOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthResult = (Object[]) targetClass.getMethod(methodName, parameterTypes).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Color.rgb(0, 0, 0) is -16777216, so the index is 16777247 - 16777216 = 31.
                    int resultClassIndex = Color.rgb(0, 0, 0) + 16777247;
                    float minVolume = AudioTrack.getMinVolume();
                    Class resultHolder = (Class) ClassResolver.resolve(resultClassIndex,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 158,
                            (char) (25431 - (ViewConfiguration.getDoubleTapTimeout() >> 16)));
                    byte[] table = payloadBytes;
                    resultHolder.getField(decodeStringA(secondFieldStart, (byte) table[13], (byte) -table[38])).set(null, fifthResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    // '0' has no mirrored counterpart, so getMirror returns it unchanged; 48 - 17
                    // gives 31, matching the other holders of this check.
                    int classIndex = AndroidCharacter.getMirror('0') - 17;
                    int classOffset = 158 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class timestampHolder = (Class) ClassResolver.resolve(classIndex, classOffset,
                            (char) (25432 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                    byte nameLength = (byte) -payloadBytes[14];
                    timestampHolder.getField(decodeStringA(thirdFieldStart, nameLength, (byte) (nameLength << 1))).set(null, timestamp);
                }
                int fifthExpected = ((int[]) fifthResult[1])[0];
                int fifthActual = ((int[]) fifthResult[0])[0];
                if (fifthActual != fifthExpected) {
                    // On mismatch, the result array is passed to two static methods on resolved
                    // classes and their returns are collected. Unboxing the null Integer then
                    // throws NullPointerException, so makeText is never reached.
                    List entries = new ArrayList<>();
                    Object firstEntry;
                    try {
                        Object[] arguments = {fifthResult};
                        firstEntry = ((Class) ClassResolver.resolve((ViewConfiguration.getMaximumFlingVelocity()
                                >> 16) + 33, 1692 - View.MeasureSpec.getSize(0),
                                (char) (10651 - ImageFormat.getBitsPerPixel(0)))).getMethod("write", Object[].class)
                                .invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    entries.add(firstEntry);
                    Object secondEntry;
                    try {
                        Object[] arguments = {fifthResult};
                        secondEntry = ((Class) ClassResolver.resolve(32
                                - TextUtils.lastIndexOf("", '0', 0), (android.os.Process.myTid() >> 22) + 1692,
                                (char) (Color.blue(0) + 10652))).getMethod("IconCompatParcelizer", Object[].class)
                                .invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    entries.add(secondEntry);
                    Toast.makeText(null, fifthActual + ((Integer) null).intValue(), 1).show();
                }
            }
            // The platform onCreate runs only after every check has passed or been skipped. State
            // is restored only when a saved bundle exists, so a first creation keeps whatever
            // configuration was assigned before.
            super.onCreate(bundle);
            if (bundle != null) {
                onRestoreState(bundle);
            }
        } catch (Throwable th) {
            // rethrow lets a checked throwable pass through the signature of onCreate unchanged.
            throw rethrow(th);
        }
    }

    private void onRestoreState(Bundle bundle) {
        // The key is absent, or null was stored, when configuration was null at save time.
        DocumentSharingDialogConfiguration parcelable = bundle.getParcelable(BUNDLE_DIALOG_CONFIGURATION);
        if (parcelable == null) {
            // Fallback: a Builder bound to getContext() supplies default values, and its fields
            // are copied one by one into create.
            DocumentSharingDialogConfiguration.Builder builder = new DocumentSharingDialogConfiguration.Builder(getContext());
            parcelable =
                DocumentSharingDialogConfiguration.create(builder.dialogTitle,
                    builder.positiveButtonText, builder.currentPage,
                    builder.documentPages, builder.initialDocumentName, builder.initialPagesSpinnerAllSelected,
                    builder.savingFlow);
        }
        // Overwrites configuration in both cases, so after a restore it holds either the saved
        // instance or a freshly built default.
        configuration = parcelable;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The platform dismissal runs before the listener is told.
        super.onDismiss(dialogInterface);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // A null configuration is stored as null, and onRestoreState then falls back to a default
        // built from a Builder.
        bundle.putParcelable(BUNDLE_DIALOG_CONFIGURATION, configuration);
    }

    public DocumentSharingDialogConfiguration getConfiguration() {
        // Returns the field itself, which is null until it is restored or assigned.
        return configuration;
    }

    public DocumentSharingDialog.SharingDialogListener getListener() {
        // Returns the field itself, which may be null.
        return listener;
    }

    // Decodes a string from the char table, picking entries through the given index array.
    private static void decodeChars(char[] charIndices, int offset, byte[] byteIndices, int[] intIndices, Object[] out) {
        // The result goes into out[0] instead of being returned; callers pass a one-element array
        // and cast what it holds.
        DecodeState state = new DecodeState();
        // Each entry of a copy is XORed with the long constant and truncated to its low 16 bits by
        // the char cast; a null table stays null.
        char[] table = encodedChars;
        if (table != null) {
            int length = table.length;
            char[] decoded = new char[length];
            for (int i = 0; i < length; i++) {
                decoded[i] = (char) (int) (table[i] ^ 0x19dd7742801b1687L);
            }
            table = decoded;
        }
        // The key is the low 32 bits of the long constant XOR xorKey; the char cast on each result
        // keeps 16 bits of the difference.
        int key = (int) (0x19dd7742801b1687L ^ xorKey);
        // The byte indices are read in reverse, with the offset added. For indices {3, 7} and
        // offset 10, result[0] is table[17] - key and result[1] is table[13] - key.
        if (useByteSource) {
            state.length = byteIndices.length;
            char[] result = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                result[state.index] = (char) (table[byteIndices[state.length - 1
                        - state.index] + offset] - key);
                state.index++;
            }
            out[0] = new String(result);
            return;
        }
        // The char and int branches subtract the offset from each index instead of adding it.
        if (useCharSource) {
            state.length = charIndices.length;
            char[] result = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                result[state.index] = (char) (table[charIndices[state.length - 1
                        - state.index] - offset] - key);
                state.index++;
            }
            out[0] = new String(result);
            return;
        }
        state.length = intIndices.length;
        char[] result = new char[state.length];
        state.index = 0;
        while (state.index < state.length) {
            result[state.index] = (char) (table[intIndices[state.length - 1
                    - state.index] - offset] - key);
            state.index++;
        }
        out[0] = new String(result);
    }

    // Decodes a field or method name from the payload table.
    private static String decodeStringA(byte start, int length, byte seed) {
        // Builds length + 4 bytes. The first is 119 - seed, and each next one is the previous
        // value minus the table entry at the advancing position minus 14, keeping the low 8 bits.
        // Position is incremented before each read, so the first delta comes from start + 5;
        // length 2 gives 6 bytes using entries start + 5 through start + 9.
        byte[] table = payloadBytes;
        int size = length + 4;
        int value = 119 - seed;
        int position = start + 4;
        byte[] result = new byte[size];
        int last = size - 1;
        int index;
        if (table == null) {
            index = 0;
            value = value + -position - 14;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                // The String(byte[], int) constructor makes each char (hibyte << 8) | (b & 0xff);
                // with hibyte 0, every char lies between 0 and 255.
                return new String(result, 0);
            }
            byte delta = table[position];
            index = next;
            value = value + -delta - 14;
        }
    }

    // Decodes a class or method name from the second payload table.
    private static String decodeStringB(short start, byte seed, int length) {
        // The first delta is read at 72 - start * 68, the size is length * 41 + 28 and the first
        // value is 107 - seed * 25. Start 1, seed 2 and length 0 give position 4, 28 bytes and a
        // first value of 57.
        byte[] table = emptyPayloadBytes;
        int position = 72 - start * 68;
        int size = length * 41 + 28;
        int value = 107 - seed * 25;
        byte[] result = new byte[size];
        int last = size - 1;
        int index;
        if (table == null) {
            value = position++ + value - 5;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                return new String(result, 0);
            }
            byte delta = table[position];
            position++;
            // Unlike decodeStringA, each delta is added, and 5 is subtracted per step.
            value = value + delta - 5;
            index = next;
        }
    }

    // Decodes a name from the encoded byte table into out[0].
    private static void decodeStringE(short seed, byte start, short length, Object[] out) {
        // The size is 23 - length * 7, so length 0 gives 23 bytes and length 3 gives 2. Length 4
        // gives -5, and the allocation throws NegativeArraySizeException.
        int position = 40 - start;
        int value = seed + 97;
        int size = 23 - length * 7;
        byte[] table = encodedBytes;
        byte[] result = new byte[size];
        int index;
        if (table == null) {
            value = position - size - 4;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            result[index] = (byte) value;
            position++;
            // The loop stops when the next index reaches size; position is incremented before each
            // read, so the first delta comes from 41 - start.
            if (next == size) {
                out[0] = new String(result, 0);
                return;
            }
            // Each step subtracts the table entry and 4, and the byte cast on the next store keeps
            // the low 8 bits.
            value = value - table[position] - 4;
            index = next;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged, checked ones included,
        // while T is inferred as RuntimeException at the call site. The method never returns, so
        // the throw at the call site exists only to satisfy the compiler.
        throw (T) thrown;
    }
}
