/*
 * Holds one Disposable in an atomic reference, but runs a reflective state check before dispose
 * actually disposes it. The check reuses state cached in a static field of a class resolved
 * through ClassResolver, or, when the stamp field is -1 or stale, loads fresh state from a static
 * loader given the application context and a seed, then stores the state and a new stamp. It then
 * compares one int from each of the first two state arrays; on a mismatch it calls two static
 * reporting methods before continuing. Class, method and field names come from the private
 * decoders reading the static tables, and every Throwable leaves dispose unwrapped through
 * rethrow.
 */
package io.reactivex.internal.disposables;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import o.CipherState;
import o.ClassResolver;
import io.reactivex.disposables.Disposable;

/**
 * Holds a single resource in an atomic reference.
 */
public final class SequentialDisposable extends AtomicReference<Disposable> implements Disposable {

    private static final long serialVersionUID = -754898800686245608L;
    public static final byte[] chunkTableD = {};
    public static final int chunkTableDSeed;
    public static final byte[] chunkTableA;
    public static final int chunkTableASeed;
    private static byte[] chunkTableR;
    public static final int chunkTableRSeed;
    /**
     * Before use, each entry is XORed with a 64-bit constant and truncated to int, so only the
     * unmasked copy serves as round keys in decodeChunks_String.
     */
    private static int[] intTable;

    static {
        chunkTableDSeed = 206;
        chunkTableA = new byte[]{};
        chunkTableASeed = 181;
        chunkTableR = new byte[]{};
        chunkTableRSeed = 116;
        intTable = new int[]{};
    }

    /**
     * Constructs an empty SequentialDisposable.
     */
    public SequentialDisposable() {
    }

    /**
     * Constructs a SequentialDisposable with the initial resource.
     * @param initialDisposable the initial resource, may be null
     */
    public SequentialDisposable(Disposable initialDisposable) {
        // lazySet is an ordered store, cheaper than set; a null argument leaves the holder empty,
        // the same as the no-argument constructor.
        lazySet(initialDisposable);
    }

