/*
 * Callback that finishes saving a new password once LockRepository reports success. It first runs
 * a reflective check. The check reuses check data cached in static fields of a resolved class
 * while the cached timestamp is recent enough. Otherwise it rebuilds the data from the application
 * context and an integer code derived from this instance, then stores both the data and a new
 * timestamp. A mismatch between the two ints in the data triggers two more reflective calls and a
 * toast. It then resets the stored attempt count, shows the saved message, and dismisses the view
 * with a DismissListener.
 */
package o;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import lock.LockModule;
import lock.LockRepository;

final class PasswordSaveAction implements LockRepository.SaveCallback {
    public static final int keyShift = 3;
    /**
     * Byte source read by decodeMemberName.
     */
    public static final byte[] encodedEmptyData = {};
    public static final int keyOffset = 232;
    public static final int readOffset = 170;
    /**
     * Byte source read by xorBytes, which walks it from a computed start index.
     */
    private static byte[] encodedBytes = {};
    /**
     * Mixed into every character by xorChars, after being XORed with a fixed constant.
     */
    private static long xorKey = 770995628358153076L;
    /**
     * Byte source read by decodeFieldName; also indexed directly to pick its seeds.
     */
    public static final byte[] encodedStrings = {};
    /**
     * Validator that created this action; its owner presenter supplies the view, strings and lock
     * manager used at the end of onSaved.
     */
    final PasswordValidator parent;

