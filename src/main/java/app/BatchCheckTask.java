/*
 * Runnable that gets a shared two-slot state array and compares the first int of each slot before
 * letting the batch proceed. The array comes from a cache unless the cache is empty or too old, in
 * which case it is rebuilt through reflective calls. Class, field and method names are built at
 * run time by three byte-table decoders and a char-unpacking decoder. Cache classes are looked up
 * through ClassResolver with arguments derived from platform constants. The array and its
 * timestamp sit in static fields, so every instance shares them. Any throwable leaves run
 * unchecked through sneakyThrow, and both normal returns call batch.proceed().
 */
package app;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import o.CipherState;
import o.ClassResolver;
import o.DecodeState;

public final class BatchCheckTask implements Runnable {
    /**
     * Delta table consumed by decodeLabel; its entries also seed the decodeLabel calls in run.
     */
    public static final byte[] tableD = new byte[]{};
    public static final int keyA = 223;
    /**
     * Delta table consumed by decodeName; entries 6 and 31 seed the cache field lookups in run.
     */
    public static final byte[] tableA = new byte[]{};
    public static final int keyB = 215;
    /**
     * Delta table consumed by decodeValue; several entries seed the decodeValue calls in run.
     */
    private static byte[] tableB = new byte[]{};
    public static final int keyC = 133;
    /**
     * Base value XORed with a fixed constant to form both the unpacking key and the per-position
     * mask multiplier in decode.
     */
    private static long key = -4151700728553228817L;
    /**
     * Receives proceed() when the check finishes or when no context is available.
     */
    private Batch batch;

    // Unpacks the encoded characters and strips the four-character prefix used as the mask.
    private static void decode(int offset, char[] encoded, Object[] out) {
        DecodeState state = new DecodeState();
        char[] chars = CipherState.unpack(key ^ 0xf62aabf5b2bd89e4L, encoded, offset);
        state.position = 4;
        while (state.position < chars.length) {
            // shift counts positions after the prefix, so the first decoded character gets a
            // multiplier of zero.
            state.shift = state.position - 4;
            // Each character is XORed with one of the four prefix characters, chosen cyclically by
            // position, and with shift times the key; the char cast keeps only the low 16 bits.
            chars[state.position] = (char) (int) (chars[state.position]
                    ^ chars[state.position % 4]
                    ^ state.shift * (key ^ 0xf62aabf5b2bd89e4L));
            state.position++;
        }
        out[0] = new String(chars, 4, chars.length - 4);
    }

