/*
 * A static logging facade forwards verbose, debug, warn and error calls to LogForest and controls
 * whether its own TrackingTree is planted there. The static initializer sets the key and counters,
 * creates the tree and applies the current flag. syncFlag later reads a boolean from the default
 * SharedPreferences, under a key produced by decodeString, and hands it to applyFlag, which plants
 * or uproots the tree to match. decodeString builds its characters through helper methods loaded
 * reflectively, whose names come from lookupName. The flow and decode counters are shared static
 * state: each is advanced modulo 128 on each pass, and the parity of the sum picks the branch.
 */
package o;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class UserActionTrackingStrategyLegacy {
    /**
     * Read by decodeString and set only by initKey, which the static initializer calls before any
     * decoding.
     */
    private static long key;
    /**
     * Holds the last value passed to applyFlag; it is still false when the static initializer
     * applies it.
     */
    private static boolean APPLICATIONLIFECYCLETRACKINGSTRATEGY;
    /**
     * Source bytes for lookupName: after the first output byte, each further byte is the previous
     * value plus the next table entry.
     */
    public static final byte[] stringTable = new byte[]{};
    public static final int tableSalt;
    private static int decodeSequence;
    private static int decodeStep;
    /**
     * These two counters advance by turns. One step adds a constant to one counter and stores the
     * sum modulo 128 in the other, and the sum's parity selects a branch in syncFlag and
     * applyFlag.
     */
    private static int flowSequence;
    private static int flowStep;
    /**
     * The one tree this class adds to and removes from LogForest; whether it is present is checked
     * through plantedTrees().contains.
     */
    private static LogForest.TrackingTree trackingTree;

    static {
        tableSalt = 143;
        decodeSequence = 0;
        decodeStep = 1;
        flowSequence = 0;
        flowStep = 1;
        // Must run before anything calls decodeString, since decoding mixes in key.
        initKey();
        trackingTree = new LogForest.TrackingTree();
        // At class load the flag is false, so applyFlag takes the disable path. The tree was just
        // created and is not planted, so nothing is uprooted.
        applyFlag(Boolean.valueOf(APPLICATIONLIFECYCLETRACKINGSTRATEGY));
        // With flowStep left at 99 by applyFlag (0 + 99), this gives 99 + 69 = 168, and
        // flowSequence becomes 168 mod 128 = 40.
        int next = flowStep + 69;
        flowSequence = next % 128;
        int parity = next % 2;
    }

    public static void syncFlag() {
        // An odd sum takes the first branch and an even sum the second. For example, flowSequence
        // 40 gives 75, which is odd.
        int next = flowSequence + 35;
        flowStep = next % 128;
        SharedPreferences preferences;
        Object prefKey;
        // the preference key is decoded at runtime
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            preferences = PreferenceManager.getDefaultSharedPreferences(BatchFileReaderWriter.RemoteActionCompatParcelizer.getApplicationContext());
            // makeMeasureSpec(0, 0) packs size 0 and mode 0 into 0, so variant is 1 here. In the
            // other branch, multiplying by zero makes it 0.
            int variant = 1 - View.MeasureSpec.makeMeasureSpec(0, 0);
            char[] encoded = {};
            Object[] result = new Object[1];
            decodeString(variant, encoded, result);
            prefKey = result[0];
        } else {
            preferences = PreferenceManager.getDefaultSharedPreferences(BatchFileReaderWriter.RemoteActionCompatParcelizer.getApplicationContext());
            int variant = View.MeasureSpec.makeMeasureSpec(1, 1) * 0;
            char[] encoded = {};
            Object[] result = new Object[1];
            decodeString(variant, encoded, result);
            prefKey = result[1];
        }
        // The key string is interned before lookup. If the preference is missing, the default
        // false disables tracking.
        applyFlag(Boolean.valueOf(preferences.getBoolean(((String) prefKey).intern(), false)));
    }

    // Plants the tracking tree when enabled and uproots it when disabled.
    private static void applyFlag(Boolean onAcceptBusRequestError) {
        try {
            // The flag is stored before the tree is checked, so it reflects the requested state
            // even when no plant or uproot happens.
            APPLICATIONLIFECYCLETRACKINGSTRATEGY = onAcceptBusRequestError;
            // This membership test keeps repeated calls harmless: disabling only uproots a tree
            // that is planted, and enabling only plants a tree that is absent.
            boolean callStopLockedToAppLock = LogForest.plantedTrees().contains(trackingTree);
            if ((onAcceptBusRequestError.booleanValue() ? 0 : 1) != 0) {
                if (callStopLockedToAppLock) {
                    int next = flowSequence + 65;
                    flowStep = next % 128;
                    int parity = next % 2;
                    LogForest.TrackingTree tree = trackingTree;
                    LogForest.uproot(tree);
                }
            } else if ((!callStopLockedToAppLock ? 12 : 17) == 12) {
                int next = flowStep + 29;
                flowSequence = next % 128;
                int parity = next % 2;
                LogForest.TrackingTree tree = trackingTree;
                LogForest.plant(tree);
                return;
            }
            // Reached when disabling, or when enabling while the tree is already present. flowStep
            // becomes (flowSequence + 99) mod 128.
            int current = flowSequence;
            int next = current + 99;
            flowStep = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                int crash = 16 / 0;
                return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any Throwable unchecked, so checked exceptions leave without a
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Every logging wrapper locks on the class object, so only one call at a time reaches
     * LogForest through this class. The Exception and Throwable overloads pass the throwable
     * before the message.
     */
    public static void verbose(final String tag, final String message) {
        synchronized (UserActionTrackingStrategyLegacy.class) {
            LogForest.tag(tag).v(message);
        }
    }

    public static void debug(final String tag, final String message) {
        synchronized (UserActionTrackingStrategyLegacy.class) {
            LogForest.tag(tag).d(message);
        }
    }

    /**
     * The same as the two-argument debug, but also hands the exception to the tagged tree.
     */
    public static void debug(final String tag, final String message, final Exception e) {
        synchronized (UserActionTrackingStrategyLegacy.class) {
            LogForest.tag(tag).d(e, message);
        }
    }

    public static void warn(final String tag, final String message) {
        synchronized (UserActionTrackingStrategyLegacy.class) {
            LogForest.tag(tag).w(message);
        }
    }

    public static void warn(final String tag, final String message, final Exception e) {
        synchronized (UserActionTrackingStrategyLegacy.class) {
            LogForest.tag(tag).w(e, message);
        }
    }

    /**
     * This overload covers Throwables that are not Exceptions; it uses the same lock and argument
     * order.
     */
    public static void warn(final String tag, final String message, final Throwable e) {
        synchronized (UserActionTrackingStrategyLegacy.class) {
            LogForest.tag(tag).w(e, message);
        }
    }

    public static void error(final String tag, final String message) {
        synchronized (UserActionTrackingStrategyLegacy.class) {
            LogForest.tag(tag).e(message);
        }
    }

    public static void error(final String tag, final String message, final Exception e) {
        synchronized (UserActionTrackingStrategyLegacy.class) {
            LogForest.tag(tag).e(e, message);
        }
    }

    public static void error(final String tag, final String message, final Throwable e) {
        synchronized (UserActionTrackingStrategyLegacy.class) {
            LogForest.tag(tag).e(e, message);
        }
    }

    // Decodes an encoded string into result[0] through reflectively loaded helpers.
    private static void decodeString(int variant, char[] encoded, Object[] result) {
        try {
            WorkerParameters parameters = new WorkerParameters();
            // Produces the working char array from key combined with a constant, the encoded input
            // and variant. Its first four chars are a header that the loop and the final string
            // skip.
            char[] chars = WorkerParameters.read(key ^ 0xf62aabf5b2bd89e4L, encoded, variant);
            // AudioAttributesCompatParcelizer serves as the cursor and starts at 4. The loop ends
            // only when a reflective call moves it to chars.length or beyond, since nothing else
            // here changes it.
            parameters.AudioAttributesCompatParcelizer = 4;
            while ((parameters.AudioAttributesCompatParcelizer < chars.length ? 0 : 1) != 1) {
                // An even sum of decodeStep + 115 runs this block, which ends in continue; an odd
                // sum skips to the second path below. Both paths make the same three reflective
                // calls, differing only in the mixing step.
                int next = decodeStep + 115;
                decodeSequence = next % 128;
                if ((next % 2 != 0 ? 80 : 1) != 80) {
                    byte nameStart;
                    byte nameLength;
                    Object decoded;
                    try {
                        Object[] args = new Object[3];
                        args[2] = chars;
                        args[1] = parameters;
                        args[0] = parameters;
                        int classKey = 3 - KeyEvent.getDeadChar(0, 0);
                        int classOffset = Color.red(0) + 1090;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // IconCompatParcelizer resolves the helper class from three arguments
                        // computed from platform calls. The method is static, so invoke gets a
                        // null receiver.
                        Class helper = (Class) ImageLoader$Builder$build$1.IconCompatParcelizer(classKey, classOffset,
                                (char) (7414 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)));
                        nameStart = (byte) 0;
                        nameLength = (byte) nameStart;
                        // lookupName(0, 0, seed) returns a one-character name that depends only on
                        // seed. The three calls therefore differ by seed alone: nameLength + 1,
                        // nameLength, and nameLength | 0x38.
                        decoded = helper.getMethod(lookupName(nameStart, nameLength, (byte) (nameLength + 1)), Object.class, Object.class, Object.class)
                                .invoke(null, args);
                    } catch (Throwable thrown) {
                        // invoke wraps the helper's failure; rethrowing the cause surfaces the
                        // helper's own exception, and the outer catch passes it through
                        // sneakyThrow.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    char[] target = (char[]) decoded;
                    int position = parameters.AudioAttributesCompatParcelizer;
                    // On this path, the char at the cursor is XORed with one of the four header
                    // chars at cursor mod 4. For example, cursor 6 pairs chars[6] with chars[2].
                    long mixed = chars[parameters.AudioAttributesCompatParcelizer]
                            ^ chars[parameters.AudioAttributesCompatParcelizer % 4];
                    long state = parameters.RemoteActionCompatParcelizer;
                    long currentKey = key;
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = currentKey;
                        args[1] = state;
                        args[0] = mixed;
                        int classKey = TextUtils.getOffsetBefore("", 0) + 40;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        charValue = (Character) ((Class) ImageLoader$Builder$build$1.IconCompatParcelizer(classKey,
                                823 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                .getMethod(lookupName(nameStart, nameLength, (byte) nameLength), long.class, long.class, long.class)
                                .invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // The computed char is written into the array returned by the first call, at
                    // the cursor position captured before the third call runs.
                    target[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = parameters;
                        args[0] = parameters;
                        ((Class) ImageLoader$Builder$build$1.IconCompatParcelizer((ViewConfiguration.getScrollDefaultDelay()
                                >> 16) + 40, Color.argb(0, 0, 0, 0) + 480,
                                (char) (35297 - TextUtils.indexOf("", "", 0))))
                                .getMethod(lookupName(nameStart, nameLength, (byte) (nameLength | 0x38)), Object.class, Object.class)
                                .invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                byte nameStart;
                byte nameLength;
                Object decoded;
                try {
                    Object[] args = new Object[3];
                    args[2] = chars;
                    args[1] = parameters;
                    args[0] = parameters;
                    Class helper = (Class) ImageLoader$Builder$build$1.IconCompatParcelizer(2
                            - TextUtils.lastIndexOf("", '0', 0, 0), -16776126 - Color.rgb(0, 0, 0),
                            (char) (Color.rgb(0, 0, 0) + 16784629));
                    nameStart = (byte) 0;
                    nameLength = (byte) nameStart;
                    decoded = helper.getMethod(lookupName(nameStart, nameLength, (byte) (nameLength + 1)), Object.class, Object.class, Object.class)
                            .invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                char[] target = (char[]) decoded;
                int position = parameters.AudioAttributesCompatParcelizer;
                // On this path, the char at the cursor is ORed with chars[cursor >> 4]. For
                // example, cursor 20 pairs chars[20] with chars[1].
                long mixed = chars[parameters.AudioAttributesCompatParcelizer]
                        | chars[parameters.AudioAttributesCompatParcelizer >> 4];
                long state = parameters.RemoteActionCompatParcelizer;
                long currentKey = key;
                char charValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = currentKey;
                    args[1] = state;
                    args[0] = mixed;
                    int classKey = TextUtils.lastIndexOf("", '0') + 41;
                    int classOffset = View.resolveSize(0, 0) + 822;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    charValue = (Character) ((Class) ImageLoader$Builder$build$1.IconCompatParcelizer(classKey, classOffset,
                            (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1)))
                            .getMethod(lookupName(nameStart, nameLength, (byte) nameLength), long.class, long.class, long.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // The write happens before the third call, which receives only the parameters
                // object.
                target[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = parameters;
                    args[0] = parameters;
                    ((Class) ImageLoader$Builder$build$1.IconCompatParcelizer(40 - Drawable.resolveOpacity(0, 0),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 480,
                            (char) (35297 - TextUtils.indexOf("", "", 0, 0))))
                            .getMethod(lookupName(nameStart, nameLength, (byte) (nameLength | 0x38)), Object.class, Object.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            // The four header chars are dropped; for example, a 10-char array yields a 6-char
            // string, and exactly four chars yield an empty string.
            result[0] = new String(chars, 4, chars.length - 4);
            // The decode counters advance once per finished string, after result[0] has been set.
            int next = decodeSequence + 31;
            decodeStep = next % 128;
            if (next % 2 == 0) {
                int crash = 70 / 0;
                return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a method name from the byte table.
    private static String lookupName(int start, byte length, int seed) {
        // The output has length * 2 + 1 bytes. Byte 0 is seed + 66 when the table is present. Each
        // later byte adds table[index], where index starts at 3 - 3 * start and is incremented
        // before each read. With length 0, the loop writes one byte and returns before touching
        // the table.
        int value = seed + 66;
        int size = length * 2 + 1;
        int index = 3 - start * 3;
        byte[] table = stringTable;
        byte[] out = new byte[size];
        int last = size - 1;
        int position;
        // Without a table, the starting index is also folded into the first value.
        if (table == null) {
            position = 0;
            value = index + value;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            index++;
            int nextPosition = position + 1;
            if (position == last) {
                // The hibyte form of the String constructor maps each byte to a char from 0 to
                // 255, with a zero high byte.
                return new String(out, 0);
            }
            byte delta = table[index];
            position = nextPosition;
            value = delta + value;
        }
    }

    static void initKey() {
        // Fixed value that decodeString reads on each call.
        key = 7101843067054826773L;
    }

    /**
     * The cast to the erased type T lets a checked Throwable escape unchecked. The method never
     * returns normally; its RuntimeException return type only lets callers write throw
     * sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
