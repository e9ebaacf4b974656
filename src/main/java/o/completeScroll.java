/*
 * A message type on the zzec base, with repeated lists, byte and string fields, and a shared
 * default instance registered when the class loads. The static block runs initKeys before building
 * DEFAULT_INSTANCE, so the key fields that decodeChars reads are set first. zzg answers the base
 * class's numbered requests. checkFlags uses the three decode helpers to rebuild class, method and
 * field names. It then reads, or recomputes and stores, a values array and a stored long on a
 * holder class reached through lookupClass. It compares two int entries of that array and returns
 * bit 0x1000 of flags.
 */
package o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

import java.util.ArrayList;

public final class completeScroll extends zzec implements zzfm {
    private static int lengthKey;
    private static short[] shortData;
    private static int seedKey;
    private static int keyValue;
    private static byte[] dataBytes;
    public static final byte[] encodedData = {};
    /**
     * Combined with & 0x3d to seed decodeString: 203 & 0x3d = 9, so nameSeed is 9 and nameSeed |
     * 0x10 is 25.
     */
    public static final int keyMask;
    private static byte[] secondaryData;
    /**
     * Combined with & 0x1e to seed decodeClassName: 175 & 0x1e = 14, which decodeClassName turns
     * into a starting index of 18.
     */
    public static final int keyIndex;
    /**
     * Returned by zzg for request 6, passed to zzR with the field info, and registered with zzS in
     * the static block.
     */
    static final completeScroll DEFAULT_INSTANCE;
    public int flags;
    public int memoizedHash;
    public int memoizedSize;
    public performDrag dragHandler;
    public removeNonDecorViews pendingViews;
    public zzci unknownFields;
    public getCount countBuffer;
    public getPageTitle titleBuffer;
    public unregisterDataSetObserver observerList;
    public CustomVersionedParcelable paramList;
    public getChildRectInPagerCoordinates rectOffsets;
    public isGutterDrag gutterState;
    private getClientWidth clientWidth;
    private double scale;
    /**
     * Starts at 2, a value that zzg's setter never writes, because the setter stores only 0 or 1.
     */
    private byte memoizedInitialized = (byte) 2;
    public zzdb defaultBytes;
    public String title;
    public zzek pagesList;
    private zzei flagsEnum;
    private String name;
    private zzek rectsList;
    private boolean enabled;
    private zzdb buffer;

    static {
        keyMask = 203;
        secondaryData = new byte[0];
        keyIndex = 175;
        initKeys();
        // Must follow initKeys: once the class is loaded, every decodeChars call reads seedKey,
        // keyValue and lengthKey, which initKeys assigns.
        DEFAULT_INSTANCE = new completeScroll();
        zzec.zzS(completeScroll.class, DEFAULT_INSTANCE);
    }

    /**
     * Private, so instances come only from the static block and from zzg's new-instance request;
     * list fields start from the base class's zzO and zzN.
     */
    private completeScroll() {
        this.defaultBytes = zzdb.zzb;
        this.title = "";
        this.pagesList = zzO();
        this.flagsEnum = zzN();
        this.name = "";
        this.rectsList = zzO();
        this.enabled = true;
        this.buffer = zzdb.zzb;
    }

    // Replaces one entry of pagesList, copying the list first when it is not modifiable.
    static void setPagesListItem(completeScroll message, int index, VersionedParcel$ParcelException value) {
        zzek list = message.pagesList;
        if (!list.zzc()) {
            // zzP's result is written back to the field, so the set below and later writes go to
            // that list and not to the one zzc rejected.
            message.pagesList = zzec.zzP(list);
        }
        message.pagesList.set(index, value);
    }

