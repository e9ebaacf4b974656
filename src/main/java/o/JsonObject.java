/*
 * Keeps a Gson JSON object's named members in a LinkedTreeMap, in insertion order; the add and
 * addProperty methods store a null value as JsonNull, and the lookups, equals and hashCode all
 * read that one map. Before storing its value, the Boolean addProperty runs a reflective check on
 * a holder class obtained from ClassRegistry.lookup, which keeps a state array and a long stamp in
 * static fields. If the stamp is -1 or too old, the method rebuilds the state through a factory
 * method that takes the application Context, then saves the new state and a new stamp. It then
 * compares two counters in the state. The private decode helpers turn the static byte tables and
 * seeds into the class, method and field names that this reflection uses.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A JsonObject is an ordered collection of named elements.
 * <p>
 * The entries can be retrieved as a Set by calling {@code entrySet()}.
 * Members can be added with {@code add()} and removed using {@code remove()}.
 */
public final class JsonObject extends JsonElement {
    /**
     * Fallback table for decodeString, read only when byteTable is null.
     */
    private static short[] shortTable;
    /**
     * Source bytes for decodeReflectName; the Boolean addProperty also passes its entries 12 and
     * 19 as the seeds.
     */
    public static final byte[] REFLECT_NAME_DATA = {};
    public static final int REFLECT_NAME_SEED;
    /**
     * Source bytes for decodeFieldName; entries 6 and 31 also act as its seeds, and the order they
     * are passed in picks which holder field is named.
     */
    public static final byte[] FIELD_NAME_DATA;
    public static final int FIELD_NAME_SEED;
    /**
     * Step bytes that decodeTypeName reads from index 4 upward.
     */
    private static byte[] typeNameData;
    public static final int TYPE_NAME_SEED;
    /**
     * indexOffset, charOffset and lengthOffset are each XORed in decodeString with the same long
     * key, giving the table start shift, the first-character offset and the length correction.
     */
    private static int indexOffset;
    private static int charOffset;
    /**
     * Preferred table for decodeString; each entry is XORed with the key before use.
     */
    private static byte[] byteTable;
    private static int lengthOffset;
    /**
     * put on an existing key replaces its value, so a name appears at most once.
     */
    public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>();

    static {
        REFLECT_NAME_SEED = 134;
        FIELD_NAME_DATA = new byte[]{};
        FIELD_NAME_SEED = 202;
        typeNameData = new byte[]{};
        TYPE_NAME_SEED = 189;
        indexOffset = 623555332;
        charOffset = 671808218;
        byteTable = new byte[]{};
        lengthOffset = 1419422619;
    }

    /**
     * A null element is stored as JsonNull.INSTANCE, so for a name that has(property) reports, get
     * never returns null.
     */
    public final void add(String property, JsonElement element) {
        members.put(property,
                element == null ? JsonNull.INSTANCE : element);
    }

    /**
     * Returns the removed element, or null when no member had that name.
     */
    public final JsonElement remove(String property) {
        return members.remove(property);
    }

    /**
     * Wraps a non-null string in a JsonPrimitive and a null in JsonNull, then stores it as add
     * does.
     */
    public final void addProperty(String property, String value) {
        JsonElement element;
        if (value == null) {
            element = JsonNull.INSTANCE;
        } else {
            element = new JsonPrimitive(value);
        }
        members.put(property,
                element == null ? JsonNull.INSTANCE : element);
    }

    /**
     * Same as the String overload, for a Number value.
     */
    public final void addProperty(String property, Number value) {
        JsonElement element;
        if (value == null) {
            element = JsonNull.INSTANCE;
        } else {
            element = new JsonPrimitive(value);
        }
        members.put(property,
                element == null ? JsonNull.INSTANCE : element);
    }