    /**
     * Either path yields the state array before the comparison; the resource is disposed through
     * DisposableHelper at the end, or early when no application context exists.
     */
    @Override
    public final void dispose() {
        try {
            // Breaking reloadState jumps to the fresh-load code, while breaking stateReady jumps
            // past it to the comparison, so state is assigned on exactly one path.
            Object[] state;
            stateReady: {
                reloadState: {
                    // Reuses the stored state unless it is missing or its timestamp is too old.
                    try {
                        // The index, key and char handed to ClassResolver are computed from
                        // Android runtime values, so which holder class is resolved depends on
                        // those values at call time.
                        int holderIndex = 31 - (android.os.Process.myTid() >> 22);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long checkedAt = ((Class) ClassResolver.resolveClass(holderIndex,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 157,
                                (char) (25431 - (ViewConfiguration.getFadingEdgeLength() >> 16))))
                                .getField(decodeBytesC((byte) chunkTableA[31], (byte) -chunkTableA[6], (byte) chunkTableA[31])).getLong(null);
                        // A stamp of -1 sends control straight to the reload path without
                        // consulting the clock.
                        if (checkedAt == -1L) {
                            break reloadState;
                        }
                        // The clock class and method names are decoded from chunk arrays into
                        // one-element out arrays; the length argument sets how many decoded chars
                        // form the name.
                        int timeClassLength = TextUtils.indexOf("", "") + 22;
                        int[] timeClassChunks = {};
                        Object[] timeClassName = new Object[1];
                        decodeChunks_String(timeClassLength, timeClassChunks, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        int timeMethodLength = KeyEvent.getDeadChar(0, 0) + 15;
                        int[] timeMethodChunks = {};
                        Object[] timeMethodName = new Object[1];
                        decodeChunks_String(timeMethodLength, timeMethodChunks, timeMethodName);
                        // State counts as stale once the clock exceeds the stamp by more than
                        // 2034: with a stamp of 1000, a clock of 3034 reuses it and 3035 reloads.
                        if (checkedAt + 2034L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break reloadState;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the staleness check is replaced by a
                        // RuntimeException that carries no message or cause.
                        throw new RuntimeException();
                    }
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    // The holder class is resolved from runtime-derived arguments, as above, and
                    // its field is read statically with get(null) and cast to Object[].
                    Class holderClass = (Class) ClassResolver.resolveClass((packedPositionForChild < 0L ? -1
                            : packedPositionForChild == 0L ? 0 : 1) + 32,
                            158 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 25431));
                    byte[] table = chunkTableA;
                    // The state field and the stamp field are both named through decodeBytesC from
                    // table entries 6 and 31, which differ only in order and sign between the two.
                    state = (Object[]) holderClass.getField(decodeBytesC((byte) -table[6], (byte) table[31], (byte) -table[6])).get(null);
                    break stateReady;
                }
                // Loads a fresh state through the application context and stores it with the current time.
                int appClassLength = 26 - View.getDefaultSize(0, 0);
                int[] appClassChunks = {};
                Object[] appClassName = new Object[1];
                decodeChunks_String(appClassLength, appClassChunks, appClassName);
                Class<?> appClass = Class.forName((String) appClassName[0]);
                int appMethodLength = 18 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                int[] appMethodChunks = {};
                Object[] appMethodName = new Object[1];
                decodeChunks_String(appMethodLength, appMethodChunks, appMethodName);
                // The accessor is invoked as a static no-argument method, and a non-null result is
                // replaced by its application context.
                Context context = (Context) appClass.getMethod((String) appMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context no state can be loaded, so the resource is disposed at once and
                // the check is skipped.
                if (context == null) {
                    DisposableHelper.dispose(this);
                    return;
                }
                int seed;
                try {
                    // The seed comes from a static method that takes this disposable as its one
                    // Object argument and returns an Integer, unboxed into seed.
                    Object[] seedArgs = {this};
                    byte seedClassOffset = (byte) chunkTableR[25];
                    byte seedClassLength = (byte) chunkTableR[9];
                    byte seedClassStart = (byte) -chunkTableR[32];
                    Object[] seedClassName = new Object[1];
                    decodeName(seedClassOffset, seedClassLength, seedClassStart, seedClassName);
                    Class<?> seedClass = Class.forName((String) seedClassName[0]);
                    byte seedMethodOffset = (byte) -chunkTableR[31];
                    byte seedMethodLength = (byte) chunkTableR[9];
                    byte seedMethodStart = (byte) (chunkTableR[30] + 1);
                    Object[] seedMethodName = new Object[1];
                    decodeName(seedMethodOffset, seedMethodLength, seedMethodStart, seedMethodName);
                    seed = (Integer) seedClass.getMethod((String) seedMethodName[0], Object.class).invoke(null, seedArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The loader is invoked statically as (context, seed, 4), matching the
                    // parameter types built below, whose first type name is decoded with offset
                    // key 37.
                    Object[] loadArgs = new Object[3];
                    loadArgs[2] = 4;
                    loadArgs[1] = seed;
                    loadArgs[0] = context;
                    byte loaderClassKey = (byte) chunkTableD[50];
                    // Table entries 50 and 91 swap roles between the class name and the method
                    // name, so one pair of entries serves both.
                    Class<?> loaderClass = Class.forName(decodeBytesF(loaderClassKey, (byte) loaderClassKey, (byte) chunkTableD[91]));
                    byte loaderMethodKey = (byte) chunkTableD[91];
                    String loaderMethod = decodeBytesF(loaderMethodKey, (byte) loaderMethodKey, (byte) chunkTableD[50]);
                    Class[] parameterTypes = new Class[3];
                    byte contextTypeKey = (byte) chunkTableR[25];
                    Object[] contextTypeName = new Object[1];
                    decodeName((short) 37, contextTypeKey, (byte) contextTypeKey, contextTypeName);
                    parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, loadArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class stateHolderClass = (Class) ClassResolver.resolveClass((ViewConfiguration.getScrollDefaultDelay()
                        >> 16) + 31, TextUtils.lastIndexOf("", '0') + 159,
                        (char) (25430 - android.os.Process.getGidForName("")));
                byte[] table = chunkTableA;
                // The state is stored before the stamp, so within one call sequence a fresh stamp
                // is never written ahead of the state it belongs to.
                stateHolderClass.getField(decodeBytesC((byte) -table[6], (byte) table[31], (byte) -table[6])).set(null, state);
                long now;
                try {
                    int timeClassLength = 22 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    int[] timeClassChunks = {};
                    Object[] timeClassName = new Object[1];
                    decodeChunks_String(timeClassLength, timeClassChunks, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int timeMethodLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 14;
                    int[] timeMethodChunks = {};
                    Object[] timeMethodName = new Object[1];
                    decodeChunks_String(timeMethodLength, timeMethodChunks, timeMethodName);
                    now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The clock value is boxed because Field.set takes an Object, which is unboxed
                // into the long stamp field.
                Long checkedAt = now;
                int stampHolderIndex = View.resolveSize(0, 0) + 31;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Class stampHolderClass = (Class) ClassResolver.resolveClass(stampHolderIndex,
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 157,
                        (char) (25431 - Color.blue(0)));
                byte[] stampTable = chunkTableA;
                stampHolderClass.getField(decodeBytesC((byte) stampTable[31], (byte) -stampTable[6], (byte) stampTable[31])).set(null, checkedAt);
            }
            // Only the first element of each of state[0] and state[1] is compared; when they
            // match, the reporting branch is skipped and the resource is disposed.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                List reports = new ArrayList<>();
                Object firstReport;
                try {
                    // Each reporting method receives the whole state array as its single Object[]
                    // argument, and both results are collected in reports.
                    Object[] reportArgs = {state};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    firstReport = ((Class) ClassResolver.resolveClass(32
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            1693 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 10651)))
                            .getMethod("write", Object[].class).invoke(null, reportArgs);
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
                    Object[] reportArgs = {state};
                    int reporterIndex = ImageFormat.getBitsPerPixel(0) + 34;
                    int reporterKey = 1692 - TextUtils.indexOf("", "", 0, 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    secondReport = ((Class) ClassResolver.resolveClass(reporterIndex, reporterKey,
                            (char) (10653 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(secondReport);
                int[] values = new int[actual];
                int lastIndex = actual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
            }
            // Reached after either state path, and after the mismatch branch when it returns
            // normally.
            DisposableHelper.dispose(this);
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables from the reflective calls leave a method that
            // declares none, without wrapping them.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final boolean isDisposed() {
        // Only checks the held reference through DisposableHelper and never runs the state check
        // that dispose runs.
        return DisposableHelper.isDisposed(get());
    }

    /**
     * Decodes a name from int chunks: each pair of ints becomes four 16-bit chars, runs through 16
     * Feistel-style rounds of CipherState.roundFunction keyed from intTable, and is written back,
     * giving two chars per int; length trims the result, and a length above twice chunks.length
     * throws StringIndexOutOfBoundsException.
     */
    private static void decodeChunks_String(int length, int[] chunks, Object[] out) {
        CipherState cipher = new CipherState();
        char[] block = new char[4];
        char[] decoded = new char[chunks.length << 1];
        int[] keys = SequentialDisposable.intTable;
        // The long XOR keeps only the low 32 bits after the cast; the unmasked values go into a
        // new array, leaving intTable itself masked.
        if (keys != null) {
            int keyCount = keys.length;
            int[] unmasked = new int[keyCount];
            for (int k = 0; k < keyCount; k++) {
                unmasked[k] = (int) (keys[k] ^ 0xa23011fd49e9abc5L);
            }
            keys = unmasked;
        }
        // transformKeys is handed this clone, never intTable, and the same clone is passed before
        // and after every block.
        int[] roundKeys = (int[]) keys.clone();
        cipher.index = 0;
        // Two ints are consumed per step, so chunks needs an even length, or the second read runs
        // past the end.
        while (cipher.index < chunks.length) {
            block[0] = (char) (chunks[cipher.index] >> 16);
            block[1] = (char) chunks[cipher.index];
            block[2] = (char) (chunks[cipher.index + 1] >> 16);
            block[3] = (char) chunks[cipher.index + 1];
            cipher.left = (block[0] << 16) + block[1];
            cipher.right = (block[2] << 16) + block[3];
            CipherState.transformKeys(roundKeys);
            for (int round = 0; round < 16; round++) {
                cipher.left ^= roundKeys[round];
                cipher.right = CipherState.roundFunction(cipher.left)
                        ^ cipher.right;
                int swap = cipher.left;
                cipher.left = cipher.right;
                cipher.right = swap;
            }
            // Undoes the last swap of the round loop and whitens with keys 16 and 17, so roundKeys
            // needs at least 18 entries.
            int swap = cipher.left;
            cipher.left = cipher.right;
            cipher.right = swap;
            cipher.right ^= roundKeys[16];
            cipher.left ^= roundKeys[17];
            int leftCopy = cipher.left;
            int rightCopy = cipher.right;
            block[0] = (char) (cipher.left >>> 16);
            block[1] = (char) cipher.left;
            block[2] = (char) (cipher.right >>> 16);
            block[3] = (char) cipher.right;
            CipherState.transformKeys(roundKeys);
            decoded[cipher.index << 1] = block[0];
            decoded[(cipher.index << 1) + 1] = block[1];
            decoded[(cipher.index << 1) + 2] = block[2];
            decoded[(cipher.index << 1) + 3] = block[3];
            cipher.index += 2;
        }
        out[0] = new String(decoded, 0, length);
    }

    /**
     * Builds a string from chunkTableA: length is 31 - 27*lengthKey and the first byte 114 -
     * 49*valueKey; each next byte is the previous one minus the next table byte plus 2. For
     * example lengthKey 1 gives length 4, and valueKey 1 gives a first byte of 65.
     */
    private static String decodeBytesC(short lengthKey, int valueKey, int offsetKey) {
        int value = 114 - valueKey * 49;
        byte[] table = chunkTableA;
        int length = 31 - lengthKey * 27;
        int offset = 6 - offsetKey * 3;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            pos = 0;
            value = last + -value + 2;
        } else {
            pos = 0;
        }
        while (true) {
            // The offset advances before any read, so the first table byte read sits at 7 -
            // 3*offsetKey.
            offset++;
            out[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                // The hibyte String constructor with 0 maps each byte to the char sharing its low
                // 8 bits.
                return new String(out, 0);
            }
            byte delta = table[offset];
            pos = next;
            value = value + -delta + 2;
        }
    }

    /**
     * Same scheme over chunkTableD: length 71 - 40*lengthKey, first byte 34*valueKey + 65, reads
     * from 74 - 70*offsetKey onward, stepping by minus the table byte plus 3; lengthKey 1 with
     * valueKey 0 gives 31 bytes starting at 65.
     */
    private static String decodeBytesF(int offsetKey, short valueKey, int lengthKey) {
        int value = valueKey * 34 + 65;
        int length = 71 - lengthKey * 40;
        int offset = 74 - offsetKey * 70;
        byte[] table = chunkTableD;
        byte[] out = new byte[length];
        int pos;
        if (table == null) {
            offset++;
            value = length + -value + 3;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            if (++pos == length) {
                return new String(out, 0);
            }
            byte delta = table[offset];
            offset++;
            value = value + -delta + 3;
        }
    }

    /**
     * Same scheme over chunkTableR: length 23 - 7*lengthKey, first byte valueKey + 97, reads from
     * 41 - offsetKey onward, stepping by minus the table byte minus 4, with the result passed back
     * in out[0]; offsetKey 37 starts reading at index 4.
     */
    private static void decodeName(short offsetKey, short lengthKey, short valueKey, Object[] out) {
        int value = valueKey + 97;
        int length = 23 - lengthKey * 7;
        byte[] table = SequentialDisposable.chunkTableR;
        int offset = 41 - offsetKey;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            int shifted = value - offset;
            offset++;
            pos = 0;
            value = shifted - 4;
        } else {
            pos = 0;
        }
        while (true) {
            decoded[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            byte delta = table[offset];
            offset++;
            pos = next;
            value = value - delta - 4;
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown unchanged even when checked;
     * the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
