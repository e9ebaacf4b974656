/*
 * Supplies a stored TrackSelector through ValueSupplier.get, but first runs a reflective check
 * whose outcome is cached in static fields of classes obtained from ClassResolver. get reads a
 * cached timestamp; while it is set and within its window, the cached result array is reused,
 * otherwise an application Context and an int computed from this object go to a verifier method,
 * and the new result and current time are stored back. The first int of two result entries is then
 * compared: a mismatch ends in a thrown exception, a match returns the selector. Class, method and
 * field names are rebuilt at run time by three byte-table decoders and one char decoder.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import o.DecodeState;
import support.ValueSupplier;

public final class ExoPlayerBuilderLambda0 implements ValueSupplier {
    /**
     * Byte table read only by decodeStringB; get also takes several decodeStringB seeds from it.
     */
    public static final byte[] decodeTableD = {};
    public static final int decodeSeedE = 22;
    /**
     * Byte table read only by decodeStringA, and indexed by get for the seeds of the two cache
     * field names.
     */
    public static final byte[] decodeTableA = new byte[0];
    public static final int decodeKeyB = 59;
    /**
     * Byte table read only by decodeName, and indexed by get for that decoder's seeds.
     */
    private static byte[] decodeTableC = new byte[0];
    /**
     * Masked with 0xbd in get to form the offset seed of the checksum class name.
     */
    public static final int decodeKeyA = 102;
    /**
     * Combined in decodeChars with a long constant by XOR; only the low 32 bits of that result are
     * used.
     */
    private static int decodeKeyC = 1104275161;
    /**
     * Returned unchanged by get on every path that does not throw.
     */
    public final TrackSelector selector;

    // Decodes the given chars (shift, optional rotation and reversal) into result[0].
    private static void decodeChars(boolean reverse, int length, int offset, char[] source, int rotation, Object[] result) {
        // Each output char is the source char plus offset minus the XOR-derived amount; the
        // compound assignment narrows back to char, so the value wraps modulo 65536. source must
        // hold at least length chars.
        DecodeState state = new DecodeState();
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = source[state.index];
            decoded[state.index] = (char) (offset + state.current);
            decoded[state.index] -= (int) (decodeKeyC ^ 0x3a58282941d1e66fL);
            state.index++;
        }
        // Rotation moves the first rotation chars to the end: for "abcde" with rotation 2, the
        // first copy places "ab" at positions 3 and 4, the second places "cde" at 0 to 2, giving
        // "cdeab". rotation must not exceed length.
        if (rotation > 0) {
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
        }
        // Reversal runs after rotation, so "cdeab" becomes "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = decoded[length - state.index - 1];
                state.index++;
            }
            decoded = reversed;
        }
        result[0] = new String(decoded);
    }

    // Decodes a string from decodeTableA.
    private static String decodeStringA(int lengthSeed, int offsetSeed, short valueSeed) {
        // Length is 31 - 27 * lengthSeed, so seed 0 gives 31 bytes and seed 1 gives 4; a seed of 2
        // gives a negative size and throws. The first byte is valueSeed * 49 + 65, and reading
        // starts at offsetSeed * 3 + 4.
        int value = valueSeed * 49 + 65;
        int length = 31 - lengthSeed * 27;
        byte[] table = decodeTableA;
        int current = offsetSeed * 3 + 4;
        byte[] out = new byte[length];
        int last = length - 1;
        decode: {
            int delta;
            int pos;
            int index;
            if (table == null) {
                delta = value;
                pos = 0;
                index = current;
            } else {
                pos = 0;
                // After the first byte, each byte is the previous byte minus the current table
                // entry plus 2, with the table index advancing one per byte; byte casts keep only
                // the low 8 bits.
                out[pos] = (byte) value;
                if (pos == last) {
                    break decode;
                }
                pos++;
                delta = table[current];
                index = current;
                current = value;
            }
            while (true) {
                index++;
                current = current + -delta + 2;
                out[pos] = (byte) current;
                if (pos == last) {
                    break;
                }
                pos++;
                delta = table[index];
            }
        }
        // The hibyte String constructor with 0 maps each byte to a char in the range 0 to 255.
        return new String(out, 0);
    }

    // Decodes a string from decodeTableD.
    private static String decodeStringB(byte valueSeed, byte offsetSeed, byte lengthSeed) {
        byte[] table = decodeTableD;
        // Length is 3 * lengthSeed + 28 and the first byte is 46 * valueSeed + 65; each later byte
        // is the previous one minus table[index] minus 4.
        int length = lengthSeed * 3 + 28;
        int index = offsetSeed + 4;
        int value = valueSeed * 46 + 65;
        byte[] out = new byte[length];
        int pos;
        if (table == null) {
            value = index + -value - 4;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            if (++pos == length) {
                return new String(out, 0);
            }
            // The index advances before the read, so the first table entry used is at offsetSeed +
            // 5.
            index++;
            value = value + -table[index] - 4;
        }
    }

    public ExoPlayerBuilderLambda0(TrackSelector trackSelector) {
        this.selector = trackSelector;
    }

    // Decodes a string from decodeTableC into result[0].
    private static void decodeName(short offsetSeed, byte lengthSeed, byte valueSeed, Object[] result) {
        // Length is 23 - 7 * lengthSeed and the first byte is valueSeed + 97; each later byte adds
        // table[index] - 4 to the previous one.
        int length = 23 - lengthSeed * 7;
        int value = valueSeed + 97;
        int index = offsetSeed + 4;
        byte[] table = decodeTableC;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            pos = 0;
            value = last + value - 4;
        } else {
            pos = 0;
        }
        while (true) {
            // The index advances before every write, so the first entry read is at offsetSeed + 5,
            // and the last one read is skipped once the final byte is written.
            index++;
            out[pos] = (byte) value;
            if (pos == last) {
                result[0] = new String(out, 0);
                return;
            }
            pos++;
            value = value + table[index] - 4;
        }
    }

    @Override
    public final Object get() {
        // Every throwable, checked ones included, passes through rethrowUnchecked, so reflective
        // failures leave get without being wrapped.
        try {
            Object[] checkResult;
            resolved: {
                refresh: {
                    // Reuse the cached result unless it is missing or expired.
                    try {
                        // The sign of elapsed CPU time, mapped to -1, 0 or 1, forms part of the
                        // first ClassResolver argument.
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // Reads the cached timestamp from a static long field; the same seed
                        // triple is used at the store below, so both touch one field.
                        long cachedTime = ((Class) ClassResolver.resolve((elapsedCpuTime < 0L ? -1
                                : elapsedCpuTime == 0L ? 0 : 1) + 30, (KeyEvent.getMaxKeyCode() >> 16) + 158,
                                (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 25431)))
                                .getField(decodeStringA((byte) decodeTableA[31], (byte) -decodeTableA[6], (byte) decodeTableA[31])).getLong(null);
                        // A timestamp of -1 marks an empty cache and forces the refresh path.
                        if (cachedTime == -1L) {
                            break refresh;
                        }
                        // The cache stays valid for 1985 units after the stored time: stored 1000
                        // with now 2500 gives expiry 2985, which is not less, so the cached array
                        // is reused; with now 3000 the refresh runs.
                        long expiry = cachedTime + 1985L;
                        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int timeClassLength = (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1)
                                + 22;
                        // Color.green(0) is 0, so the offset here is 281.
                        int timeClassOffset = 281 - Color.green(0);
                        char[] timeClassChars = {};
                        int timeClassRotation = ExpandableListView.getPackedPositionChild(0L) + 20;
                        Object[] timeClassName = new Object[1];
                        decodeChars(false, timeClassLength, timeClassOffset, timeClassChars, timeClassRotation, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        int timeMethodLength = 15 - Gravity.getAbsoluteGravity(0, 0);
                        int timeMethodOffset = Color.green(0) + 285;
                        char[] timeMethodChars = {};
                        int timeMethodRotation = (ViewConfiguration.getPressedStateDuration() >> 16) + 5;
                        Object[] timeMethodName = new Object[1];
                        decodeChars(true, timeMethodLength, timeMethodOffset, timeMethodChars, timeMethodRotation, timeMethodName);
                        // The decoded name is a static no-argument method whose Long result is the
                        // current time compared with the expiry.
                        if (expiry < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any failure in the freshness check becomes a RuntimeException without
                        // message or cause, so the original error is lost.
                        throw new RuntimeException();
                    }
                    Class cacheClass = (Class) ClassResolver.resolve(31
                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), -16777058 - Color.rgb(0, 0, 0),
                            (char) (android.os.Process.getGidForName("") + 25432));
                    byte[] table = decodeTableA;
                    // The field name seeds match the store of the new result below, so this reads
                    // the array the refresh path last wrote.
                    checkResult = (Object[]) cacheClass.getField(decodeStringA((byte) -table[6], (byte) table[31], (byte) -table[6])).get(null);
                    break resolved;
                }
                int contextClassLength = 25 - MotionEvent.axisFromString("");
                int contextClassOffset = TextUtils.indexOf("", '0') + 282;
                char[] contextClassChars = {};
                int contextClassRotation = 5 - (ViewConfiguration.getTouchSlop() >> 8);
                Object[] contextClassName = new Object[1];
                decodeChars(false, contextClassLength, contextClassOffset, contextClassChars, contextClassRotation, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int contextMethodLength = 18 - (ViewConfiguration.getPressedStateDuration() >> 16);
                int contextMethodOffset = TextUtils.lastIndexOf("", '0') + 289;
                char[] contextMethodChars = {};
                int contextMethodRotation = 10 - View.MeasureSpec.getMode(0);
                Object[] contextMethodName = new Object[1];
                decodeChars(false, contextMethodLength, contextMethodOffset, contextMethodChars, contextMethodRotation, contextMethodName);
                // The Context comes from invoking a decoded static no-argument method with no
                // arguments.
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context the check is skipped entirely and nothing is cached.
                if (context == null) {
                    return this.selector; // what ExoPlayer.Builder's private lambda$setTrackSelector$18 returns
                }
                int checksum;
                try {
                    // The checksum method takes one Object parameter and receives this supplier.
                    Object[] checksumArgs = {this};
                    byte classSeed = (byte) (decodeKeyA & 0xbd);
                    byte classLengthSeed = (byte) decodeTableC[7];
                    byte classValueSeed = (byte) decodeTableC[32];
                    Object[] checksumClassName = new Object[1];
                    decodeName(classSeed, classLengthSeed, classValueSeed, checksumClassName);
                    Class<?> checksumClass = Class.forName((String) checksumClassName[0]);
                    byte methodSeed = (byte) (decodeTableC[35] - 1);
                    byte methodLengthSeed = (byte) decodeTableC[7];
                    byte methodValueSeed = (byte) (decodeTableC[32] - 1);
                    Object[] checksumMethodName = new Object[1];
                    decodeName(methodSeed, methodLengthSeed, methodValueSeed, checksumMethodName);
                    checksum = (Integer) checksumClass.getMethod((String) checksumMethodName[0], Object.class).invoke(null, checksumArgs);
                } catch (Throwable e) {
                    // Method.invoke wraps the target's exception in an InvocationTargetException,
                    // so rethrowing the cause surfaces the method's own error; without a cause the
                    // caught throwable itself is rethrown.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Argument order context, checksum, 4 matches the parameter types built below:
                    // the decoded class, int and int.
                    Object[] verifyArgs = new Object[3];
                    verifyArgs[2] = 4;
                    verifyArgs[1] = checksum;
                    verifyArgs[0] = context;
                    Class<?> verifierClass = Class.forName(decodeStringB((byte) decodeTableD[25], (byte) decodeTableD[12], (byte) decodeTableD[11]));
                    byte seed = (byte) decodeTableD[11];
                    String verifyMethodName = decodeStringB(seed, (byte) (seed | 0x1a), (byte) decodeTableD[25]);
                    Class[] parameterTypes = new Class[3];
                    byte typeSeed = (byte) decodeTableC[9];
                    byte typeLengthSeed = (byte) decodeTableC[25];
                    Object[] typeName = new Object[1];
                    // The same byte serves as both the length seed and the value seed.
                    decodeName(typeSeed, typeLengthSeed, (byte) typeLengthSeed, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    checkResult = (Object[]) verifierClass.getMethod(verifyMethodName, parameterTypes).invoke(null, verifyArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class resultCacheClass = (Class) ClassResolver.resolve(View.combineMeasuredStates(0, 0)
                        + 31, 157 - TextUtils.indexOf("", '0', 0, 0),
                        (char) (25431 - View.MeasureSpec.makeMeasureSpec(0, 0)));
                byte[] resultTable = decodeTableA;
                // The result is stored before the timestamp, so a failure while reading the time
                // leaves the new result paired with the old timestamp.
                resultCacheClass.getField(decodeStringA((byte) -resultTable[6], (byte) resultTable[31], (byte) -resultTable[6])).set(null, checkResult);
                long now;
                try {
                    int timeClassLength = Color.alpha(0) + 22;
                    int timeClassOffset = 281 - TextUtils.indexOf("", "", 0, 0);
                    char[] timeClassChars = {};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int timeClassRotation = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 18;
                    Object[] timeClassName = new Object[1];
                    decodeChars(false, timeClassLength, timeClassOffset, timeClassChars, timeClassRotation, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    int timeMethodLength = 15 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int timeMethodOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 285;
                    char[] timeMethodChars = {};
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int timeMethodRotation = 6 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    Object[] timeMethodName = new Object[1];
                    decodeChars(true, timeMethodLength, timeMethodOffset, timeMethodChars, timeMethodRotation, timeMethodName);
                    // Same decoded time method as the freshness check, read here to stamp the new
                    // cache entry.
                    now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long valueOf = now;
                Class timeCacheClass = (Class) ClassResolver.resolve((KeyEvent.getMaxKeyCode() >> 16)
                        + 31, ImageFormat.getBitsPerPixel(0) + 159,
                        (char) (25431 - (ViewConfiguration.getDoubleTapTimeout() >> 16)));
                byte[] timeTable = decodeTableA;
                // Stores the boxed time into the field read at the start of the freshness check.
                timeCacheClass.getField(decodeStringA((byte) timeTable[31], (byte) -timeTable[6], (byte) timeTable[31])).set(null, valueOf);
            }
            // Entries 0 and 1 must be int arrays with at least one element; otherwise the cast or
            // index throws and leaves through the outer catch.
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            if (actual != expected) {
                List list = new ArrayList<>();
                Object first;
                try {
                    // Wrapping the array in a one-element Object[] makes invoke pass it as the
                    // single Object[] parameter instead of spreading it.
                    Object[] invokeArgs = {checkResult};
                    first = ((Class) ClassResolver.resolve((ViewConfiguration.getWindowTouchSlop()
                            >> 8) + 33, (android.os.Process.myPid() >> 22) + 1692,
                            (char) (10652 - Drawable.resolveOpacity(0, 0)))).getMethod("write", Object[].class)
                            .invoke(null, invokeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(first);
                Object second;
                try {
                    // The second static method receives the same result array in the same wrapped
                    // form.
                    Object[] invokeArgs = {checkResult};
                    second = ((Class) ClassResolver.resolve(33
                            - ExpandableListView.getPackedPositionType(0L), 1691 - android.os.Process.getGidForName(""),
                            (char) (TextUtils.getOffsetAfter("", 0) + 10652)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, invokeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                // The index below always evaluates to -1, so this throws.
                int[] trap = new int[actual];
                // actual * (actual - 1) is a product of consecutive integers and therefore even,
                // even after overflow, so the index is 0 - 1; a negative actual already throws
                // when the array is allocated.
                int lastIndex = actual - 1;
                trap[lastIndex] = 1;
                Toast.makeText(null, trap[actual * lastIndex % 2 - 1], 1).show();
            }
            // Reached on a matching check or a reused cache entry whose values match.
            return this.selector; // what ExoPlayer.Builder's private lambda$setTrackSelector$18 returns
        } catch (Throwable thrown) {
            // The throw keyword satisfies the compiler; rethrowUnchecked itself always throws
            // first.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and any throwable, checked or not, is
        // rethrown as is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
