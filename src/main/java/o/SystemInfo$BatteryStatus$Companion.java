package o;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import support.DecodeCursor;

public final class SystemInfo$BatteryStatus$Companion {
    private static char[] charTable;
    public static final byte[] keyBytes = {};
    public static final int SEED = 211;
    private static int decodeCounter;
    private static int decodeToggle;
    private static int accessCounter;
    private static int accessToggle;

    static {
        decodeCounter = 0;
        decodeToggle = 1;
        accessCounter = 0;
        accessToggle = 1;
        initTable();
        int step = accessCounter + 25;
        accessToggle = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((SystemInfo$BatteryStatus$Companion) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private static String prefix() {
        int step = accessCounter + 73;
        accessToggle = step % 128;
        int parity = step % 2;
        String value;
        if ((StringCache.prefix == null ? 55 : 32) != 55) {
            value = StringCache.prefix;
        } else {
            int decodeStep = accessCounter + 95;
            accessToggle = decodeStep % 128;
            int decodeParity = decodeStep % 2;
            int[] params = {};
            byte[] flags = {};
            Object[] out = new Object[1];
            decodeChars(params, true, flags, out);
            value = ((String) out[0]).intern();
            int endStep = accessCounter + 15;
            accessToggle = endStep % 128;
            int endParity = endStep % 2;
        }
        return value;
    }

    public static String buildTag(String value) {
        StringBuilder builder = new StringBuilder().append(prefix());
        int[] params = {};
        byte[] flags = {};
        Object[] out = new Object[1];
        decodeChars(params, false, flags, out);
        StringBuilder withValue = builder.append(((String) out[0]).intern()).append(value);
        int[] suffixParams = {};
        byte[] suffixFlags = {1, 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 0, 0, 0};
        Object[] suffixOut = new Object[1];
        decodeChars(suffixParams, false, suffixFlags, suffixOut);
        String result = withValue.append(((String) suffixOut[0]).intern()).toString();
        int step = accessToggle + 103;
        accessCounter = step % 128;
        int parity = step % 2;
        return result;
    }

    public static String buildSecondaryTag(String value) {
        StringBuilder builder = new StringBuilder().append(prefix());
        int[] params = {};
        byte[] flags = {};
        Object[] out = new Object[1];
        decodeChars(params, false, flags, out);
        StringBuilder withValue = builder.append(((String) out[0]).intern()).append(value);
        int[] suffixParams = {};
        Object[] suffixOut = new Object[1];
        decodeChars(suffixParams, true, null, suffixOut);
        String result = withValue.append(((String) suffixOut[0]).intern()).toString();
        int step = accessCounter + 59;
        accessToggle = step % 128;
        int parity = step % 2;
        return result;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Decodes a slice of the character table into out[0], using reflective helpers for the per-character mixing.
    private static void decodeChars(int[] params, boolean reverse, byte[] flags, Object[] out) {
        try {
            DecodeCursor cursor = new DecodeCursor();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            if (table != null) {
                int tableLength = table.length;
                char[] mapped = new char[tableLength];
                int step = decodeToggle + 47;
                decodeCounter = step % 128;
                int parity = step % 2;
                for (int index = 0; index < tableLength; index++) {
                    int loopStep = decodeCounter + 101;
                    decodeToggle = loopStep % 128;
                    int loopParity = loopStep % 2;
                    char original = table[index];
                    char mappedChar;
                    try {
                        Object[] args = {(int) original};
                        mappedChar = (Character) ((Class) ClassResolver.resolve(29
                                - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                (android.os.Process.myPid() >> 22) + 61, (char) (View.MeasureSpec.getMode(0) + 18927)))
                                .getMethod("", int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[index] = mappedChar;
                }
                table = mapped;
            }
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (flags != null) {
                int branchStep = decodeCounter + 11;
                decodeToggle = branchStep % 128;
                char[] decoded;
                char previous;
                if ((branchStep % 2 == 0 ? 0 : 1) != 1) {
                    decoded = new char[length];
                    cursor.index = 0;
                    previous = '\u0001';
                } else {
                    decoded = new char[length];
                    cursor.index = 0;
                    previous = '\0';
                }
                while (cursor.index < length) {
                    int loopStep = decodeCounter + 1;
                    decodeToggle = loopStep % 128;
                    if (loopStep % 2 == 0 ? (flags[cursor.index] == 0 ? 0 : 1) != 0
                            : (flags[cursor.index] == 1 ? 0 : 1) != 0) {
                        int position = cursor.index;
                        char current = chars[cursor.index];
                        char result;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Class mixer = (Class) ClassResolver.resolve(3
                                    - ExpandableListView.getPackedPositionType(0L),
                                    749 - TextUtils.getCapsMode("", 0, 0), (char) (android.os.Process.myPid() >> 22));
                            byte first = (byte) (SEED & 0xe);
                            byte second = (byte) (first - 2);
                            result = (Character) mixer.getMethod(buildKeyString(first, second, (byte) (second - 1)),
                                    int.class, int.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[position] = result;
                    } else {
                        int position = cursor.index;
                        char current = chars[cursor.index];
                        char result;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Class mixer = (Class) ClassResolver.resolve(Color.red(0) + 31,
                                    ExpandableListView.getPackedPositionGroup(0L) + 223,
                                    (char) ExpandableListView.getPackedPositionGroup(0L));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            result = (Character) mixer.getMethod(buildKeyString(first, second, (byte) (second - 1)),
                                    int.class, int.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[position] = result;
                    }
                    previous = decoded[cursor.index];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Class advancer = (Class) ClassResolver.resolve(View.combineMeasuredStates(0,
                                0) + 3, TextUtils.indexOf("", "", 0) + 1147,
                                (char) (android.os.Process.getGidForName("") + 1));
                        byte first = (byte) (SEED & 0xf);
                        byte second = (byte) (first - 3);
                        advancer.getMethod(buildKeyString(first, second, (byte) (second - 1)), Object.class,
                                Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                chars = decoded;
            }
            if (rotation > 0) {
                int rotateStep = decodeCounter + 97;
                decodeToggle = rotateStep % 128;
                if (rotateStep % 2 == 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 1, copy, 1, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 1, chars, remaining, rotation);
                    System.arraycopy(copy, rotation, chars, 1, remaining);
                } else {
                    char[] copy = new char[length];
                    try {
                        System.arraycopy(chars, 0, copy, 0, length);
                        int remaining = length - rotation;
                        System.arraycopy(copy, 0, chars, remaining, rotation);
                        System.arraycopy(copy, rotation, chars, 0, remaining);
                    } catch (Exception e) {
                        throw e;
                    }
                }
            }
            if ((reverse ? 1 : 0) != 0) {
                char[] reversed = new char[length];
                cursor.index = 0;
                while (cursor.index < length) {
                    try {
                        reversed[cursor.index] = chars[length - cursor.index - 1];
                        cursor.index++;
                    } catch (Exception e) {
                        throw e;
                    }
                }
                chars = reversed;
            }
            if (shift > 0) {
                cursor.index = 0;
                while (cursor.index < length) {
                    chars[cursor.index] = (char) (chars[cursor.index] - params[2]);
                    cursor.index++;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a method name from keyBytes as a running sum of negated bytes.
    private static String buildKeyString(short start, byte count, byte offset) {
        byte[] key = keyBytes;
        int value = 120 - start;
        int size = (count * 3) + 1;
        int keyIndex = offset + 4;
        byte[] result = new byte[size];
        int last = (size) - 1;
        int position = 0;
        if (key == null) {
            value = (-value) + keyIndex;
        } else {
            position = 0;
        }
        while (true) {
            keyIndex++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            position++;
            value += -key[keyIndex];
        }
    }

    static void initTable() {
        charTable = new char[]{};
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
