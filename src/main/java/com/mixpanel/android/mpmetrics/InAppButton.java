/*
 * A Parcelable holder for one in-app message button (label, three colors, a name and the source
 * JSON) that can be built from a JSONObject or rebuilt from a Parcel. Reading the border color
 * also runs a reflective check whose outcome is cached in two static fields of a resolved holder
 * class: a timestamp and a result array. When the timestamp is fresh, the cached array is reused.
 * Otherwise a Context and a per-instance value are passed to a reflected static method, and its
 * result and a new timestamp are stored. Class and member names come from the private decoding
 * helpers at the end.
 */
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import o.CipherState;
import o.ClassResolver;
import o.DirectExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppButton implements Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: JSON string, text, text color, background
     * color, border color, name. Changing either side alone shifts every later field.
     */
    public InAppButton(Parcel in) {
        JSONObject extrasAsJson;
        try {
            extrasAsJson = new JSONObject(in.readString());
        } catch (JSONException e) {
            // A JSON string that fails to parse still yields a usable button with an empty JSON
            // object, so toString never sees a null json.
            extrasAsJson = new JSONObject();
        }
        json = extrasAsJson;

        text = in.readString();
        textColor = in.readInt();
        bgColor = in.readInt();
        borderColor = in.readInt();
        name = in.readString();
    }

    /**
     * getString and getInt throw JSONException when a key is absent or cannot be coerced, so a
     * partial object fails construction rather than leaving defaults; the source object is kept
     * for toString and parceling.
     */
    InAppButton(JSONObject src) throws JSONException {
        json = src;

        text = src.getString("text");
        textColor = src.getInt("text_color");
        bgColor = src.getInt("bg_color");
        borderColor = src.getInt("border_color");
        name  = src.getString("");
    }

    // Runs a cached, time-limited integrity check before returning the border color.
    public final int getBorderColor() {
        try {
            Object[] checkResult;
            // Leaving the refresh block jumps to the code that recomputes and stores the result,
            // and leaving the resolved block skips straight to the comparison with a cached
            // result.
            resolved: {
                byte stampKeyLength;
                byte stampKeyStart;
                byte stampKeyOffset;
                refresh: {
                    try {
                        // TextUtils.indexOf on an empty string returns -1, so this evaluates to
                        // (29, 129, 3276); every ClassResolver.resolve call in this method reduces
                        // to those same arguments, so the stamp and the result live on one holder
                        // class.
                        Class holderClass = (Class) ClassResolver.resolve(TextUtils.indexOf("", '0')
                                + 30, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 129,
                                (char) (3275 - TextUtils.indexOf("", '0', 0)));
                        stampKeyLength = (byte) 0;
                        stampKeyStart = stampKeyLength;
                        stampKeyOffset = (byte) (stampKeyStart + 1);
                        // fieldName(0, 0, 1) names the stamp field; the same three keys are used
                        // again when the new stamp is written back.
                        long lastCheck = holderClass.getField(fieldName(stampKeyLength, stampKeyStart, stampKeyOffset))
                                .getLong(null);
                        // A stored stamp of -1 means nothing has been cached yet, so the result
                        // must be computed.
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        byte timeClassKey = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 123);
                        char[] timeClassChars = {};
                        int timeClassLength = (KeyEvent.getMaxKeyCode() >> 16) + 22;
                        Object[] timeClassName = new Object[1];
                        decodeString(timeClassKey, timeClassChars, timeClassLength, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        byte timeMethodKey = (byte) (9 - android.os.Process.getGidForName(""));
                        char[] timeMethodChars = {};
                        int timeMethodLength = 15 - (ViewConfiguration.getTouchSlop() >> 8);
                        Object[] timeMethodName = new Object[1];
                        decodeString(timeMethodKey, timeMethodChars, timeMethodLength, timeMethodName);
                        // The cache counts as stale once the current value from the reflected
                        // long-returning method exceeds the stamp by more than 2021, for example
                        // stamp 10000 and current 12022.
                        if (lastCheck + 2021L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0])
                                .invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the stamp or the time is reported
                        // as a bare RuntimeException.
                        throw new RuntimeException();
                    }
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class holderClass = (Class) ClassResolver.resolve(29
                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            ExpandableListView.getPackedPositionChild(0L) + 130,
                            (char) (KeyEvent.normalizeMetaState(0) + 3276));
                    byte resultKeyLength = (byte) 1;
                    byte resultKeyStart = resultKeyLength;
                    // fieldName(1, 1, 0) names the cached result field, which is also the name of
                    // the check method called on a refresh.
                    checkResult = (Object[]) holderClass
                            .getField(fieldName(resultKeyLength, resultKeyStart, (byte) (resultKeyStart - 1)))
                            .get(null);
                    break resolved;
                }
                // Reached on a missing or stale stamp; the context class name has length 26
                // because AudioTrack.getMaxVolume() is 1.0.
                byte contextClassKey = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 22);
                char[] contextClassChars = {};
                float maxVolume = AudioTrack.getMaxVolume();
                int contextClassLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 25;
                Object[] contextClassName = new Object[1];
                decodeString(contextClassKey, contextClassChars, contextClassLength, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                byte contextMethodKey = (byte) (View.MeasureSpec.getMode(0) + 36);
                char[] contextMethodChars = {};
                int contextMethodLength = KeyEvent.normalizeMetaState(0) + 18;
                Object[] contextMethodName = new Object[1];
                decodeString(contextMethodKey, contextMethodChars, contextMethodLength, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0])
                        .invoke(null, (Object[]) null);
                // The application context is preferred over whatever context the reflected call
                // returned.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context the check is skipped entirely and the plain border color is
                // returned, leaving the cache untouched.
                if (context == null) {
                    return borderColor;
                }
                int instanceValue;
                try {
                    // The button itself is passed as the single Object argument to a static method
                    // whose class and method names are decoded from classNameData.
                    Object[] valueArgs = {this};
                    byte valueClassKey = (byte) (classNameData[5] - 1);
                    byte valueClassStart = classNameData[5];
                    Object[] valueClassName = new Object[1];
                    decodeName(valueClassKey, valueClassStart, (byte) (valueClassStart - 1), valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    byte valueMethodKey = (byte) (classNameData[5] - 1);
                    byte valueMethodStart = classNameData[5];
                    Object[] valueMethodName = new Object[1];
                    decodeName(valueMethodKey, valueMethodKey, valueMethodStart, valueMethodName);
                    instanceValue = (Integer) valueClass.getMethod((String) valueMethodName[0], Object.class)
                            .invoke(null, valueArgs);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the invoked method, so the underlying
                    // cause is rethrown when there is one.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte resultKeyLength;
                byte resultKeyStart;
                byte resultKeyOffset;
                try {
                    // Argument order matches the looked-up signature (Context, int).
                    Object[] checkArgs = new Object[2];
                    checkArgs[1] = instanceValue;
                    checkArgs[0] = context;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class checkClass = (Class) ClassResolver.resolve(30
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            129 - Color.red(0), (char) ((KeyEvent.getMaxKeyCode() >> 16) + 3276));
                    resultKeyLength = (byte) 1;
                    resultKeyStart = resultKeyLength;
                    resultKeyOffset = (byte) (resultKeyStart - 1);
                    checkResult = (Object[]) checkClass.getMethod(fieldName(resultKeyLength, resultKeyStart,
                            resultKeyOffset), Context.class, int.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int holderStart = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 29;
                int holderLength = TextUtils.indexOf("", '0') + 130;
                // The CPU time is positive, so this char becomes 3276 and the store goes to the
                // same holder class.
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                ((Class) ClassResolver.resolve(holderStart, holderLength,
                        (char) (3277 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))))
                        .getField(fieldName(resultKeyLength, resultKeyStart, resultKeyOffset)).set(null, checkResult);
                long now;
                try {
                    // A fresh current time is fetched for the new stamp; the class name length is
                    // 22 because Color.rgb(0, 0, 0) is -16777216.
                    byte timeClassKey = (byte) (View.combineMeasuredStates(0, 0) + 122);
                    char[] timeClassChars = {};
                    int timeClassLength = Color.rgb(0, 0, 0) + 16777238;
                    Object[] timeClassName = new Object[1];
                    decodeString(timeClassKey, timeClassChars, timeClassLength, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    float length = PointF.length(0.0F, 0.0F);
                    byte timeMethodKey = (byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 10);
                    char[] timeMethodChars = {};
                    int timeMethodLength = 15 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    Object[] timeMethodName = new Object[1];
                    decodeString(timeMethodKey, timeMethodChars, timeMethodLength, timeMethodName);
                    now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Stored as a boxed Long because Field.set takes an Object.
                Long stamp = now;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                ((Class) ClassResolver.resolve((packedPositionForGroup < 0L ? -1
                        : packedPositionForGroup == 0L ? 0 : 1) + 29, Color.rgb(0, 0, 0) + 16777345,
                        (char) (ExpandableListView.getPackedPositionChild(0L) + 3277)))
                        .getField(fieldName(stampKeyLength, stampKeyStart, stampKeyOffset)).set(null, stamp);
            }
            // Each element of the result array is itself an int array, and only its first entry is
            // compared.
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            if (actual != expected) {
                new DirectExecutor(actual, expected, 512);
                int[] trap = new int[actual];
                int last = actual - 1;
                trap[last] = 1;
                Toast.makeText(null, trap[actual * last % 2 - 1], 1).show();
            }
            // The border color is returned unchanged; the check only decides whether the method
            // gets this far.
            return borderColor;
        } catch (Throwable thrown) {
            // Checked exceptions from the reflective calls escape undeclared through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public String text;
    public int textColor;
    public int bgColor;

    /**
     * Kept private so that reading it goes through getBorderColor.
     */
    private int borderColor;
    public String name;
    /**
     * Source JSON, written first to the parcel and returned verbatim by toString.
     */
    private JSONObject json;

    /////////////////////////////////////////////////
    // Parcelable

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor's read order.
        dest.writeString(json.toString());
        dest.writeString(text);
        dest.writeInt(textColor);
        dest.writeInt(bgColor);
        dest.writeInt(borderColor);
        dest.writeString(name);
    }

    /**
     * Required by the Parcelable framework to rebuild buttons and arrays of buttons from a Parcel.
     */
    public static final Parcelable.Creator<InAppButton> CREATOR = new Parcelable.Creator<InAppButton>() {
        @Override
        public InAppButton createFromParcel(Parcel source) {
            return new InAppButton(source);
        }

        @Override
        public InAppButton[] newArray(int size) {
            return new InAppButton[size];
        }
    };

    @Override
    public String toString() {
        return this.json.toString();
    }

    public static final byte[] fieldNameData = {};

    public static final int fieldNameSeed;

    /**
     * Byte data read by decodeName, including index 5, which the refresh path uses as its key.
     */
    private static byte[] classNameData;

    public static final int classNameSeed;

    /**
     * Substitution grid for decodeString, stored masked and set by initCipherTable.
     */
    private static char[] cipherTable;

    private static char cipherKey;
    /**
     * Assigns the seeds and name data, then fills the cipher table, before any decoding can run.
     */
    static
    {
        fieldNameSeed = 74;

        classNameData = new byte[]{};

        classNameSeed = 164;
        initCipherTable();
    }

    static void initCipherTable() {
        cipherTable = new char[]{};
        cipherKey = '\ud43c';
    }

    // Decodes a pair-substitution encoded string into out[0].
    private static void decodeString(byte shift, char[] input, int length, Object[] out) {
        // Each character of the stored table is XORed with the low 16 bits of the long mask to
        // recover the grid.
        CipherState state = new CipherState();
        char[] table = cipherTable;
        if (table != null) {
            int tableLength = table.length;
            char[] unmasked = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                unmasked[i] = (char) (int) (table[i] ^ 0xd6ef4b0c7236d439L);
            }
            table = unmasked;
        }
        // The grid width comes from the same mask: 0xd43c XOR 0xd439 gives 5, so cell n sits at
        // row n / 5 and column n % 5.
        char width = (char) (int) (0xd6ef4b0c7236d439L ^ cipherKey);
        char[] result = new char[length];
        int pairedLength;
        // An odd-length input leaves its last character outside any pair, and that character is
        // only shifted down by the shift value.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            result[pairedLength] = (char) (input[pairedLength] - shift);
        } else {
            pairedLength = length;
        }
        if (pairedLength > 1) {
            state.index = 0;
            while (state.index < pairedLength) {
                state.first = input[state.index];
                state.second = input[state.index + 1];
                // A doubled character is not looked up in the grid; both copies are just reduced
                // by the shift.
                if (state.first == state.second) {
                    result[state.index] = (char) (state.first - shift);
                    result[state.index + 1] = (char) (state.second - shift);
                } else {
                    state.firstRow = state.first / width;
                    state.firstColumn = state.first % width;
                    state.secondRow = state.second / width;
                    state.secondColumn = state.second % width;
                    // Same column: each character moves up one row, wrapping from the top row to
                    // the bottom.
                    if (state.firstColumn == state.secondColumn) {
                        state.firstRow = (state.firstRow + width - 1) % width;
                        state.secondRow = (state.secondRow + width - 1) % width;
                        int firstCell = state.firstRow * width + state.firstColumn;
                        int secondCell = state.secondRow * width + state.secondColumn;
                        result[state.index] = table[firstCell];
                        result[state.index + 1] = table[secondCell];
                    } else if (state.firstRow == state.secondRow) {
                        state.firstColumn = (state.firstColumn + width - 1) % width;
                        state.secondColumn = (state.secondColumn + width - 1) % width;
                        int firstCell = state.firstRow * width + state.firstColumn;
                        int secondCell = state.secondRow * width + state.secondColumn;
                        result[state.index] = table[firstCell];
                        result[state.index + 1] = table[secondCell];
                    } else {
                        // Otherwise the two cells are corners of a rectangle, and each takes the
                        // other's column while keeping its own row.
                        int firstCell = state.firstRow * width + state.secondColumn;
                        int secondCell = state.secondRow * width + state.firstColumn;
                        result[state.index] = table[firstCell];
                        result[state.index + 1] = table[secondCell];
                    }
                }
                state.index += 2;
            }
        }
        for (int i = 0; i < length; i++) {
            // A final XOR with 0x359a is applied to every character, paired or not.
            result[i] ^= 0x359a;
        }
        out[0] = new String(result);
    }

    // Builds a name from the delta-encoded bytes in classNameData into out[0].
    private static void decodeName(short lengthKey, byte offsetKey, int startKey, Object[] out) {
        // The first byte is 106 minus startKey, the length is 16 minus twice lengthKey, and deltas
        // are read from index 15 times offsetKey plus 4.
        int value = 106 - startKey;
        int position = offsetKey * 15 + 4;
        byte[] data = classNameData;
        int length = 16 - lengthKey * 2;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            index = 0;
            position++;
            value = last - value + 2;
        } else {
            index = 0;
        }
        // Each next byte is the previous one minus the delta plus 2; the loop ends after writing
        // the last byte, using the deprecated String(byte[], int) constructor with high byte 0.
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            byte delta = data[position];
            position++;
            value = value - delta + 2;
        }
    }

    // Builds a name from the delta-encoded bytes in fieldNameData.
    private static String fieldName(byte lengthKey, byte startKey, short offsetKey) {
        // For keys (0, 0, 1) this gives a first byte of 114, length 4, and the first delta read at
        // index 4; keys (1, 1, 0) give 119, length 5, index 7.
        int value = startKey * 5 + 114;
        int length = lengthKey + 4;
        int position = 6 - offsetKey * 3;
        byte[] data = fieldNameData;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            value = value + position - 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            position++;
            if (index == last) {
                return new String(bytes, 0);
            }
            index++;
            // Each next byte is the previous one plus the delta minus 2, reading consecutive
            // entries of fieldNameData.
            value = value + data[position] - 2;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so any Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
