/*
 * Holds a result string plus two SizedBuffer instances, and resolve() runs a reflective check over
 * a cached pair of int arrays. resolve reads a stored stamp through ClassResolver; an unset stamp
 * (-1) or a stale one sends it down a rebuild path that fetches fresh values with a Context and
 * writes both the values and a new stamp back, while a fresh stamp reads the stored values
 * instead. Either way it then compares the first int of each array and forces an exception when
 * they differ. The private decoders rebuild class, method and field names from the static byte and
 * char arrays and keys before each reflective call.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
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

public final class ResultBuffers {
    public static final byte[] REFLECTION_NAME_DATA = {};
    public static final int REFLECTION_NAME_CODE;
    public static final byte[] FIELD_NAME_DATA;
    public static final int FIELD_NAME_CODE;
    private static byte[] classNameData;
    public static final int CLASS_NAME_SEED;
    private static long stringKey;
    private static char[] stringData;
    /**
     * resolve returns this field unchanged on every path that returns, and nothing in this class
     * assigns it, so it stays null unless set from outside.
     */
    public String result = null;
    public final SizedBuffer smallBuffer = new SizedBuffer(1024);
    final SizedBuffer largeBuffer = new SizedBuffer(8192);

    static {
        REFLECTION_NAME_CODE = 189;
        FIELD_NAME_DATA = new byte[]{};
        FIELD_NAME_CODE = 105;
        classNameData = new byte[]{};
        CLASS_NAME_SEED = 91;
        // decodeString combines this key with its own fixed long constant, so changing either one
        // changes every decoded string.
        stringKey = 2223100043036270874L;
        stringData = new char[]{};
    }

    // Reads the cached values, rebuilding them when the stored stamp is unset or stale.
    public final String resolve() {
        try {
            Object[] cached;
            resolved: {
                refresh: {
                    try {
                        long stamp = ((Class) ClassResolver.lookup(Color.blue(0) + 31,
                                TextUtils.indexOf("", '0', 0) + 159, (char) (TextUtils.indexOf("", '0', 0, 0) + 25432)))
                                .getField(decodeFieldName((byte) -FIELD_NAME_DATA[6], (byte) FIELD_NAME_DATA[31], (byte) -FIELD_NAME_DATA[6])).getLong(null);
                        // A stamp of -1 means no values have been stored yet, so a rebuild is
                        // forced.
                        if (stamp == -1L) {
                            break refresh;
                        }
                        float minVolume = AudioTrack.getMinVolume();
                        // The sign of each platform reading is folded into the decoder's length,
                        // offset and key; decodeString then reads that many chars from stringData
                        // starting at the offset.
                        int clockLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 22;
                        int clockOffset = KeyEvent.normalizeMetaState(0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        char clockKey = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 24892);
                        Object[] clockClassName = new Object[1];
                        decodeString(clockLength, clockOffset, clockKey, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int timeLength = 14 - (byte) KeyEvent.getModifierMetaStateMask();
                        int timeOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 22;
                        char timeKey = (char) KeyEvent.getDeadChar(0, 0);
                        Object[] timeMethodName = new Object[1];
                        decodeString(timeLength, timeOffset, timeKey, timeMethodName);
                        // Stored values are reused while the clock reading is at most stamp +
                        // 2012; for example stamp 10000 reuses up to a reading of 12012 and
                        // rebuilds at 12013.
                        if (stamp + 2012L < ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while checking the stamp becomes a bare
                        // RuntimeException without its cause.
                        throw new RuntimeException();
                    }
                    Class stateClass = (Class) ClassResolver.lookup(31 - TextUtils.indexOf("", "", 0),
                            158 - Color.blue(0), (char) (25431 - TextUtils.indexOf("", "", 0, 0)));
                    byte[] fieldData = FIELD_NAME_DATA;
                    cached = (Object[]) stateClass.getField(decodeFieldName((byte) fieldData[31], (byte) -fieldData[6], (byte) fieldData[31])).get(null);
                    break resolved;
                }
                // The rebuild path obtains a Context from a static no-argument method found by
                // reflection, then moves to its application context.
                int contextLength = (ViewConfiguration.getEdgeSlop() >> 16) + 26;
                int contextOffset = 36 - android.os.Process.getGidForName("");
                long uptimeMillis = SystemClock.uptimeMillis();
                char contextKey = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                Object[] contextClassName = new Object[1];
                decodeString(contextLength, contextOffset, contextKey, contextClassName);
                Class<?> contextOwner = Class.forName((String) contextClassName[0]);
                int contextMethodLength = TextUtils.getOffsetBefore("", 0) + 18;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int contextMethodOffset = 64 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                char contextMethodKey = (char) (TextUtils.indexOf("", "") + 522);
                Object[] contextMethodName = new Object[1];
                decodeString(contextMethodLength, contextMethodOffset, contextMethodKey, contextMethodName);
                Context context = (Context) contextOwner.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context nothing can be fetched, so result is returned with no
                // comparison and no stamp update; the next call tries to rebuild again.
                if (context == null) {
                    return result;
                }
                int instanceCode;
                try {
                    Object[] codeArgs = {this};
                    byte codeClassLength = (byte) classNameData[9];
                    byte codeClassSeed = (byte) -classNameData[32];
                    Object[] codeClassName = new Object[1];
                    decodeClassName(codeClassLength, codeClassSeed, 37, codeClassName);
                    Class<?> codeClass = Class.forName((String) codeClassName[0]);
                    byte codeMethodLength = (byte) classNameData[9];
                    byte codeMethodSeed = (byte) (CLASS_NAME_SEED & 0x2c);
                    byte codeMethodOffset = (byte) -classNameData[35];
                    Object[] codeMethodName = new Object[1];
                    decodeClassName(codeMethodLength, codeMethodSeed, codeMethodOffset, codeMethodName);
                    // The method found here takes one Object argument and is invoked statically
                    // with this instance; its Integer result is unboxed into instanceCode.
                    instanceCode = (Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, codeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] valuesArgs = new Object[3];
                    valuesArgs[2] = 4;
                    valuesArgs[1] = instanceCode;
                    valuesArgs[0] = context;
                    byte valuesClassCode = (byte) REFLECTION_NAME_DATA[20];
                    Class<?> valuesClass = Class.forName(decodeReflectionName(valuesClassCode, (byte) valuesClassCode, (byte) REFLECTION_NAME_DATA[19]));
                    byte valuesMethodCode = (byte) REFLECTION_NAME_DATA[19];
                    String valuesMethod = decodeReflectionName(valuesMethodCode, (byte) valuesMethodCode, (byte) REFLECTION_NAME_DATA[20]);
                    Class[] parameterTypes = new Class[3];
                    byte parameterCode = (byte) classNameData[25];
                    byte parameterSeed = (byte) parameterCode;
                    Object[] parameterClassName = new Object[1];
                    decodeClassName(parameterCode, parameterSeed, (byte) parameterSeed, parameterClassName);
                    parameterTypes[0] = Class.forName((String) parameterClassName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    cached = (Object[]) valuesClass.getMethod(valuesMethod, parameterTypes).invoke(null, valuesArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class storeClass = (Class) ClassResolver.lookup(Color.argb(0, 0, 0, 0) + 31,
                        158 - TextUtils.indexOf("", ""), (char) (25430 - TextUtils.indexOf("", '0')));
                byte[] storeFieldData = FIELD_NAME_DATA;
                storeClass.getField(decodeFieldName((byte) storeFieldData[31], (byte) -storeFieldData[6], (byte) storeFieldData[31])).set(null, cached);
                long now;
                try {
                    int nowClassLength = Color.alpha(0) + 22;
                    int nowClassOffset = TextUtils.lastIndexOf("", '0') + 1;
                    char nowClassKey = (char) (ExpandableListView.getPackedPositionGroup(0L) + 24893);
                    Object[] nowClassName = new Object[1];
                    decodeString(nowClassLength, nowClassOffset, nowClassKey, nowClassName);
                    Class<?> nowClass = Class.forName((String) nowClassName[0]);
                    long currentUptime = SystemClock.uptimeMillis();
                    int nowMethodLength = 16 - (currentUptime < 0L ? -1 : currentUptime == 0L ? 0 : 1);
                    int nowMethodOffset = 21 - android.os.Process.getGidForName("");
                    char nowMethodKey = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                    Object[] nowMethodName = new Object[1];
                    decodeString(nowMethodLength, nowMethodOffset, nowMethodKey, nowMethodName);
                    now = ((Long) nowClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stampValue = now;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Class stampClass = (Class) ClassResolver.lookup((packedPositionForGroup < 0L ? -1
                        : packedPositionForGroup == 0L ? 0 : 1) + 31, View.getDefaultSize(0, 0) + 158,
                        (char) (TextUtils.getOffsetBefore("", 0) + 25431));
                byte[] stampFieldData = FIELD_NAME_DATA;
                stampClass.getField(decodeFieldName((byte) -stampFieldData[6], (byte) stampFieldData[31], (byte) -stampFieldData[6])).set(null, stampValue);
            }
            // Element 0 of the second array is the reference; element 0 of the first is the value
            // checked against it.
            int reference = ((int[]) cached[1])[0];
            int actual = ((int[]) cached[0])[0];
            if (actual != reference) {
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    // Both reflective calls receive the whole cached array as their single
                    // Object[] argument.
                    Object[] firstArgs = {cached};
                    firstResult = ((Class) ClassResolver.lookup(TextUtils.lastIndexOf("", '0') + 34,
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 1692,
                            (char) (10652 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))))
                            .getMethod("write", Object[].class).invoke(null, firstArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstResult);
                Object secondResult;
                try {
                    Object[] secondArgs = {cached};
                    int resolverLength = 33 - View.MeasureSpec.getMode(0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    secondResult = ((Class) ClassResolver.lookup(resolverLength,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1693,
                            (char) (10652 - Drawable.resolveOpacity(0, 0))))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, secondArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                int[] values = new int[actual];
                int last = actual - 1;
                values[last] = 1;
                // The index is always out of range, so this throws.
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from stringData, XOR-ed with stringKey and the given key.
    private static void decodeString(int length, int offset, char key, Object[] output) {
        IntHolder counter = new IntHolder();
        long[] values = new long[length];
        counter.value = 0;
        while (counter.value < length) {
            values[counter.value] = (char) (int) (stringData[counter.value + offset] ^ 0xd22facd5e39a0b96L)
                    ^ counter.value * (0xd22facd5e39a0b96L ^ stringKey) ^ key;
            counter.value++;
        }
        char[] chars = new char[length];
        counter.value = 0;
        while (counter.value < length) {
            chars[counter.value] = (char) (int) values[counter.value];
            counter.value++;
        }
        output[0] = new String(chars);
    }

    // Decodes a field name from FIELD_NAME_DATA.
    private static String decodeFieldName(byte startCode, int offsetCode, byte lengthCode) {
        byte[] data = FIELD_NAME_DATA;
        int length = lengthCode * 27 + 4;
        int first = 114 - startCode * 49;
        int step = 7 - offsetCode * 3;
        byte[] bytes = new byte[length];
        int current = length - 1;
        done: {
            int index;
            int position;
            int last;
            if (data == null) {
                index = step;
                position = 0;
                last = current;
            } else {
                int start = 0;
                bytes[start] = (byte) first;
                position = start + 1;
                if (start == current) {
                    break done;
                }
                // The first step comes from the computed start index; the loop then advances index
                // by one per byte.
                byte next = data[step];
                last = current;
                current = first;
                index = step;
                step = next;
            }
            while (true) {
                index++;
                int at = position;
                current = current + -step + 2;
                bytes[at] = (byte) current;
                position = at + 1;
                if (at == last) {
                    break;
                }
                step = data[index];
            }
        }
        // This String constructor uses 0 as the high byte, so each byte is masked to 0-255 and
        // becomes one char.
        return new String(bytes, 0);
    }

    // Decodes a class or method name from REFLECTION_NAME_DATA.
    private static String decodeReflectionName(byte offsetCode, byte lengthCode, byte startCode) {
        byte[] data = REFLECTION_NAME_DATA;
        int length = lengthCode * 58 + 5;
        int current = 66 - offsetCode * 62;
        int first = startCode * 20 + 99;
        byte[] bytes = new byte[length];
        done: {
            int step;
            int position;
            int index;
            if (data == null) {
                step = length;
                position = 0;
                index = current;
            } else {
                int start = 0;
                index = current;
                current = first;
                position = start + 1;
                bytes[start] = (byte) current;
                if (position == length) {
                    break done;
                }
                step = data[index];
            }
            while (true) {
                current = current + step - 6;
                index++;
                int at = position;
                position = at + 1;
                bytes[at] = (byte) current;
                if (position == length) {
                    break;
                }
                step = data[index];
            }
        }
        return new String(bytes, 0);
    }

    // Decodes a class or method name from classNameData.
    private static void decodeClassName(byte lengthCode, short seed, int offset, Object[] output) {
        int index = offset + 4;
        int length = 23 - lengthCode * 7;
        int current = seed + 97;
        byte[] data = classNameData;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            position = 0;
            current = current - last - 4;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            if (position == last) {
                output[0] = new String(bytes, 0);
                return;
            }
            byte next = data[index];
            position++;
            index++;
            current = current - next - 4;
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown unchanged; the RuntimeException
     * return type lets callers write throw rethrow(e) to end a branch.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
