/*
 * Guards component lookup with a check whose result is cached in static fields of classes obtained
 * from ClassResolver.resolve, beside a timestamp field. get reuses the cached result while the
 * stored stamp plus 1933 is not below a clock reading from a reflectively found static method.
 * Otherwise it gets an application Context and an int code for this instance, calls a check method
 * reflectively with both, and stores the result and then the stamp. A mismatch between two ints in
 * the result leads to a crash. After that, it returns the value from getProvider. Class, method
 * and field names are built at runtime by decrypt, decodeName, decodeClassName and decodeValue
 * from the static tables and keys below.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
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
import java.util.Set;
import o.ClassResolver;
import o.CipherState;

abstract class AbstractComponentSource implements ComponentSource {
    /**
     * Table read only by decodeClassName.
     */
    public static final byte[] encodedNameBytes = {};
    public static final int encodedNameLength;
    /**
     * Table read only by decodeName; its entries 6 and 31 also serve as seeds for the timestamp
     * and result field names.
     */
    public static final byte[] encodedBytes;
    public static final int encodedBytesLength;
    /**
     * Table read only by decodeValue; indexes 3, 7, 9, 25 and 32 supply its seeds.
     */
    private static byte[] fallbackBytes;
    public static final int fallbackBytesLength;
    /**
     * keyChar, keyLong and keyInt are each XORed with one 64-bit constant and folded into every
     * char that decrypt produces.
     */
    private static char keyChar;
    private static long keyLong;
    private static int keyInt;

    @Override // app.ComponentSource
    public <T> T get(Class<T> clazz) {
        try {
            verify: {
                Object[] checkResult;
                loaded: {
                    // The cached result is recomputed when no timestamp is stored or the stored one is too old.
                    reload: {
                        try {
                            // The class holding the timestamp field comes from
                            // ClassResolver.resolve; the field name comes from decodeName with
                            // arguments (encodedBytes[6], encodedBytes[31], encodedBytes[31]), the
                            // same as the stamp write further down.
                            Class stampClass = (Class) ClassResolver.resolve(31
                                    - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    TextUtils.indexOf("", "", 0, 0) + 158,
                                    (char) (25431 - KeyEvent.normalizeMetaState(0)));
                            byte stampNameSeed = (byte) encodedBytes[6];
                            byte stampNameOffset = (byte) encodedBytes[31];
                            long storedStamp = stampClass.getField(decodeName(stampNameSeed, stampNameOffset,
                                    (byte) stampNameOffset)).getLong(null);
                            // A stored stamp of -1 means nothing has been cached yet, so the
                            // result is recomputed.
                            if (storedStamp == -1L) {
                                break reload;
                            }
                            // For example, a stored stamp of 10000 keeps the cache valid while the
                            // clock reads 11933 or less; the unit is whatever the clock method
                            // returns.
                            long validUntil = storedStamp + 1933L;
                            char[] clockCounter = {};
                            char clockSeed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            char[] clockState = {};
                            char[] clockData = {};
                            int clockShift = ViewConfiguration.getTapTimeout() >> 16;
                            Object[] clockClassName = new Object[1];
                            // decrypt returns its string through element 0 of the one-slot array,
                            // here the clock class name; every decoder call below uses the same
                            // out-array pattern.
                            decrypt(clockCounter, clockSeed, clockState, clockData, clockShift, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            char[] clockMethodCounter = {};
                            char clockMethodSeed = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 49763);
                            char[] clockMethodState = {};
                            char[] clockMethodData = {};
                            int clockMethodShift = -183909738 - TextUtils.indexOf("", "", 0);
                            Object[] clockMethodName = new Object[1];
                            decrypt(clockMethodCounter, clockMethodSeed, clockMethodState, clockMethodData,
                                    clockMethodShift, clockMethodName);
                            // The comparison is strict, so a clock reading exactly equal to
                            // validUntil still reuses the cached result.
                            if (validUntil < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
                                    .invoke(null)).longValue()) {
                                break reload;
                            }
                        } catch (Exception e) {
                            // Any failure while reading the stamp or the clock becomes a
                            // RuntimeException with no cause or message.
                            throw new RuntimeException();
                        }
                        Class cacheClass = (Class) ClassResolver.resolve((ViewConfiguration.getTouchSlop()
                                >> 8) + 31, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 158,
                                (char) (TextUtils.lastIndexOf("", '0', 0) + 25432));
                        byte[] cacheNameBytes = encodedBytes;
                        byte cacheNameSeed = (byte) cacheNameBytes[31];
                        byte cacheNameOffset = (byte) cacheNameBytes[6];
                        // The arguments are swapped compared with the stamp lookup,
                        // (encodedBytes[31], encodedBytes[6], encodedBytes[6]), and match the
                        // write of the result further down, so read and write use one field name.
                        checkResult = (Object[]) cacheClass.getField(decodeName(cacheNameSeed, cacheNameOffset,
                                (byte) cacheNameOffset)).get(null);
                        // Jumps straight to the int comparison and skips every step that
                        // recomputes and stores.
                        break loaded;
                    }
                    char[] contextCounter = {};
                    char contextSeed = (char) (54832 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    char[] contextState = {};
                    char[] contextData = {};
                    int red = Color.red(0);
                    Object[] contextClassName = new Object[1];
                    decrypt(contextCounter, contextSeed, contextState, contextData, red, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    char[] contextMethodCounter = {};
                    char contextMethodSeed = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 22659);
                    char[] contextMethodState = {};
                    char[] contextMethodData = {};
                    int size = View.MeasureSpec.getSize(0);
                    Object[] contextMethodName = new Object[1];
                    decrypt(contextMethodCounter, contextMethodSeed, contextMethodState, contextMethodData, size,
                            contextMethodName);
                    // getMethod with null invocation arguments calls a public static method with
                    // no parameters that returns the Context.
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // With no Context the whole check is skipped, including the comparison and the
                    // crash, and control goes straight to the provider lookup.
                    if (context == null) {
                        break verify;
                    }
                    int instanceCode;
                    try {
                        // The decoded static method takes one Object parameter and is passed this;
                        // its Integer result is unboxed into instanceCode.
                        Object[] codeArgs = {this};
                        byte codeClassSeed = (byte) fallbackBytes[9];
                        byte codeClassOffset = (byte) fallbackBytes[25];
                        Object[] codeClassName = new Object[1];
                        // Here the position seed is the literal 36 and not a table byte.
                        decodeValue(codeClassSeed, (short) 36, codeClassOffset, codeClassName);
                        Class<?> codeClass = Class.forName((String) codeClassName[0]);
                        byte codeMethodSeed = (byte) fallbackBytes[9];
                        byte codeMethodPosition = (byte) fallbackBytes[3];
                        byte codeMethodOffset = (byte) fallbackBytes[9];
                        Object[] codeMethodName = new Object[1];
                        decodeValue(codeMethodSeed, codeMethodPosition, codeMethodOffset, codeMethodName);
                        instanceCode = (Integer) codeClass.getMethod((String) codeMethodName[0], Object.class)
                                .invoke(null, codeArgs);
                    } catch (Throwable e) {
                        // A reflective call wraps the target's exception in an
                        // InvocationTargetException, so its cause is rethrown to surface the
                        // original error; a throwable with no cause is rethrown as it is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Slots are filled from last to first, but the final order is context,
                        // instanceCode, 4, which matches paramTypes.
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 4;
                        checkArgs[1] = instanceCode;
                        checkArgs[0] = context;
                        byte checkClassSeed = (byte) encodedNameBytes[12];
                        // The class name and the method name share the seeds encodedNameBytes[12]
                        // and [19] in swapped roles, so both come from one table.
                        Class<?> checkClass = Class.forName(decodeClassName(checkClassSeed, (byte) checkClassSeed,
                                (byte) encodedNameBytes[19]));
                        byte checkMethodSeed = (byte) encodedNameBytes[19];
                        String checkMethodName = decodeClassName(checkMethodSeed, (byte) checkMethodSeed,
                                (byte) encodedNameBytes[12]);
                        Class[] paramTypes = new Class[3];
                        byte typeSeed = (byte) fallbackBytes[25];
                        byte typePosition = (byte) fallbackBytes[7];
                        // The offset seed is the negated table byte, unlike the other decodeValue
                        // seeds.
                        byte typeOffset = (byte) -fallbackBytes[32];
                        Object[] typeName = new Object[1];
                        decodeValue(typeSeed, typePosition, typeOffset, typeName);
                        // The first parameter type is loaded by its decoded name, and the two int
                        // slots take instanceCode and 4.
                        paramTypes[0] = Class.forName((String) typeName[0]);
                        paramTypes[1] = int.class;
                        paramTypes[2] = int.class;
                        checkResult = (Object[]) checkClass.getMethod(checkMethodName, paramTypes)
                                .invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class storeClass = (Class) ClassResolver.resolve(31
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            TextUtils.indexOf("", "") + 158, (char) (25431 - Color.green(0)));
                    byte[] storeNameBytes = encodedBytes;
                    byte storeNameSeed = (byte) storeNameBytes[31];
                    byte storeNameOffset = (byte) storeNameBytes[6];
                    // The result is stored before the stamp. If the clock read below fails, the
                    // new result is already in place but the old stamp is kept.
                    storeClass.getField(decodeName(storeNameSeed, storeNameOffset, (byte) storeNameOffset))
                            .set(null, checkResult);
                    long now;
                    try {
                        char[] nowCounter = {};
                        char nowSeed = (char) TextUtils.getOffsetBefore("", 0);
                        char[] nowState = {};
                        char[] nowData = {};
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        // nowShift is the sign of elapsedRealtimeNanos minus 1: 0 for a positive
                        // clock, -1 for a zero clock.
                        int nowShift = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1;
                        Object[] nowClassName = new Object[1];
                        decrypt(nowCounter, nowSeed, nowState, nowData, nowShift, nowClassName);
                        Class<?> nowClass = Class.forName((String) nowClassName[0]);
                        char[] nowMethodCounter = {};
                        char nowMethodSeed = (char) (49763 - Color.red(0));
                        char[] nowMethodState = {};
                        char[] nowMethodData = {};
                        int nowMethodShift = TextUtils.indexOf("", '0') - 183909737;
                        Object[] nowMethodName = new Object[1];
                        decrypt(nowMethodCounter, nowMethodSeed, nowMethodState, nowMethodData, nowMethodShift,
                                nowMethodName);
                        now = ((Long) nowClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Boxing to Long is needed because Field.set takes an Object for the long
                    // field.
                    Long stamp = now;
                    Class stampStoreClass = (Class) ClassResolver.resolve(30
                            - ImageFormat.getBitsPerPixel(0), 158 - KeyEvent.normalizeMetaState(0),
                            (char) (25431 - (ViewConfiguration.getWindowTouchSlop() >> 8)));
                    byte[] stampStoreNameBytes = encodedBytes;
                    byte stampStoreNameSeed = (byte) stampStoreNameBytes[6];
                    byte stampStoreNameOffset = (byte) stampStoreNameBytes[31];
                    stampStoreClass.getField(decodeName(stampStoreNameSeed, stampStoreNameOffset,
                            (byte) stampStoreNameOffset)).set(null, stamp);
                }
                // Both elements of checkResult must be int arrays; only their first ints are
                // compared, element 1 being the expected value and element 0 the actual one.
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                // A mismatching check result ends in a deliberate crash.
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object firstReport;
                    try {
                        // Before the crash, the check result is passed to two static methods of
                        // resolved classes, first one named write and then the one named on the
                        // second call; their return values are collected in list.
                        Object[] reportArgs = {checkResult};
                        int reportOffset = ExpandableListView.getPackedPositionType(0L) + 33;
                        int reportLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1692;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        // The char argument is 10653 minus the sign of elapsedRealtimeNanos, so it
                        // is 10652 for a positive clock.
                        firstReport = ((Class) ClassResolver.resolve(reportOffset, reportLength,
                                (char) (10653 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1))))
                                .getMethod("write", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArgs = {checkResult};
                        secondReport = ((Class) ClassResolver.resolve(33
                                - TextUtils.getOffsetBefore("", 0), (android.os.Process.myPid() >> 22) + 1692,
                                (char) (Color.rgb(0, 0, 0) + 16787868)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondReport);
                    int[] values = new int[actual];
                    int lastIndex = actual - 1;
                    values[lastIndex] = 1;
                    Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
                }
            }
            // The lookup is reached both after a passing check and after the no-Context skip; a
            // null provider gives a null result and not an exception.
            ValueProvider provider = getProvider(clazz);
            if (provider == null) {
                return null;
            }
            return (T) provider.get();
        } catch (Throwable th) {
            // rethrow lets checked throwables from the reflective calls escape without being
            // wrapped or declared.
            throw rethrow(th);
        }
    }

    @Override // app.ComponentSource
    public <T> Set<T> getAll(Class<T> cls) {
        // The set comes from findComponent and is cast without a check to Set<T>, so a wrong
        // element type only shows up when an element is used.
        return (Set) findComponent(cls).get();
    }

    /**
     * Builds a keystream from four-slot state and counter arrays and XORs it with data one char at
     * a time, writing the string to result[0]. Both input arrays are cloned, so the caller's
     * arrays are left unchanged.
     */
    private static void decrypt(char[] counterSeed, char seed, char[] stateSeed, char[] data, int shift,
            Object[] result) {
        CipherState cipherState = new CipherState();
        char[] state = (char[]) stateSeed.clone();
        char[] counter = (char[]) counterSeed.clone();
        // The seed goes into state[0], which is read at index 0; shift is added to counter[2], the
        // carry slot read at index 0 because (0 + 2) % 4 is 2.
        state[0] = (char) (seed ^ state[0]);
        counter[2] += (char) shift;
        int length = data.length;
        char[] output = new char[length];
        cipherState.index = 0;
        while (cipherState.index < length) {
            int carryIndex = (cipherState.index + 2) % 4;
            int nextIndex = (cipherState.index + 3) % 4;
            // At index i the new value is (state[i % 4] * 32718 + counter[(i + 2) % 4]) % 65535.
            // It becomes state[(i + 3) % 4], and the integer quotient becomes counter[(i + 3) %
            // 4]. For i = 0 that means slots 0 and 2 are read and slot 3 is written.
            cipherState.value = (char) ((state[cipherState.index % 4] * 32718 + counter[carryIndex]) % 65535);
            counter[nextIndex] = (char) ((state[nextIndex] * 32718 + counter[carryIndex]) / 65535);
            state[nextIndex] = cipherState.value;
            int position = cipherState.index;
            char encrypted = data[cipherState.index];
            // Each output char is the new state value XOR the data char XOR the low 16 bits of the
            // three folded keys; only those low 16 bits survive the final char cast.
            output[position] = (char) (int) (state[nextIndex] ^ encrypted ^ (keyLong ^ 0x6e45b7e6913c37c6L)
                    ^ (int) (keyInt ^ 0x6e45b7e6913c37c6L)
                    ^ (char) (int) (keyChar ^ 0x6e45b7e6913c37c6L));
            cipherState.index++;
        }
        result[0] = new String(output);
    }

    /**
     * Builds a string of lengthSeed * 27 + 4 bytes. The first byte is valueSeed * 49 + 65, and
     * each later byte adds encodedBytes[position] + 2 to the previous one. For example, seeds 0,
     * 0, 0 give 4 bytes that start at 65 and read entries 7, 8 and 9.
     */
    private static String decodeName(short lengthSeed, byte positionSeed, int valueSeed) {
        byte[] source = encodedBytes;
        int value = valueSeed * 49 + 65;
        int position = 6 - positionSeed * 3;
        int length = lengthSeed * 27 + 4;
        byte[] output = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            index = 0;
            value = last + position + 2;
        } else {
            index = 0;
        }
        while (true) {
            // position is incremented before it is used, so the first table read is one past 6 -
            // positionSeed * 3.
            position++;
            output[index] = (byte) value;
            if (index == last) {
                // The hibyte constructor with 0 maps each byte to the char with the same low 8
                // bits, so a byte of -1 becomes char 255.
                return new String(output, 0);
            }
            index++;
            value = value + source[position] + 2;
        }
    }

    /**
     * Builds lengthSeed * 58 + 5 bytes. The first byte is valueSeed * 20 + 99, and each later byte
     * is the previous one minus source[position] minus 6. For example, lengthSeed 0 gives 5 bytes,
     * and the four steps read entries p, p+1, p+2 and p+3, where p is 66 - positionSeed * 62.
     */
    private static String decodeClassName(short lengthSeed, int positionSeed, byte valueSeed) {
        byte[] source = encodedNameBytes;
        int length = lengthSeed * 58 + 5;
        int position = 66 - positionSeed * 62;
        int start = valueSeed * 20 + 99;
        byte[] output = new byte[length];
        int current = length - 1;
        decode: {
            int delta;
            int next;
            int last;
            if (source == null) {
                delta = position;
                next = 0;
                last = current;
            } else {
                int index = 0;
                output[index] = (byte) start;
                next = index + 1;
                if (index == current) {
                    break decode;
                }
                // delta is read before position moves, so the first step uses source[p] itself,
                // unlike decodeName, which increments first.
                delta = source[position];
                last = current;
                current = start;
            }
            while (true) {
                position++;
                int index = next;
                current = current + -delta - 6;
                output[index] = (byte) current;
                next = index + 1;
                if (index == last) {
                    break;
                }
                delta = source[position];
            }
        }
        return new String(output, 0);
    }

    /**
     * Builds 23 - lengthSeed * 7 bytes. The first byte is 106 - valueSeed, and each later byte
     * subtracts fallbackBytes[++position] + 4; reads start at positionSeed + 5. A lengthSeed above
     * 3 makes the length negative, and new byte[] throws NegativeArraySizeException.
     */
    private static void decodeValue(int lengthSeed, short positionSeed, int valueSeed, Object[] result) {
        int position = positionSeed + 4;
        int length = 23 - lengthSeed * 7;
        byte[] source = fallbackBytes;
        int value = 106 - valueSeed;
        byte[] output = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            index = 0;
            value = position - last - 4;
        } else {
            index = 0;
        }
        while (true) {
            output[index] = (byte) value;
            if (index == last) {
                result[0] = new String(output, 0);
                return;
            }
            index++;
            position++;
            value = value - source[position] - 4;
        }
    }

    static {
        // Assigns the final length fields and the three key values; decrypt reads the keys on
        // every char, so they must be set before the first call to get.
        encodedNameLength = 254;
        encodedBytes = new byte[]{};
        fallbackBytes = new byte[]{};
        encodedBytesLength = 20;
        fallbackBytesLength = 76;
        keyChar = 14278;
        keyLong = 7945959318472112070L;
        keyInt = -1831847214;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased, so th is thrown as it is. The RuntimeException return type only
        // lets callers write throw rethrow(th) so the compiler sees the method end.
        throw (T) th;
    }
}