    /**
     * Builds a string of 31 - s2*27 bytes. The first byte is b*49+65, and each next byte adds the
     * next tableA entry plus 2. Reading starts at index 7 - s*3 because index is bumped before
     * use; for example, s = 0 and s2 = 0 give 31 bytes read from tableA[7] onward.
     */
    private static String decodeName(short s, byte b, short s2) {
        int index = 6 - s * 3;
        int length = 31 - s2 * 27;
        byte[] table = tableA;
        int value = b * 49 + 65;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = last + value + 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            result[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                // The String(byte[], int hibyte) constructor with 0 maps each byte to a char in
                // 0-255.
                return new String(result, 0);
            }
            value = value + table[index] + 2;
            pos = next;
        }
    }

    /**
     * Same scheme as decodeName, but each step subtracts the tableD entry and 5. The length is
     * b2*41+28, the first byte is b*25+82, and tableD is read from index s+5 onward.
     */
    private static String decodeLabel(byte b, short s, byte b2) {
        int index = s + 4;
        byte[] table = tableD;
        int value = b * 25 + 82;
        int length = b2 * 41 + 28;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = last + -value - 5;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            index++;
            if (pos == last) {
                return new String(result, 0);
            }
            pos++;
            value = value + -table[index] - 5;
        }
    }

    public BatchCheckTask(Batch batch) {
        this.batch = batch;
    }

    /**
     * Writes to out[0] a string of lengthSeed*7+16 bytes. It starts at 106-valueSeed, and each
     * next byte adds tableB[index] minus 4, with index starting at 41-indexSeed.
     */
    private static void decodeValue(int lengthSeed, int valueSeed, byte indexSeed, Object[] out) {
        int index = 41 - indexSeed;
        int value = 106 - valueSeed;
        byte[] table = tableB;
        int length = lengthSeed * 7 + 16;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = index++ + value - 4;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value = value + delta - 4;
            pos = next;
        }
    }

    @Override
    public final void run() {
        // The labelled blocks pick where state comes from: break resolved skips the rebuild, while
        // break refresh jumps to the rebuild at the end of the resolved block.
        try {
            Object[] state;
            resolved: {
                // Reuses the cached state unless it is missing or stale.
                refresh: {
                    try {
                        // These platform-derived expressions feed ClassResolver and decide which
                        // class is returned; keep them as written.
                        int resolverIndex = (ViewConfiguration.getJumpTapTimeout() >> 16) + 31;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float minVolume = AudioTrack.getMinVolume();
                        Class cacheClass = (Class) ClassResolver.resolve(resolverIndex,
                                159 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 25431));
                        byte seed = (byte) tableA[31];
                        byte seedCopy = (byte) seed;
                        // The stored timestamp is a static long field on the resolved class.
                        long cachedAt = cacheClass.getField(decodeName(seed, seedCopy, (byte) seedCopy)).getLong(null);
                        // A stored value of -1 sends control straight to the rebuild.
                        if (cachedAt == -1L) {
                            break refresh;
                        }
                        int classOffset = TextUtils.indexOf("", "", 0, 0) + 1;
                        char[] encodedClass = {};
                        Object[] className = new Object[1];
                        decode(classOffset, encodedClass, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        int methodOffset = TextUtils.indexOf("", "") + 1;
                        char[] encodedMethod = {};
                        Object[] methodName = new Object[1];
                        decode(methodOffset, encodedMethod, methodName);
                        // Rebuilds when the reflected method's current value exceeds the stored
                        // timestamp by more than 2035.
                        if (cachedAt + 2035L < ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in the freshness check becomes a RuntimeException
                        // that carries no cause.
                        throw new RuntimeException();
                    }
                    Class cacheClass = (Class) ClassResolver.resolve(Drawable.resolveOpacity(0, 0)
                            + 31, 158 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            (char) (25431 - ExpandableListView.getPackedPositionType(0L)));
                    byte seed = (byte) tableA[6];
                    byte seedCopy = (byte) seed;
                    // The cache is usable here, so state is read from a static Object[] field and
                    // the rebuild is skipped.
                    state = (Object[]) cacheClass.getField(decodeName(seed, seedCopy, (byte) seedCopy)).get(null);
                    break resolved;
                }
                int classOffset = -android.os.Process.getGidForName("");
                char[] encodedClass = {};
                Object[] className = new Object[1];
                decode(classOffset, encodedClass, className);
                Class<?> contextSource = Class.forName((String) className[0]);
                int methodOffset = -ImageFormat.getBitsPerPixel(0);
                char[] encodedMethod = {};
                Object[] methodName = new Object[1];
                decode(methodOffset, encodedMethod, methodName);
                // The context comes from a reflected static no-argument method; if it or its
                // application context is null, the task just lets the batch proceed.
                Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    batch.proceed();
                    return;
                }
                int token;
                try {
                    // The task itself is the single argument to a reflected static method whose
                    // Integer result becomes token.
                    Object[] tokenArgs = {this};
                    byte classSeed = (byte) tableB[25];
                    byte classSeedCopy = (byte) classSeed;
                    Object[] tokenClassName = new Object[1];
                    decodeValue(classSeed, classSeedCopy, (byte) classSeedCopy, tokenClassName);
                    Class<?> tokenClass = Class.forName((String) tokenClassName[0]);
                    byte lengthSeed = (byte) tableB[25];
                    byte valueSeed = (byte) tableB[7];
                    byte indexSeed = (byte) tableB[31];
                    Object[] tokenMethodName = new Object[1];
                    decodeValue(lengthSeed, valueSeed, indexSeed, tokenMethodName);
                    token = (Integer) tokenClass.getMethod((String) tokenMethodName[0], Object.class).invoke(null, tokenArgs);
                } catch (Throwable e) {
                    // Rethrows the wrapped cause when there is one, so the reflected method's own
                    // exception propagates; sneakyThrow later rethrows it unchecked.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The argument order is context, token, then 4, matching parameterTypes below:
                    // a class resolved by name, then two ints.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = token;
                    args[0] = context;
                    byte labelSeed = (byte) tableD[27];
                    Class<?> targetClass = Class.forName(decodeLabel(labelSeed, (byte) -labelSeed, (byte) tableD[27]));
                    byte nameSeed = (byte) (tableD[27] - 1);
                    String name = decodeLabel(nameSeed, (byte) (nameSeed | 0x43), (byte) (tableD[27] - 1));
                    Class[] parameterTypes = new Class[3];
                    byte typeSeed = (byte) tableB[7];
                    byte typeValueSeed = (byte) tableB[32];
                    Object[] typeName = new Object[1];
                    decodeValue(typeSeed, typeValueSeed, (byte) 37, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The result is the new two-slot state array, which is compared after the
                    // labelled block.
                    state = (Object[]) targetClass.getMethod(name, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int resolverIndex = 31 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                int resolverOffset = 158 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                float complexToFloat = TypedValue.complexToFloat(0);
                Class cacheClass = (Class) ClassResolver.resolve(resolverIndex, resolverOffset,
                        (char) (25431 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)));
                byte seed = (byte) tableA[6];
                byte seedCopy = (byte) seed;
                // Stores the new state in the same static field that the cached path reads, so
                // later runs can reuse it.
                cacheClass.getField(decodeName(seed, seedCopy, (byte) seedCopy)).set(null, state);
                long stamp;
                try {
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int stampClassOffset = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                    char[] encodedStampClass = {};
                    Object[] stampClassName = new Object[1];
                    decode(stampClassOffset, encodedStampClass, stampClassName);
                    Class<?> stampClass = Class.forName((String) stampClassName[0]);
                    int stampMethodOffset = View.resolveSizeAndState(0, 0, 0) + 1;
                    char[] encodedStampMethod = {};
                    Object[] stampMethodName = new Object[1];
                    decode(stampMethodOffset, encodedStampMethod, stampMethodName);
                    // The new timestamp is the Long result of another reflected static method;
                    // failures become a bare RuntimeException.
                    stamp = ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedStamp = stamp;
                Class stampHolder = (Class) ClassResolver.resolve((ViewConfiguration.getMaximumDrawingCacheSize()
                        >> 24) + 31, KeyEvent.normalizeMetaState(0) + 158,
                        (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 25431));
                byte stampSeed = (byte) tableA[31];
                byte stampSeedCopy = (byte) stampSeed;
                // Saves the timestamp where the freshness check reads it, so later runs skip the
                // rebuild until it goes stale.
                stampHolder.getField(decodeName(stampSeed, stampSeedCopy, (byte) stampSeedCopy)).set(null, boxedStamp);
            }
            // Both slots of state are int arrays, and only their first elements are compared.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                // When the two values differ, two reflected static methods each receive the state
                // array, and their results are added to a list.
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {state};
                    first = ((Class) ClassResolver.resolve(33 - View.resolveSize(0, 0),
                            TextUtils.indexOf("", '0') + 1693, (char) (10652 - (android.os.Process.myTid() >> 22))))
                            .getMethod("write", Object[].class).invoke(null, args);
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
                    Object[] args = {state};
                    second = ((Class) ClassResolver.resolve(33
                            - (ViewConfiguration.getTapTimeout() >> 16),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 1692,
                            (char) (10652 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                int[] values = new int[actual];
                int lastIndex = actual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
            }
            // Reached when the values match, or when the mismatch branch finishes without
            // throwing.
            batch.proceed();
        } catch (Throwable thrown) {
            // Lets checked throwables escape run even though Runnable declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
