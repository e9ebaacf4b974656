/*
 * Binds a layout whose root is a RelativeLayout; inflate and bind produce the holder, and both
 * getters return that root. Before returning it, getRootLayout runs a reflective check. It reads a
 * stored timestamp and a stored state array from static fields of a class located through
 * ClassResolver. When no timestamp is stored, or the clock has moved more than 2048 past it, the
 * state is rebuilt from an application context and a code derived from this binding. The first
 * values of the state's two int arrays are then compared, and a mismatch ends in an exception.
 * Apart from two literal method names, the names used by the reflection are built at runtime by
 * the four private decode helpers.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import o.IndexHolder;

public final class BlockAttachmentBinding {
    /**
     * Byte table read by decodeStringA; entries 6 and 31 also serve as the seeds that select the
     * timestamp field name (6, 31, 6) and the state field name (31, 6, 31).
     */
    public static final byte[] encodedBytes = new byte[0];
    /**
     * Byte table read by decodeNameB; its entries at indices 7, 9, 25 and 32 also feed that
     * helper's seeds.
     */
    private static byte[] encodedNames = new byte[0];
    /**
     * Byte table read by decodeStringB; entries 50 and 91 supply the seeds for the state class and
     * method names.
     */
    public static final byte[] encodedTable = new byte[0];
    /**
     * Chars that decodeNameA XORs with a fixed key before slicing out a name.
     */
    private static char[] encodedChars = new char[0];

    public static final int seedA = 133;
    public static final int seedB = 145;
    public static final int seedC = 227;
    /**
     * Inflated root, handed out unchanged by both getters.
     */
    private final RelativeLayout rootView;

    /**
     * Delegates to getRootLayout, so every call also runs its state check.
     */
    public final View getRoot() {
        return getRootLayout();
    }

    private BlockAttachmentBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the root, but first loads or rebuilds the shared state and throws if its two first
     * values differ; all thrown errors pass through rethrow unwrapped.
     */
    public final RelativeLayout getRootLayout() {
        try {
            Object[] state;
            // Uses the cached state unless none is cached or it is stale; otherwise recomputes and stores it.
            loaded: {
                recompute: {
                    try {
                        // A stored value of -1 is treated as no state at all and forces a rebuild.
                        long cachedAt = ((Class) ClassResolver.resolve(31
                                - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                158 - TextUtils.indexOf("", "", 0, 0), (char) (TextUtils.indexOf("", '0', 0) + 25432)))
                                .getField(decodeStringA((byte) encodedBytes[6], (byte) encodedBytes[31], (byte) encodedBytes[6])).getLong(null);
                        if (cachedAt == -1L) {
                            break recompute;
                        }
                        int[] classParams = {};
                        byte[] classFlags = {};
                        Object[] className = new Object[1];
                        // The decoded names pick a class and a static no-argument method whose
                        // Long result serves as the clock.
                        decodeNameA(true, classParams, classFlags, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        int[] methodParams = {};
                        byte[] methodFlags = {};
                        Object[] methodName = new Object[1];
                        decodeNameA(false, methodParams, methodFlags, methodName);
                        // Rebuilds when the clock is more than 2048 past the stored time: stored
                        // 1000 with clock 3049 gives 3048 < 3049, so it rebuilds, while clock 3048
                        // keeps the stored state.
                        if (cachedAt + 2048L < ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break recompute;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the freshness test becomes a bare
                        // RuntimeException and loses its cause.
                        throw new RuntimeException();
                    }
                    Class cacheHolder = (Class) ClassResolver.resolve(30
                            - MotionEvent.axisFromString(""), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 158,
                            (char) (ImageFormat.getBitsPerPixel(0) + 25432));
                    byte[] keys = encodedBytes;
                    // The stored state is read from a second field, named by the same two seeds in
                    // swapped order.
                    state = (Object[]) cacheHolder.getField(decodeStringA((byte) keys[31], (byte) keys[6], (byte) keys[31])).get(null);
                    break loaded;
                }
                int[] classParams = {};
                byte[] classFlags = {};
                Object[] className = new Object[1];
                decodeNameA(false, classParams, classFlags, className);
                Class<?> contextOwner = Class.forName((String) className[0]);
                int[] methodParams = {};
                byte[] methodFlags = {};
                Object[] methodName = new Object[1];
                decodeNameA(false, methodParams, methodFlags, methodName);
                // Invokes a static no-argument method and treats its result as a Context; the
                // application context is then taken when one is returned.
                Context context = (Context) contextOwner.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context nothing is computed or stored, and the root is returned with
                // no comparison.
                if (context == null) {
                    return rootView;
                }
                int code;
                try {
                    Object[] codeArgs = {this};
                    byte valueSeed = (byte) encodedNames[25];
                    Object[] helperClassName = new Object[1];
                    decodeNameB((short) 36, valueSeed, (byte) valueSeed, helperClassName);
                    Class<?> helperClass = Class.forName((String) helperClassName[0]);
                    byte methodValueSeed = (byte) encodedNames[9];
                    byte methodLengthSeed = (byte) encodedNames[25];
                    Object[] helperMethodName = new Object[1];
                    decodeNameB((short) 21, methodValueSeed, methodLengthSeed, helperMethodName);
                    // A helper method taking one Object turns this binding into the int code used
                    // for the state.
                    code = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, codeArgs);
                } catch (Throwable e) {
                    // Reflection wraps thrown errors in InvocationTargetException; rethrowing the
                    // cause surfaces the helper's own exception instead.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Arguments follow the parameter types built below (a named type, int, int):
                    // the context, the code and the constant 4.
                    Object[] stateArgs = new Object[3];
                    stateArgs[2] = 4;
                    stateArgs[1] = code;
                    stateArgs[0] = context;
                    Class<?> stateClass = Class.forName(decodeStringB((byte) -encodedTable[50], (byte) encodedTable[91], (byte) encodedTable[50]));
                    byte valueSeed = (byte) encodedTable[91];
                    byte lengthSeed = (byte) -encodedTable[50];
                    // The method name uses the class name's two seeds in swapped order, with 0x44
                    // ORed into the offset.
                    String stateMethod = decodeStringB(valueSeed, lengthSeed, (byte) (lengthSeed | 0x44));
                    Class[] parameterTypes = new Class[3];
                    byte typeOffset = (byte) encodedNames[7];
                    byte typeValueSeed = (byte) -encodedNames[32];
                    byte typeLengthSeed = (byte) encodedNames[9];
                    Object[] typeName = new Object[1];
                    decodeNameB(typeOffset, typeValueSeed, typeLengthSeed, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The static call must return an array whose first two elements are int
                    // arrays, since they are read as such after this block.
                    state = (Object[]) stateClass.getMethod(stateMethod, parameterTypes).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Class stateHolder = (Class) ClassResolver.resolve(32
                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        159 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        (char) (View.MeasureSpec.getSize(0) + 25431));
                byte[] stateKeys = encodedBytes;
                // The new state is written before the timestamp, so the timestamp is only updated
                // once the state field has been set.
                stateHolder.getField(decodeStringA((byte) stateKeys[31], (byte) stateKeys[6], (byte) stateKeys[31])).set(null, state);
                long now;
                try {
                    int[] timeClassParams = {};
                    byte[] timeClassFlags = {};
                    Object[] timeClassName = new Object[1];
                    decodeNameA(true, timeClassParams, timeClassFlags, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    int[] timeMethodParams = {};
                    byte[] timeMethodFlags = {};
                    Object[] timeMethodName = new Object[1];
                    decodeNameA(false, timeMethodParams, timeMethodFlags, timeMethodName);
                    // Reads the clock through the same class and method as the freshness test, so
                    // both values share a scale.
                    now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timestampHolder = (Class) ClassResolver.resolve(31 - Drawable.resolveOpacity(0, 0),
                        158 - ExpandableListView.getPackedPositionGroup(0L), (char) (View.getDefaultSize(0, 0) + 25431));
                byte[] timestampKeys = encodedBytes;
                // Stores the time of this rebuild in the field read at the start, opening the next
                // 2048 window.
                timestampHolder.getField(decodeStringA((byte) timestampKeys[6], (byte) timestampKeys[31], (byte) timestampKeys[6])).set(null, timestamp);
            }
            // Both paths arrive here with state set, either read from the cache or freshly built.
            int secondValue = ((int[]) state[1])[0];
            int firstValue = ((int[]) state[0])[0];
            if (firstValue != secondValue) {
                // On a mismatch, two reflective static methods each receive the state and their
                // results are collected before the block throws.
                List list = new ArrayList<>();
                Object writeResult;
                try {
                    Object[] reportArgs = {state};
                    int classSeed = (ViewConfiguration.getJumpTapTimeout() >> 16) + 33;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    writeResult = ((Class) ClassResolver.resolve(classSeed,
                            1692 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (char) (10652 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))))
                            .getMethod("write", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(writeResult);
                Object secondResult;
                try {
                    Object[] reportArgs = {state};
                    int classSeed = 33 - (KeyEvent.getMaxKeyCode() >> 16);
                    int indexSeed = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1692;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    secondResult = ((Class) ClassResolver.resolve(classSeed, indexSeed,
                            (char) (10651 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                int[] values = new int[firstValue];
                int lastIndex = firstValue - 1;
                values[lastIndex] = 1;
                // The index firstValue * (firstValue - 1) % 2 - 1 is always -1, because the
                // product of two consecutive ints is even; e.g. 3 gives 3*2%2-1 = -1. This throws
                // ArrayIndexOutOfBoundsException before the toast is made, and 0 or a negative
                // value already throws on the lines above.
                Toast.makeText(null, values[firstValue * lastIndex % 2 - 1], 1).show();
            }
            return rootView;
        } catch (Throwable e) {
            // rethrow lets checked exceptions from reflection escape although the method declares
            // none.
            throw rethrow(e);
        }
    }

    public static BlockAttachmentBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static BlockAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view itself, so the returned
        // binding wraps the layout root rather than the parent.
        View view = inflater.inflate(2131623972, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static BlockAttachmentBinding bind(View view) {
        // Rejects null before the cast; a root that is not a RelativeLayout fails with
        // ClassCastException instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        return new BlockAttachmentBinding((RelativeLayout) view);
    }

    // Builds a string from a slice of encodedChars, optionally expanded by flags, rotated, reversed and shifted.
    private static void decodeNameA(boolean reverse, int[] params, byte[] flags, Object[] out) {
        IndexHolder cursor = new IndexHolder();
        // params holds start, length, shift and rotation in that order; flags, when present, needs
        // at least length entries.
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] chars = BlockAttachmentBinding.encodedChars;
        if (chars != null) {
            int count = chars.length;
            char[] decoded = new char[count];
            for (int i = 0; i < count; i++) {
                // The cast to char keeps only the low 16 bits of the long key for each XOR.
                decoded[i] = (char) (int) (chars[i] ^ 0x11db751d3551b753L);
            }
            chars = decoded;
        }
        char[] result = new char[length];
        System.arraycopy(chars, start, result, 0, length);
        if (flags != null) {
            char[] expanded = new char[length];
            cursor.index = 0;
            char previous = '\0';
            while (cursor.index < length) {
                if (flags[cursor.index] == 1) {
                    // Each output is twice the input minus the previous output, plus one when its
                    // flag is 1; inputs 3 and 5 with flags 1 and 0 give 7, then 10 - 7 = 3.
                    expanded[cursor.index] = (char) ((result[cursor.index] << 1) + 1 - previous);
                } else {
                    expanded[cursor.index] = (char) ((result[cursor.index] << 1) - previous);
                }
                previous = expanded[cursor.index];
                cursor.index++;
            }
            result = expanded;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab.
            int split = length - rotation;
            System.arraycopy(copy, 0, result, split, rotation);
            System.arraycopy(copy, rotation, result, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                reversed[cursor.index] = result[length - cursor.index - 1];
                cursor.index++;
            }
            result = reversed;
        }
        if (shift > 0) {
            cursor.index = 0;
            while (cursor.index < length) {
                // Subtracts params[2], the same value as shift, from every char.
                result[cursor.index] = (char) (result[cursor.index] - params[2]);
                cursor.index++;
            }
        }
        out[0] = new String(result);
    }

    // Builds a string whose bytes are running sums over encodedBytes.
    private static String decodeStringA(int offset, short lengthSeed, short valueSeed) {
        // Seeds map linearly: the first byte is 114 - 49 * valueSeed and the length is 31 - 27 *
        // lengthSeed, so lengthSeed 1 gives 4 bytes.
        int value = 114 - valueSeed * 49;
        byte[] table = BlockAttachmentBinding.encodedBytes;
        int length = 31 - lengthSeed * 27;
        int index = offset * 3 + 4;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (table == null) {
            int startIndex = index;
            index++;
            value = last + startIndex + 2;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor uses 0 as each char's high byte, so each
                // byte maps to one char from 0 to 255.
                return new String(result, 0);
            }
            byte delta = table[index];
            index++;
            // Each next byte adds the table entry plus 2; for example, 100 with an entry of 5
            // gives 107.
            value = value + delta + 2;
        }
    }

    // Builds a string whose bytes are running sums over encodedTable.
    private static String decodeStringB(byte valueSeed, int lengthSeed, short offset) {
        byte[] table = BlockAttachmentBinding.encodedTable;
        // The first byte is 65 + 34 * valueSeed and the length is 71 - 40 * lengthSeed; the first
        // table read is at offset + 5, because index is bumped before each read.
        int value = valueSeed * 34 + 65;
        int length = 71 - lengthSeed * 40;
        int index = offset + 4;
        byte[] result = new byte[length];
        int position;
        if (table == null) {
            value = index + value + 3;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            index++;
            if (next == length) {
                return new String(result, 0);
            }
            // Each next byte adds the table entry plus 3.
            value = value + table[index] + 3;
            position = next;
        }
    }

    // Builds a string whose bytes are running differences over encodedNames.
    private static void decodeNameB(short offset, byte valueSeed, short lengthSeed, Object[] out) {
        // The first byte is 106 - valueSeed and the length is 16 + 7 * lengthSeed, so lengthSeed 1
        // gives 23 bytes; each next byte subtracts the table entry and 4, starting at offset + 5.
        int value = 106 - valueSeed;
        int index = offset + 4;
        int length = lengthSeed * 7 + 16;
        byte[] table = BlockAttachmentBinding.encodedNames;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            value = index - last - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            index++;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value = value - table[index] - 4;
        }
    }

    // Throws the given throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets callers write throw rethrow(e), which the compiler sees as
        // ending the method.
        throw (T) thrown;
    }
}