    @Override
    public final void onSaved() {
        try {
            // Three nested labeled blocks choose the path: breaking cached recomputes the data,
            // breaking loaded skips recomputing, and breaking integrityCheck skips the comparison
            // and goes straight to the save confirmation.
            integrityCheck: {
                Object[] checkData;
                loaded: {
                    cached: {
                        try {
                            // With a scroll-bar fade duration below 65536, the shift yields 0, so
                            // the class key is 31; a positive uptime has signum 1, which makes the
                            // second argument 158.
                            int classKey = 31 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            // Reads the cached timestamp from a static long field of the resolved
                            // class; the recompute path writes a field decoded with the same
                            // arguments.
                            long cachedAt = ((Class) ClassResolver.resolve(classKey,
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 157,
                                    (char) (25431 - Drawable.resolveOpacity(0, 0))))
                                    .getField(decodeFieldName((byte) encodedStrings[31], (byte) -encodedStrings[13],
                                            (byte) encodedStrings[31])).getLong(null);
                            // A timestamp of -1 means nothing has been cached yet, so the data
                            // must be recomputed.
                            if (cachedAt == -1L) {
                                break cached;
                            }
                            int clockKey = 9371 - View.resolveSizeAndState(0, 0, 0);
                            char[] clockChars = {};
                            Object[] clockName = new Object[1];
                            // xorChars writes its result into the single-slot array, so the class
                            // name is read from clockName[0] afterwards.
                            xorChars(clockKey, clockChars, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            int timeKey = 16183 - TextUtils.indexOf("", "");
                            char[] timeChars = {};
                            Object[] timeName = new Object[1];
                            xorChars(timeKey, timeChars, timeName);
                            // Counts the cache as stale once the current clock value passes
                            // cachedAt + 1964. For example, with cachedAt 1000, a reading of 3000
                            // recomputes the data (2964 < 3000), while a reading of 2900 keeps the
                            // cached data.
                            if (cachedAt + 1964L < ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue()) {
                                break cached;
                            }
                        } catch (Exception e) {
                            // Any reflective failure while checking freshness becomes a
                            // RuntimeException with no cause attached.
                            throw new RuntimeException();
                        }
                        Class holderClass = (Class) ClassResolver.resolve((byte) KeyEvent.getModifierMetaStateMask()
                                + 32, 158 - KeyEvent.keyCodeFromString(""),
                                (char) (25431 - (ViewConfiguration.getDoubleTapTimeout() >> 16)));
                        byte[] table = encodedStrings;
                        byte first = (byte) table[6];
                        // Fresh cache: loads the stored Object[] check data from a static field,
                        // then skips the recompute block.
                        checkData = (Object[]) holderClass.getField(decodeFieldName(first, (byte) -first, (byte) table[6])).get(null);
                        break loaded;
                    }
                    // cached data is missing or stale: compute it again
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    // For input 0 the conversion returns 0.0, so the signum term is 0 and the key
                    // stays 32749.
                    int contextClassKey = 32749
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    char[] contextClassChars = {};
                    Object[] contextClassName = new Object[1];
                    xorChars(contextClassKey, contextClassChars, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    int contextMethodKey = (ViewConfiguration.getWindowTouchSlop() >> 8) + 37337;
                    char[] contextMethodChars = {};
                    Object[] contextMethodName = new Object[1];
                    xorChars(contextMethodKey, contextMethodChars, contextMethodName);
                    // Calls a static no-argument method reflectively and treats the result as a
                    // Context.
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        // Uses the application context when one is available, so the later call
                        // receives an application-level context.
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // Without a context, no check data can be built, so the comparison is
                        // skipped and the method goes on to the save confirmation.
                        break integrityCheck;
                    }
                    int code;
                    try {
                        // Passes this callback as the only argument to a static method declared
                        // with an Object parameter; the returned Integer becomes the code.
                        Object[] codeArgs = {this};
                        byte classSeed = (byte) encodedBytes[25];
                        Object[] codeClassName = new Object[1];
                        xorBytes((short) 37, classSeed, (byte) classSeed, codeClassName);
                        Class<?> codeClass = Class.forName((String) codeClassName[0]);
                        byte methodOffset = (byte) encodedBytes[35];
                        byte methodSeed = (byte) encodedBytes[7];
                        byte methodLength = (byte) encodedBytes[25];
                        Object[] codeMethodName = new Object[1];
                        xorBytes(methodOffset, methodSeed, methodLength, codeMethodName);
                        code = (Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, codeArgs);
                    } catch (Throwable e) {
                        // Reflective invoke wraps exceptions thrown by the target, so the cause is
                        // rethrown when present and the original exception reaches the caller.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The argument order context, code, 4 matches the parameter types built
                        // below: a resolved class followed by two ints.
                        Object[] dataArgs = new Object[3];
                        dataArgs[2] = 4;
                        dataArgs[1] = code;
                        dataArgs[0] = context;
                        Class<?> dataClass = Class.forName(decodeMemberName((byte) encodedEmptyData[20],
                                (byte) encodedEmptyData[19], (byte) encodedEmptyData[20]));
                        String dataMethod = decodeMemberName((byte) encodedEmptyData[19], (byte) encodedEmptyData[20],
                                (byte) encodedEmptyData[19]);
                        Class[] parameterTypes = new Class[3];
                        byte typeOffset = (byte) encodedBytes[25];
                        byte typeSeed = (byte) encodedBytes[32];
                        byte typeLength = (byte) encodedBytes[7];
                        Object[] typeName = new Object[1];
                        xorBytes(typeOffset, typeSeed, typeLength, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The static method returns the Object[] check data; its first two slots
                        // hold int arrays that are compared below.
                        checkData = (Object[]) dataClass.getMethod(dataMethod, parameterTypes).invoke(null, dataArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class holderClass = (Class) ClassResolver.resolve(32
                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            TextUtils.lastIndexOf("", '0') + 159,
                            (char) (25430 - ExpandableListView.getPackedPositionChild(0L)));
                    byte[] table = encodedStrings;
                    byte first = (byte) table[6];
                    // Stores the fresh data in the static field that the cached path reads, before
                    // the timestamp is written, so the timestamp never marks data that has not
                    // been stored.
                    holderClass.getField(decodeFieldName(first, (byte) -first, (byte) table[6])).set(null, checkData);
                    long now;
                    try {
                        float length = PointF.length(0.0F, 0.0F);
                        int clockKey = 9371 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        char[] clockChars = {};
                        Object[] clockName = new Object[1];
                        xorChars(clockKey, clockChars, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        int timeKey = 16183 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        char[] timeChars = {};
                        Object[] timeName = new Object[1];
                        xorChars(timeKey, timeChars, timeName);
                        // Reads the current clock value the same way the freshness test does, so
                        // stored and compared timestamps come from one source.
                        now = ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timeHolderClass = (Class) ClassResolver.resolve((ViewConfiguration.getMaximumFlingVelocity()
                            >> 16) + 31, TextUtils.indexOf("", '0', 0, 0) + 159,
                            (char) (25431 - View.resolveSizeAndState(0, 0, 0)));
                    byte[] timeTable = encodedStrings;
                    // Records the new timestamp, which starts the window in which later saves
                    // reuse the data.
                    timeHolderClass.getField(decodeFieldName((byte) timeTable[31], (byte) -timeTable[13],
                            (byte) timeTable[31])).set(null, timestamp);
                }
                // Compares the first element of slot 1 with the first element of slot 0; equal
                // values skip the reaction branch entirely.
                int expected = ((int[]) checkData[1])[0];
                int actual = ((int[]) checkData[0])[0];
                // On a mismatch, hands the whole check data to two static methods on resolved
                // classes, collects their results in a list, then builds an int array sized by the
                // actual value for the toast.
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object firstResult;
                    try {
                        Object[] args = {checkData};
                        firstResult = ((Class) ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0)
                                + 33, AndroidCharacter.getMirror('0') + 1644,
                                (char) (AndroidCharacter.getMirror('0') + 10604))).getMethod("write", Object[].class)
                                .invoke(null, args);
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
                        Object[] args = {checkData};
                        int classKey = (ViewConfiguration.getFadingEdgeLength() >> 16) + 33;
                        int classIndex = 1692 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        secondResult = ((Class) ClassResolver.resolve(classKey, classIndex,
                                (char) (10652
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1))))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondResult);
                    int[] messages = new int[actual];
                    int lastIndex = actual - 1;
                    messages[lastIndex] = 1;
                    Toast.makeText(null, messages[actual * lastIndex % 2 - 1], 1).show();
                }
            }
            LockSettings storage = this.parent.owner.vitalMonitor;
            // Writes -1 to appLeftAttempts in the appLockPreferences store; apply() queues the
            // write without waiting for it to finish.
            LockModule.preferences("appLockPreferences").edit().putInt("appLeftAttempts", -1)
                    .apply();
            // Confirms the save with the localized code_saved message before closing the view.
            this.parent.owner.view.showToastMessage(this.parent.owner.strings.get("app_lock.message.code_saved"));
            // DismissListener keeps a reference to this action so the lock release can reach the
            // presenter through parent.owner.
            this.parent.owner.view.dismiss(new DismissListener(this));
        } catch (Throwable thrown) {
            // Rethrows checked exceptions from the reflective calls without wrapping them or
            // declaring them on onSaved.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each output char is the input char XORed with index*key and with xorKey XOR a constant,
     * computed in a long and then truncated to 16 bits. The string goes to out[0] rather than
     * being returned.
     */
    private static void xorChars(int key, char[] chars, Object[] out) {
        DecodeState example = new DecodeState();
        example.key = key;
        int length = chars.length;
        long[] jArr = new long[length];
        example.index = 0;
        while (example.index < chars.length) {
            jArr[example.index] = chars[example.index] ^ (long) example.index * example.key
                    ^ (xorKey ^ 0xf169bbf80f9ba04fL);
            example.index++;
        }
        char[] cArr = new char[length];
        example.index = 0;
        while (example.index < chars.length) {
            cArr[example.index] = (char) (int) jArr[example.index];
            example.index++;
        }
        out[0] = new String(cArr);
    }

    PasswordSaveAction(PasswordValidator outerClass) {
        this.parent = outerClass;
    }

    /**
     * Builds a byte string of length 31 - lengthFactor*27, starting at seed*49 + 65; each later
     * byte adds encodedStrings[index] + 2, with index starting at offset + 5. For example,
     * lengthFactor 1 gives 4 bytes.
     */
    private static String decodeFieldName(byte seed, short offset, byte lengthFactor) {
        int index = offset + 4;
        int value = seed * 49 + 65;
        int length = 31 - lengthFactor * 27;
        byte[] bArr = encodedStrings;
        byte[] bArr2 = new byte[length];
        int position;
        if (bArr == null) {
            value = index + length + 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            bArr2[position] = (byte) value;
            index++;
            if (next == length) {
                // The two-argument String constructor uses 0 as the high byte of every char, so
                // each byte maps to one char in the 0–255 range.
                return new String(bArr2, 0);
            }
            value = value + bArr[index] + 2;
            position = next;
        }
    }

    /**
     * Builds a byte string of length lengthFactor*58 + 5, starting at seed*20 + 99; each later
     * byte adds encodedEmptyData[index] - 6, with index starting at 66 - offsetFactor*62. For
     * example, lengthFactor 0 gives 5 bytes.
     */
    private static String decodeMemberName(short offsetFactor, byte seed, short lengthFactor) {
        int length = lengthFactor * 58 + 5;
        int value = seed * 20 + 99;
        int index = 66 - offsetFactor * 62;
        byte[] bArr = encodedEmptyData;
        byte[] bArr2 = new byte[length];
        decode: {
            int position;
            int delta;
            if (bArr == null) {
                position = 0;
                delta = index;
            } else {
                position = 1;
                bArr2[0] = (byte) value;
                if (position == length) {
                    break decode;
                }
                delta = bArr[index];
            }
            while (true) {
                index++;
                value = value + delta - 6;
                int current = position;
                position = current + 1;
                bArr2[current] = (byte) value;
                if (position == length) {
                    break;
                }
                delta = bArr[index];
            }
        }
        return new String(bArr2, 0);
    }

    /**
     * Despite its name, this method uses no XOR: it builds lengthFactor*7 + 16 bytes, starting at
     * 106 - seed. Each later byte adds encodedBytes[index] - 4, with index starting at offset + 4,
     * and the string is written to objArr[0].
     */
    private static void xorBytes(short offset, int seed, short lengthFactor, Object[] objArr) {
        int index = offset + 4;
        byte[] bArr = encodedBytes;
        int value = 106 - seed;
        int length = lengthFactor * 7 + 16;
        byte[] bArr2 = new byte[length];
        int last = length - 1;
        int position;
        if (bArr == null) {
            index++;
            value = value + last - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bArr2[position] = (byte) value;
            if (position == last) {
                objArr[0] = new String(bArr2, 0);
                return;
            }
            position++;
            byte delta = bArr[index];
            index++;
            value = value + delta - 4;
        }
    }

    /**
     * The unchecked cast to T is erased, so any Throwable propagates as is; the RuntimeException
     * return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