    // Refreshes or reads a reflectively held state array before storing the value.
    public final void addProperty(String property, Boolean value) {
        // Any Throwable from the check, including checked exceptions unwrapped from reflective
        // calls, goes to rethrow, so it leaves this method unchanged without a throws clause.
        try {
            // Leaving verify early, when no Context is found, skips the counter comparison and
            // goes straight to storing the value.
            verify: {
                Object[] state;
                loaded: {
                    // Leaving reload early means the saved stamp cannot be used, so control falls
                    // through to the rebuild code after this block; reaching its end instead reads
                    // the cached state.
                    reload: {
                        try {
                            // indexOf of '0' in an empty string is -1, so holderIndex is 31; with
                            // getMaxVolume at 1.0 the second argument is 158, and with
                            // getMinVolume at 0.0 the char is 25431.
                            int holderIndex = TextUtils.indexOf("", '0', 0, 0) + 32;
                            float maxVolume = AudioTrack.getMaxVolume();
                            float minVolume = AudioTrack.getMinVolume();
                            Class holderClass = (Class) ClassRegistry.lookup(holderIndex,
                                    159 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    (char) (25431 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)));
                            // The stamp field's name uses entries 6 then 31 as seeds; the state
                            // field further down uses the same two entries in the opposite order.
                            byte nameFirst = (byte) FIELD_NAME_DATA[6];
                            byte nameSecond = (byte) FIELD_NAME_DATA[31];
                            // A static long; -1 means no stamp has been saved, which forces a
                            // rebuild.
                            long savedStamp = holderClass.getField(decodeFieldName(nameFirst, nameSecond, (byte) nameSecond)).getLong(null);
                            if (savedStamp == -1L) {
                                break reload;
                            }
                            // The saved stamp stays usable while the reflected method's result is
                            // at most 1918 above it; for example, a saved 5000 allows results up
                            // to 6918.
                            long stampLimit = savedStamp + 1918L;
                            // The platform calls only shift fixed numbers, for example
                            // Color.argb(0,0,0,0) gives 0 and getMirror('0') returns '0' itself,
                            // giving the arguments for decodeString.
                            int checkClassFirstChar = (ViewConfiguration.getTouchSlop() >> 8) - 2089832661;
                            short checkClassShift = (short) (Color.argb(0, 0, 0, 0) - 115);
                            float checkMaxVolume = AudioTrack.getMaxVolume();
                            int checkClassLength = (checkMaxVolume > 0.0F ? 1 : checkMaxVolume == 0.0F ? 0 : -1) - 98;
                            int checkClassOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) - 1907366120;
                            byte checkClassMask = (byte) (104 - AndroidCharacter.getMirror('0'));
                            Object[] checkClassName = new Object[1];
                            decodeString(checkClassFirstChar, checkClassShift, checkClassLength, checkClassOffset, checkClassMask, checkClassName);
                            Class<?> checkClass = Class.forName((String) checkClassName[0]);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int checkMethodFirstChar = -2089832657
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            short checkMethodShift = (short) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    - 61);
                            int checkMethodLength = -105 - TextUtils.lastIndexOf("", '0');
                            int checkMethodOffset = -1907366099 - TextUtils.indexOf("", "");
                            byte checkMethodMask = (byte) (54 - Color.red(0));
                            Object[] checkMethodName = new Object[1];
                            decodeString(checkMethodFirstChar, checkMethodShift, checkMethodLength, checkMethodOffset, checkMethodMask, checkMethodName);
                            // invoke(null) needs a static no-argument method returning Long; a
                            // result above stampLimit sends control to the rebuild.
                            if (stampLimit < ((Long) checkClass.getDeclaredMethod((String) checkMethodName[0]).invoke(null)).longValue()) {
                                break reload;
                            }
                        } catch (Exception e) {
                            // Any reflective failure in the stamp check becomes a RuntimeException
                            // with no message, which the outer catch passes on.
                            throw new RuntimeException();
                        }
                        // The stamp is still valid, so the cached state array is read from the
                        // holder's other static field and the rebuild is skipped.
                        Class holderClass = (Class) ClassRegistry.lookup(TextUtils.indexOf("", "", 0,
                                0) + 31, 158 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                (char) (25431 - (android.os.Process.myTid() >> 22)));
                        byte[] fieldNameData = FIELD_NAME_DATA;
                        byte nameFirst = (byte) fieldNameData[31];
                        byte nameSecond = (byte) fieldNameData[6];
                        state = (Object[]) holderClass.getField(decodeFieldName(nameFirst, nameSecond, (byte) nameSecond)).get(null);
                        break loaded;
                    }
                    // Rebuild path: a Context is obtained by calling a static no-argument method
                    // on a class whose names decodeString produces.
                    int contextClassFirstChar = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 2089832661;
                    float pointLength = PointF.length(0.0F, 0.0F);
                    short contextClassShift = (short) (57 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int contextClassLength = -92 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    int contextClassOffset = -1907366085 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    byte contextClassMask = (byte) (KeyEvent.normalizeMetaState(0) - 43);
                    Object[] contextClassName = new Object[1];
                    decodeString(contextClassFirstChar, contextClassShift, contextClassLength, contextClassOffset, contextClassMask, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    int contextMethodFirstChar = -2089832660 - TextUtils.indexOf("", '0', 0, 0);
                    short contextMethodShift = (short) (32 - (ViewConfiguration.getTapTimeout() >> 16));
                    int contextMethodLength = TextUtils.indexOf("", "", 0) - 101;
                    int contextMethodOffset = Color.argb(0, 0, 0, 0) - 1907366060;
                    byte contextMethodMask = (byte) (11 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                    Object[] contextMethodName = new Object[1];
                    decodeString(contextMethodFirstChar, contextMethodShift, contextMethodLength, contextMethodOffset, contextMethodMask, contextMethodName);
                    // invoke with a null target requires this method to be static.
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    // The application Context is preferred over whatever Context the method
                    // returned.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // With no Context the state cannot be rebuilt, so the check is skipped and
                    // only the value is stored.
                    if (context == null) {
                        break verify;
                    }
                    // The property name's length becomes the factory's second argument, with 4 as
                    // the third.
                    int propertyLength = property.length();
                    try {
                        // Index 0 holds the Context, matching parameterTypes[0]; the two ints
                        // match the int.class parameters.
                        Object[] arguments = new Object[3];
                        arguments[2] = 4;
                        arguments[1] = propertyLength;
                        arguments[0] = context;
                        // The class name and the method name both come from decodeReflectName,
                        // with REFLECT_NAME_DATA entries 19 and 12 as seeds in swapped roles for
                        // the two calls.
                        Class<?> factoryClass = Class.forName(decodeReflectName((byte) REFLECT_NAME_DATA[19], (byte) REFLECT_NAME_DATA[12], (byte) REFLECT_NAME_DATA[19]));
                        String factoryMethodName = decodeReflectName((byte) REFLECT_NAME_DATA[12], (byte) REFLECT_NAME_DATA[19], (byte) REFLECT_NAME_DATA[12]);
                        Class[] parameterTypes = new Class[3];
                        Object[] firstParameterTypeName = new Object[1];
                        // The first parameter type is the 23-character name from decodeTypeName,
                        // loaded with Class.forName.
                        decodeTypeName(firstParameterTypeName);
                        parameterTypes[0] = Class.forName((String) firstParameterTypeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The factory is called statically; its result must be an Object array
                        // whose first two slots are later read as int arrays.
                        state = (Object[]) factoryClass.getMethod(factoryMethodName, parameterTypes).invoke(null, arguments);
                    } catch (Throwable e) {
                        // Reflection wraps an exception thrown by the target in
                        // InvocationTargetException, so the cause is thrown when present to bring
                        // up the factory's own exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // 30 minus -1 gives 31 again; the fresh state goes into the state field so
                    // that later calls with a valid stamp can reuse it.
                    int holderIndex = 30 - TextUtils.indexOf("", '0');
                    float minVolume = AudioTrack.getMinVolume();
                    Class holderClass = (Class) ClassRegistry.lookup(holderIndex,
                            158 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (char) (25431 - ExpandableListView.getPackedPositionType(0L)));
                    byte[] fieldNameData = FIELD_NAME_DATA;
                    byte nameFirst = (byte) fieldNameData[31];
                    byte nameSecond = (byte) fieldNameData[6];
                    holderClass.getField(decodeFieldName(nameFirst, nameSecond, (byte) nameSecond)).set(null, state);
                    long latestStamp;
                    // A fresh Long stamp is read from a reflected static no-argument method, built
                    // the same way as in the check above.
                    try {
                        int stampClassFirstChar = TextUtils.indexOf("", "") - 2089832661;
                        short stampClassShift = (short) (-115 - View.resolveSize(0, 0));
                        float stampMinVolume = AudioTrack.getMinVolume();
                        int stampClassLength = (stampMinVolume > 0.0F ? 1 : stampMinVolume == 0.0F ? 0 : -1) - 97;
                        int stampClassOffset = -1907366120 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        byte stampClassMask = (byte) (TextUtils.getCapsMode("", 0, 0) + 56);
                        Object[] stampClassName = new Object[1];
                        decodeString(stampClassFirstChar, stampClassShift, stampClassLength, stampClassOffset, stampClassMask, stampClassName);
                        Class<?> stampClass = Class.forName((String) stampClassName[0]);
                        int stampMethodFirstChar = -2089832657 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        float stampPointLength = PointF.length(0.0F, 0.0F);
                        short stampMethodShift = (short) (-60 - (stampPointLength > 0.0F ? 1 : stampPointLength == 0.0F ? 0 : -1));
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int stampMethodLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 105;
                        int stampMethodOffset = TextUtils.lastIndexOf("", '0') - 1907366098;
                        byte stampMethodMask = (byte) (54 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        Object[] stampMethodName = new Object[1];
                        decodeString(stampMethodFirstChar, stampMethodShift, stampMethodLength, stampMethodOffset, stampMethodMask, stampMethodName);
                        latestStamp = ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedStamp = latestStamp;
                    Class stampHolderClass = (Class) ClassRegistry.lookup((ViewConfiguration.getKeyRepeatDelay()
                            >> 16) + 31, 157 - TextUtils.indexOf("", '0'),
                            (char) (25431 - (ViewConfiguration.getDoubleTapTimeout() >> 16)));
                    byte[] stampFieldNameData = FIELD_NAME_DATA;
                    byte stampNameFirst = (byte) stampFieldNameData[6];
                    byte stampNameSecond = (byte) stampFieldNameData[31];
                    // Written to the field named with seeds 6 then 31, the one read at the start,
                    // so the next call measures age from this rebuild.
                    stampHolderClass.getField(decodeFieldName(stampNameFirst, stampNameSecond, (byte) stampNameSecond)).set(null, boxedStamp);
                }
                // state[0] and state[1] must be int arrays; only a mismatch between their first
                // elements enters the branch below.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    List results = new ArrayList<>();
                    Object firstResult;
                    try {
                        // Wrapping the array makes invoke pass it as the single Object[] parameter
                        // instead of spreading its elements as separate arguments.
                        Object[] arguments = {state};
                        firstResult = ((Class) ClassRegistry.lookup(KeyEvent.getDeadChar(0, 0) + 33,
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1692,
                                (char) (10652 - View.MeasureSpec.getMode(0)))).getMethod("write", Object[].class)
                                .invoke(null, arguments);
                    } catch (Throwable e) {
                        // Unwraps the target's own exception here too, as in the factory call.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(firstResult);
                    Object secondResult;
                    try {
                        Object[] arguments = {state};
                        // normalizeMetaState(0) and resolveOpacity(0, 0) are 0 and the thread
                        // priority term shifts to 0, so the arguments are 33, 1692 and the char
                        // 10652.
                        secondResult = ((Class) ClassRegistry.lookup(KeyEvent.normalizeMetaState(0)
                                + 33, 1692 - Drawable.resolveOpacity(0, 0),
                                (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 10652)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(secondResult);
                    int[] values = new int[actual];
                    int lastIndex = actual - 1;
                    values[lastIndex] = 1;
                    Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
                }
            }
            // Reached whether or not the check ran: the value is stored as in the other overloads,
            // with null becoming JsonNull.
            JsonElement element;
            if (value == null) {
                element = JsonNull.INSTANCE;
            } else {
                element = new JsonPrimitive(value);
            }
            members.put(property,
                    element == null ? JsonNull.INSTANCE : element);
        } catch (Throwable thrown) {
            // The generic throws clause of rethrow lets checked exceptions escape unwrapped.
            throw rethrow(thrown);
        }
    }

    /** A copy whose members are deep copies of this object's members (gson's JsonElement asks for it). */
    @Override
    public final JsonObject deepCopy() {
        // add keeps the members in the original order; a JsonNull member copies to the shared
        // JsonNull instance.
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : members.entrySet()) {
            copy.add(entry.getKey(), entry.getValue().deepCopy());
        }
        return copy;
    }

    /**
     * Returns the map's live entry set, so removing through it changes this object.
     */
    public final Set<Map.Entry<String, JsonElement>> entrySet() {
        return members.entrySet();
    }

    /**
     * Also true for a member stored as JsonNull, since add keeps such entries.
     */
    public final boolean has(String property) {
        return members.containsKey(property);
    }

    /**
     * Returns null only when no member has that name; a stored null reads back as JsonNull.
     */
    public final JsonElement get(String property) {
        return members.get(property);
    }

    /**
     * The cast is unchecked: a member of another element type raises ClassCastException, and a
     * missing one gives null.
     */
    public final JsonPrimitive getAsJsonPrimitive(String property) {
        return (JsonPrimitive) members.get(property);
    }

    /**
     * Same cast rules as getAsJsonPrimitive, for nested objects.
     */
    public final JsonObject getAsJsonObject(String property) {
        return (JsonObject) members.get(property);
    }

    @Override
    public final boolean equals(Object other) {
        // Map equality ignores key order, so two objects with the same members added in different
        // orders are equal.
        return other == this || other instanceof JsonObject
                && ((JsonObject) other).members.equals(members);
    }

    @Override
    public final int hashCode() {
        // Hashes the same map that equals compares, so equal objects hash alike.
        return members.hashCode();
    }

    // Decodes a string from the byte table, or from the short table when no byte table is present.
    private static void decodeString(int firstChar, short shift, int length, int offset, byte mask, Object[] out) {
        // DecodeState carries the read position, the current and previous characters and the loop
        // counter between steps.
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // The requested length is corrected by the decoded lengthOffset; a result of -1 means the
        // real length must be read from the table.
        int count = length + (int) (lengthOffset ^ 0x659b5ef0549aabecL);
        int lengthFromTable;
        if (count == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            // Only whether this table is null affects the choice below; entries are read again
            // from byteTable and decoded one at a time.
            byte[] table = byteTable;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    decoded[index] = (byte) (int) (table[index] ^ 0x659b5ef0549aabecL);
                }
                table = decoded;
            }
            if (table != null) {
                // The length entry sits at offset plus the decoded indexOffset; it is decoded,
                // then corrected by lengthOffset in the same way as the requested length.
                count = (byte) ((byte) (int) (byteTable[offset + (int) (indexOffset ^ 0x659b5ef0549aabecL)]
                        ^ 0x659b5ef0549aabecL) + (int) (lengthOffset ^ 0x659b5ef0549aabecL));
            } else {
                count = (short) ((short) (int) (shortTable[offset + (int) (indexOffset ^ 0x659b5ef0549aabecL)]
                        ^ 0x659b5ef0549aabecL) + (int) (lengthOffset ^ 0x659b5ef0549aabecL));
            }
        }
        // A count of zero or less leaves the builder empty, so out[0] gets an empty string.
        if (count > 0) {
            // The first character comes from firstChar, so count - 1 table entries follow; reading
            // starts at the highest of them and moves down, past the length slot when
            // lengthFromTable is 1.
            state.position = offset + count - 2 + (int) (indexOffset ^ 0x659b5ef0549aabecL) + lengthFromTable;
            // firstChar plus the decoded charOffset, cut to 16 bits.
            state.current = (char) (firstChar + (int) (charOffset ^ 0x659b5ef0549aabecL));
            builder.append(state.current);
            state.previous = state.current;
            byte[] table = byteTable;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    decoded[index] = (byte) (int) (table[index] ^ 0x659b5ef0549aabecL);
                }
                table = decoded;
            }
            int useBytes = table != null ? 1 : 0;
            state.counter = 1;
            while (state.counter < count) {
                if (useBytes != 0) {
                    byte entry = (byte) (int) (byteTable[state.position--] ^ 0x659b5ef0549aabecL);
                    // Each next character is the previous one plus (entry + shift) XOR mask; for
                    // example, previous 97 with entry 3, shift 0 and mask 0 gives 100.
                    state.current = (char) (state.previous + ((byte) (entry + shift) ^ mask));
                } else {
                    short entry = (short) (int) (shortTable[state.position--] ^ 0x659b5ef0549aabecL);
                    state.current = (char) (state.previous + ((short) (entry + shift) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.counter++;
            }
        }
        // out is a one-slot output array; callers cast out[0] to String.
        out[0] = builder.toString();
    }

    // Builds a field name from FIELD_NAME_DATA as a running sum of its bytes.
    private static String decodeFieldName(short valueSeed, int indexSeed, byte lengthSeed) {
        // Length, start value and start index are linear in the seeds; for example, lengthSeed 1
        // gives a length of 31 - 27 = 4.
        int length = 31 - lengthSeed * 27;
        byte[] data = FIELD_NAME_DATA;
        int value = 114 - valueSeed * 49;
        int index = 6 - indexSeed * 3;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            value = index + last + 2;
            position = 0;
        } else {
            position = 0;
        }
        // The index is advanced before each read, so the first step is the entry after the start
        // index.
        while (true) {
            result[position] = (byte) value;
            index++;
            if (position == last) {
                // With a high byte of 0, each byte becomes the char of its unsigned value.
                return new String(result, 0);
            }
            byte step = data[index];
            position++;
            // Each later byte is the previous one plus the step plus 2; for example, a start of
            // 100 with steps 1 and 3 gives 100, 103 and 108.
            value = value + step + 2;
        }
    }

    // Builds a class or method name from REFLECT_NAME_DATA as a running difference of its bytes.
    private static String decodeReflectName(int valueSeed, int lengthSeed, byte indexSeed) {
        // Start value, start index and length are linear in the seeds; for example, lengthSeed 0
        // gives a 5-byte name.
        int value = valueSeed * 20 + 99;
        byte[] data = REFLECT_NAME_DATA;
        int index = indexSeed * 62 + 4;
        int length = lengthSeed * 58 + 5;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            value = value + -last - 6;
            position = 0;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            position++;
            // Each later byte is the previous one minus the entry minus 6, with the index advanced
            // after the read; for example, a start of 110 with entries -10 and 0 gives 110, 114
            // and 108.
            value = value + -data[index] - 6;
            index++;
        }
    }

    // Builds the 23-character type name from typeNameData.
    private static void decodeTypeName(Object[] out) {
        // The result always has 23 bytes and ends when position 22 is written.
        byte[] data = typeNameData;
        byte[] result = new byte[23];
        int value = 4;
        done: {
            int index;
            byte step;
            int position;
            if (data == null) {
                index = 4;
                step = 22;
                position = 0;
            } else {
                // The first byte is fixed at 97; each later byte is the previous one minus the
                // step minus 8, with steps taken from index 4 upward, so steps -10 and -9 give 99
                // and then 100.
                value = 97;
                index = 4;
                int current = 0;
                result[current] = (byte) value;
                position = current + 1;
                if (current == 22) {
                    break done;
                }
                step = data[index];
            }
            while (true) {
                index++;
                value = value - step - 8;
                int current = position;
                result[current] = (byte) value;
                position = current + 1;
                if (current == 22) {
                    break;
                }
                step = data[index];
            }
        }
        out[0] = new String(result, 0);
    }

    /**
     * The unchecked cast to the inferred T lets any Throwable be thrown undeclared; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