    // Dispatches the generated-message operations: initialization state, message info,
    // new instance, builder and default instance.
    @Override
    public final Object zzg(int method, Object argument, Object extra) {
        // The switch is on method - 1. For example, method 1 reads memoizedInitialized, 3 gives
        // message info, 4 a new instance, 5 a builder and 6 the default instance; 2 and any other
        // unmatched value fall to the default setter.
        switch (method - 1) {
            default: {
                // Any non-null argument records 1, and null records 0.
                Byte initialized = argument == null ? (byte) 0 : (byte) 1;
                this.memoizedInitialized = initialized;
                return null;
            }
            case 0: {
                return this.memoizedInitialized;
            }
            case 2: {
                // Holds the objects that zzR reads next to the info string: two verifier
                // singletons and the element class VersionedParcel$ParcelException, which appears
                // twice.
                Object[] fieldInfo = new Object[]{"",
                        "",
                        dispatchOnPageSelected.INSTANCE,
                        "",
                        "",
                        "",
                        calculatePageOffsets.INSTANCE,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        VersionedParcel$ParcelException.class,
                        "",
                        "",
                        VersionedParcel$ParcelException.class,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""};
                return zzec.zzR(DEFAULT_INSTANCE,
                        "",
                        fieldInfo);
            }
            case 4: {
                return new setViewPagerObserver((byte) 0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 3: {
                return new completeScroll();
            }
        }
    }

    // Rebuilds a string from the key tables and stores it in result[0].
    private static void decodeChars(int charBase, short padding, int lengthSeed, int offset, byte xor, Object[] result) {
        Worker worker = new Worker();
        StringBuilder stringBuffer = new StringBuilder();
        // The cast to int keeps only the low 32 bits of the long XOR, so only the constant's low
        // word 0x549aabec affects each key term.
        int length = lengthSeed + (int) (seedKey ^ 0x659b5ef0549aabecL);
        int lengthFromTable;
        // A derived length of exactly -1 switches to reading the real length from the table at
        // offset plus the keyValue term.
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }

        if (lengthFromTable != 0) {
            byte[] byteDataCopy = dataBytes;
            if (byteDataCopy != null) {
                int dataLength = byteDataCopy.length;
                byte[] dataCopy = new byte[dataLength];
                for (int i = 0; i < dataLength; i++) {
                    // The XORed copy is only tested for null; every later read indexes dataBytes
                    // and XORs the byte it reads.
                    dataCopy[i] = (byte) (int) (byteDataCopy[i] ^ 0x659b5ef0549aabecL);
                }
                byteDataCopy = dataCopy;
            }

            // The byte table is used whenever dataBytes is non-null, and shortData only when it is
            // null.
            if (byteDataCopy != null) {
                length = (byte) ((byte) (int) (dataBytes[offset + (int) (keyValue ^ 0x659b5ef0549aabecL)]
                        ^ 0x659b5ef0549aabecL) + (int) (seedKey ^ 0x659b5ef0549aabecL));
            } else {
                length = (short) ((short) (int) (shortData[offset + (int) (keyValue ^ 0x659b5ef0549aabecL)]
                        ^ 0x659b5ef0549aabecL) + (int) (seedKey ^ 0x659b5ef0549aabecL));
            }
        }

        if (length > 0) {
            // Characters are read backwards from this position, because each loop step reads
            // worker.position and then decrements it.
            worker.position = offset + length - 2 + (int) (keyValue ^ 0x659b5ef0549aabecL) + lengthFromTable;
            // The first character comes from charBase alone; each later one adds a delta to the
            // previous character. For example, previous 'A' (65), value 3, padding 0 and xor 1
            // give 3 ^ 1 = 2, so the next character is 'C'.
            worker.current = (char) (charBase + (int) (lengthKey ^ 0x659b5ef0549aabecL));
            stringBuffer.append(worker.current);
            worker.previous = worker.current;
            byte[] byteDataCopy = dataBytes;

            if (byteDataCopy != null) {
                int dataLength = byteDataCopy.length;
                byte[] dataCopy = new byte[dataLength];
                for (int i = 0; i < dataLength; i++) {
                    dataCopy[i] = (byte) (int) (byteDataCopy[i] ^ 0x659b5ef0549aabecL);
                }
                byteDataCopy = dataCopy;
            }

            boolean byteDataValid = byteDataCopy != null;

            worker.count = 1;

            // The loop adds length - 1 more characters, so the result has exactly length
            // characters; a length of 0 or less leaves an empty string.
            while (worker.count < length) {
                if (byteDataValid) {
                    byte value = (byte) (int) (dataBytes[worker.position--] ^ 0x659b5ef0549aabecL);
                    worker.current = (char) (worker.previous + ((byte) (value + padding) ^ xor));
                } else {
                    short value = (short) (int) (shortData[worker.position--] ^ 0x659b5ef0549aabecL);
                    worker.current = (char) (worker.previous + ((short) (value + padding) ^ xor));
                }

                stringBuffer.append(worker.current);
                worker.previous = worker.current;
                worker.count++;
            }
        }

        // The result goes into the caller's one-slot array, so callers read it back as result[0].
        result[0] = stringBuffer.toString();
    }

    // Builds a string from encodedData, starting at a derived index and value.
    private static String decodeString(byte valueSeed, byte lengthSeed, short indexSeed) {
        // The three seeds are subtracted from fixed bases. With valueSeed 9 and lengthSeed 25, the
        // first byte is 73 and the string has 45 - 25 = 20 bytes.
        int index = 74 - indexSeed;
        byte[] tmpData = encodedData;
        int value = 82 - valueSeed;
        int tmpLength = 45 - lengthSeed;
        // lengthSeed must stay below 45: 45 makes the first write throw
        // ArrayIndexOutOfBoundsException, and anything larger gives NegativeArraySizeException.
        byte[] byteData = new byte[tmpLength];
        int tmpIndex = -1;
        int lastIndex = tmpLength - 1;
        if (tmpData == null) {
            value = value + index - 15;
            tmpIndex = -1;
        }

        while (true) {
            tmpIndex++;
            byteData[tmpIndex] = (byte) value;
            index++;

            if (tmpIndex == lastIndex) {
                // The hibyte constructor takes each char from one byte with a high byte of 0, so
                // every character lies in 0 to 255.
                return new String(byteData, 0);
            }

            // Each next byte is the running sum plus the table byte at the already incremented
            // index, minus 15.
            value = value + tmpData[index] - 15;
        }
    }

    // Builds a string from secondaryData and stores it in result[0].
    private static void decodeClassName(int indexSeed, byte lengthSeed, byte valueSeed, Object[] result) {
        byte[] tmpData = secondaryData;
        // The output has 16 - 2 * lengthSeed bytes; the index starts 4 past indexSeed and the
        // first value 105 past valueSeed. Each step adds the next table byte plus 2.
        int tmpLength = 16 - lengthSeed * 2;
        int index = indexSeed + 4;
        int value = valueSeed + 105;
        byte[] byteData = new byte[tmpLength];
        int tmpIndex = -1;
        int lastIndex = tmpLength - 1;
        if (tmpData == null) {
            tmpIndex = -1;
            value = value + index + 2;
        }

        while (true) {
            tmpIndex++;
            byteData[tmpIndex] = (byte) value;
            if (tmpIndex == lastIndex) {
                result[0] = new String(byteData, 0);
                return;
            }

            index++;
            value = value + tmpData[index] + 2;
        }
    }

    static void initKeys() {
        // These values are the XOR operands that decodeChars uses. Because dataBytes is set
        // non-null here, decodeChars takes its byte-table path and not shortData.
        keyValue = 1123320734;
        lengthKey = 750245068;
        dataBytes = new byte[0];
        seedKey = 1419422663;
    }

    // Loads values through reflection, refreshes them when the stored value is missing or outdated,
    // compares two of them and then reports the 0x1000 flag bit.
    public final boolean checkFlags() {
        try {
            Object[] values;
            loaded: {
                reload: {
                    try {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // The arguments come from platform calls whose results are fixed in
                        // practice. Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so the second
                        // argument is 129, and resolveSize(0, 0) is 0, so the char is 3276. The
                        // holder lookups below reach the same arguments: for example, 29 -
                        // Color.alpha(0) gives 29, and getMirror('0') gives 48, and 48 + 3228 =
                        // 3276.
                        Class holderClass = (Class) ImageLoader$Builder$build$1.lookupClass((currentThreadTimeMillis
                                < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 28,
                                Color.rgb(0, 0, 0) + 16777345, (char) (3276 - View.resolveSize(0, 0)));
                        byte nameSeed = (byte) (keyMask & 0x3d);
                        long storedValue = holderClass.getField(decodeString(nameSeed, (byte) (nameSeed | 0x10),
                                (byte) encodedData[19])).getLong(null);
                        // A stored value of -1 means nothing has been recorded yet, so the values
                        // array is recomputed.
                        if (storedValue == -1L) {
                            break reload;
                        }
                        // Cached values are kept only while the reflected method's current result
                        // is at most 1889 above the stored one; anything larger jumps to the
                        // recompute path.
                        long limit = storedValue + 1889L;
                        float minVolume = AudioTrack.getMinVolume();
                        int charBase = -2016247487 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        float length = PointF.length(0.0F, 0.0F);
                        short padding = (short) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int lengthSeed = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 45;
                        // Subtracting rgb(0, 0, 0) adds 16777216, giving -376318066, the same
                        // offset that the later call builds from myPid() >> 22 when the pid is
                        // below 4194304.
                        int offset = -393095282 - Color.rgb(0, 0, 0);
                        // For thread ids below 4194304, the shift gives 0 and xor is 126, matching
                        // the later call's 0 + 126 from PointF.length(0, 0).
                        byte xor = (byte) (126 - (android.os.Process.myTid() >> 22));
                        Object[] className = new Object[1];
                        decodeChars(charBase, padding, lengthSeed, offset, xor, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        int charBase2 = -2016247484 - android.os.Process.getGidForName("");
                        short padding2 = (short) (ViewConfiguration.getTapTimeout() >> 16);
                        int lengthSeed2 = -45 - ImageFormat.getBitsPerPixel(0);
                        int offset2 = -376318044 - (android.os.Process.myPid() >> 22);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        byte xor2 = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 34);
                        Object[] methodName = new Object[1];
                        decodeChars(charBase2, padding2, lengthSeed2, offset2, xor2, methodName);
                        // The named method is static and takes no arguments; its Long result is
                        // compared with the limit.
                        if (limit < ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break reload;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the read path is replaced by a
                        // RuntimeException that carries no cause.
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) ImageLoader$Builder$build$1.lookupClass(29
                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), View.MeasureSpec.getSize(0) + 129,
                            (char) (3276 - (ViewConfiguration.getTouchSlop() >> 8)));
                    byte[] data = encodedData;
                    byte nameSeed = (byte) (data[38] - 1);
                    byte lengthSeed = (byte) data[19];
                    values = (Object[]) holderClass.getField(decodeString(nameSeed, lengthSeed,
                            (byte) (lengthSeed | 0x47))).get(null);
                    // Skips the recompute block, so a fresh cache goes straight to the comparison
                    // with the array it read.
                    break loaded;
                }
                int computed;
                try {
                    Object[] computeArgs = {this};
                    byte indexSeed = (byte) (keyIndex & 0x1e);
                    byte lengthSeed = (byte) (secondaryData[5] + 1);
                    byte valueSeed = (byte) -secondaryData[5];
                    Object[] className = new Object[1];
                    decodeClassName(indexSeed, lengthSeed, valueSeed, className);
                    Class<?> targetClass = Class.forName((String) className[0]);
                    byte seed = (byte) secondaryData[5];
                    byte nextSeed = (byte) (seed + 1);
                    Object[] methodName = new Object[1];
                    decodeClassName(seed, nextSeed, (byte) nextSeed, methodName);
                    // The recompute first passes this to a static method that takes an Object and
                    // returns an Integer.
                    computed = (Integer) targetClass.getMethod((String) methodName[0], Object.class).invoke(null, computeArgs);
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException,
                    // so rethrowing the cause surfaces the original exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] computedArgs = {computed};
                    // The Integer feeds a static int-taking method on the holder class, which
                    // returns the new values array.
                    values = (Object[]) ((Class) ImageLoader$Builder$build$1.lookupClass(29 - Color.alpha(0),
                            129 - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) (AndroidCharacter.getMirror('0') + 3228)))
                            .getMethod(decodeString((byte) encodedData[19], (byte) encodedData[37], (byte) encodedData[76]),
                                    int.class).invoke(null, computedArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int classSeed = 30 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                int classKey = (byte) KeyEvent.getModifierMetaStateMask() + 130;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class holderClass = (Class) ImageLoader$Builder$build$1.lookupClass(classSeed, classKey,
                        (char) (3277 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)));
                byte[] data = encodedData;
                byte seed = (byte) (data[38] - 1);
                byte seed2 = (byte) data[19];
                // Writes the new array back to the same static field that the read path loads, so
                // the next call can reuse it.
                holderClass.getField(decodeString(seed, seed2, (byte) (seed2 | 0x47))).set(null, values);
                long currentValue;
                try {
                    int charBase = -2016247487 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    short padding = (short) (-1 - TextUtils.indexOf("", '0'));
                    int lengthSeed = -45 - TextUtils.lastIndexOf("", '0', 0, 0);
                    int offset = (android.os.Process.myPid() >> 22) - 376318066;
                    float length = PointF.length(0.0F, 0.0F);
                    byte xor = (byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 126);
                    Object[] className = new Object[1];
                    decodeChars(charBase, padding, lengthSeed, offset, xor, className);
                    Class<?> targetClass = Class.forName((String) className[0]);
                    int charBase2 = -2016247484 - MotionEvent.axisFromString("");
                    short padding2 = (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int lengthSeed2 = -44 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    int offset2 = -376318045 - (byte) KeyEvent.getModifierMetaStateMask();
                    byte xor2 = (byte) (35 - Gravity.getAbsoluteGravity(0, 0));
                    Object[] methodName = new Object[1];
                    decodeChars(charBase2, padding2, lengthSeed2, offset2, xor2, methodName);
                    currentValue = ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = currentValue;
                Class valueHolder = (Class) ImageLoader$Builder$build$1.lookupClass(View.MeasureSpec.getMode(0) + 29,
                        129 - TextUtils.indexOf("", "", 0, 0), (char) (Color.green(0) + 3276));
                byte fieldSeed = (byte) (keyMask & 0x3d);
                // Stores the current reflected value as the new timestamp, which the next call
                // compares against with the 1889 window.
                valueHolder.getField(decodeString(fieldSeed, (byte) (fieldSeed | 0x10), (byte) encodedData[19]))
                        .set(null, boxedValue);
            }
            // values[0] and values[1] must be int arrays holding at least one element, and
            // values[2] must be a String.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) values[2]);
                // (actual - 1) * actual multiplies two consecutive ints, so it is even even after
                // overflow, and % 2 gives 0. For example, actual 5 gives 20 % 2 = 0, and the
                // division throws ArithmeticException before a Toast is built.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // Reached only when the two entries match; the result depends on flags alone.
            return (flags & 0x1000) != 0;
        } catch (Throwable undeclared) {
            // Lets checked throwables from the reflective calls escape a method that declares
            // none.
            throw rethrow(undeclared);
        }
    }

    /**
     * The unchecked cast to T is erased, so any Throwable is thrown unchanged. The
     * RuntimeException return type lets callers write throw rethrow(e) so that the compiler treats
     * the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
