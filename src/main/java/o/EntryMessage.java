/*
 * Holds a message with string fields and two EntryDetail sub-messages, and lets execute return its
 * zzg string only after an integrity check. execute resolves holder classes through ClassResolver
 * and builds names with the three private decoders. It keeps a cached Object[] result and a stamp
 * in static fields of those holders, and rebuilds both when the stamp is -1 or too old. It then
 * compares two ints in the result. zzg serves the instances, builder and schema data its base
 * class asks for, and the static block sets the decoder state before the default instance is built
 * and registered.
 */
package o;

import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

import java.util.ArrayList;

public final class EntryMessage extends zzec implements zzfm {
    /**
     * XORed with a fixed long in decodeEntry to give the int subtracted from each unmasked table
     * char; it is set only in initDecoder.
     */
    private static int xorKey;
    /**
     * These flags choose which index array decodeEntry reads. initDecoder sets both true, and the
     * byte-array flag is tested first, so the byte path is the one taken.
     */
    private static boolean useCharArray;
    private static boolean useByteArray;
    /**
     * Masked chars that decodeEntry unmasks into a fresh array on every call before indexing;
     * initDecoder replaces this table.
     */
    private static char[] charTable;
    /**
     * Step table for decodeBytesToString; execute also reads its entries 19, 31, 37 and 76
     * directly as key arguments, so those indices must exist.
     */
    public static final byte[] encodedBytes = {};
    public static final int keyOffset = 117;
    /**
     * Step table for decodeIntoArray; execute derives that method's arguments from its entry 5.
     */
    private static byte[] byteTable = {};
    public static final int tableOffset = 221;
    /**
     * Built and registered in the static block, then returned by getInstance and by zzg for method
     * 6.
     */
    static final EntryMessage DEFAULT_INSTANCE;
    // The message schema binds these fields by their names.
    private int zze;
    public EntryDetail zzk;
    public EntryDetail zzl;
    public String zzf = "";
    private String zzg = "";
    public String zzh = "";
    public String zzi = "";
    public String zzj = "";

    private EntryMessage() {
    }

    // Runs the integrity check (refreshing its cached result when stale) and returns the stored value.
    public final String execute() {
        try {
            Object[] checkResult;
            boolean refresh;
            try {
                // The holder class comes from ClassResolver, given bases 29, 129 and 3276 each
                // adjusted by a platform call's result. The holder is resolved again before each
                // later field access.
                int first = KeyEvent.keyCodeFromString("") + 29;
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class holder = (Class) ClassResolver.resolve(first,
                        (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 129, (char) (Color.alpha(0) + 3276));
                // The stamp field's name is decoded from entry 19 of encodedBytes, used as both
                // seed and position, with 0x19 ORed in for the length input.
                byte key = (byte) encodedBytes[19];
                byte keyCopy = (byte) key;
                long storedStamp = holder.getField(decodeBytesToString(key, keyCopy, (byte) (keyCopy | 0x19))).getLong(null);
                // -1 means no stamp has been stored yet, so the cached result is rebuilt.
                if (storedStamp == -1L) {
                    refresh = true;
                } else {
                    // A clock class and a no-arg static method are named through decodeEntry and
                    // invoked. The cache is stale once that value exceeds the stamp by more than
                    // 1912; a stamp of 1000 is refreshed at 2913 but not at 2912.
                    int classOffset = 127 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    byte[] classBytes = {};
                    Object[] classOut = new Object[1];
                    decodeEntry(null, classOffset, classBytes, null, classOut);
                    Class<?> clock = Class.forName((String) classOut[0]);
                    int methodOffset = TextUtils.indexOf("", "") + 127;
                    byte[] methodBytes = {};
                    Object[] methodOut = new Object[1];
                    decodeEntry(null, methodOffset, methodBytes, null, methodOut);
                    refresh = storedStamp + 1912L < ((Long) clock.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue();
                }
            } catch (Exception e) {
                // Any reflective failure while judging staleness surfaces as a bare
                // RuntimeException without the original cause.
                throw new RuntimeException();
            }

            // With a fresh stamp, the Object[] cached in the holder's static field is reused; that
            // field's name is decoded from entries 31 and 19.
            if (!refresh) {
                Class holder = (Class) ClassResolver.resolve((ViewConfiguration.getPressedStateDuration()
                        >> 16) + 29, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 129,
                        (char) (TextUtils.getCapsMode("", 0, 0) + 3276));
                byte[] table = encodedBytes;
                byte key = (byte) -table[31];
                checkResult = (Object[]) holder.getField(decodeBytesToString(key, (byte) (key | 0x43), (byte) table[19])).get(null);
            } else {
                int checksum;
                try {
                    // This message goes to a static method that takes one Object and returns an
                    // Integer checksum; the class and method names are decoded from byteTable.
                    Object[] args = {this};
                    byte first = (byte) (byteTable[5] + 1);
                    byte second = (byte) -byteTable[5];
                    Object[] classOut = new Object[1];
                    decodeIntoArray(first, second, (byte) (second - 1), classOut);
                    Class<?> target = Class.forName((String) classOut[0]);
                    byte nameFirst = (byte) -byteTable[5];
                    byte nameSecond = (byte) (nameFirst - 1);
                    Object[] nameOut = new Object[1];
                    decodeIntoArray(nameFirst, nameSecond, (byte) nameSecond, nameOut);
                    checksum = (Integer) target.getMethod((String) nameOut[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective invoke wraps what the callee throws, so the cause is rethrown to
                    // surface the callee's own exception; a throwable with no cause is rethrown
                    // unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                try {
                    // The checksum goes to a static int-parameter method on the holder, which
                    // returns the Object[] whose slots 0, 1 and 2 are read below.
                    Object[] args = {checksum};
                    checkResult = (Object[]) ((Class) ClassResolver.resolve((ViewConfiguration.getDoubleTapTimeout()
                            >> 16) + 29, TextUtils.getOffsetAfter("", 0) + 129,
                            (char) (3276 - TextUtils.indexOf("", "", 0, 0))))
                            .getMethod(decodeBytesToString((byte) 9, (byte) -encodedBytes[76], (byte) -encodedBytes[37]), int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                int first = 29 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class holder = (Class) ClassResolver.resolve(first,
                        129 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                        (char) (Color.green(0) + 3276));
                byte[] table = encodedBytes;
                byte key = (byte) -table[31];
                // The result is stored before the stamp, so a failure in between leaves the old
                // stamp. That stamp was -1 or stale, so the next call rebuilds again.
                holder.getField(decodeBytesToString(key, (byte) (key | 0x43), (byte) table[19])).set(null, checkResult);

                long currentStamp;
                try {
                    // Reads the current clock value the same way as the staleness check, to become
                    // the new stamp.
                    int classOffset = 126 - android.os.Process.getGidForName("");
                    byte[] classBytes = {};
                    Object[] classOut = new Object[1];
                    decodeEntry(null, classOffset, classBytes, null, classOut);
                    Class<?> clock = Class.forName((String) classOut[0]);
                    int methodOffset = (android.os.Process.myPid() >> 22) + 127;
                    byte[] methodBytes = {};
                    Object[] methodOut = new Object[1];
                    decodeEntry(null, methodOffset, methodBytes, null, methodOut);
                    currentStamp = ((Long) clock.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed so that Field.set receives a Long object for the stamp field.
                Long value = currentStamp;

                float minVolume = AudioTrack.getMinVolume();
                int stampFirst = 29 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                int stampSecond = (ViewConfiguration.getTapTimeout() >> 16) + 129;
                float stampFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class stampHolder = (Class) ClassResolver.resolve(stampFirst, stampSecond,
                        (char) (3276 - (stampFraction > 0.0F ? 1 : stampFraction == 0.0F ? 0 : -1)));
                byte stampKey = (byte) encodedBytes[19];
                byte stampKeyCopy = (byte) stampKey;
                stampHolder.getField(decodeBytesToString(stampKey, stampKeyCopy, (byte) (stampKeyCopy | 0x19))).set(null, value);
            }

            // Slot 1 holds the expected int and slot 0 the actual one, each as the first element
            // of an int[].
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            if (actual != expected) {
                // A mismatch deliberately ends in a division by zero.
                new ArrayList<>().add((String) checkResult[2]);
                // (actual - 1) * actual is a product of consecutive ints, so it is even even after
                // overflow, and % 2 gives 0. For actual 5, 4 * 5 % 2 is 0, and 5 / 0 throws
                // ArithmeticException before Toast runs.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // Reached only when both ints match.
            return zzg;
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves through sneakyThrow unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object zzg(int method, Object first, Object second) {
        switch (method - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] os = new Object[]{"", "", "", "", "", "", "", ""};
                return zzR(DEFAULT_INSTANCE, "", os);
            case 4:
                return new EntryMessageBuilder((byte)0);
            case 3:
                return new EntryMessage();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static EntryMessage getInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs first so the decoder fields are set before the default instance is created and
        // passed with this class to zzS.
        initDecoder();
        DEFAULT_INSTANCE = new EntryMessage();
        zzS(EntryMessage.class, DEFAULT_INSTANCE);
    }

    private static void decodeIntoArray(int offset, int srclen, byte dstoff, Object[] dst) {
        // Output length is 16 - dstoff * 4, and table reads start at 19 - offset * 15. The first
        // byte is srclen + 105, and each later byte adds the next table entry plus 2. With offset
        // 1 and dstoff 2, eight bytes are built from byteTable[4] onward.
        int index = 19 - offset * 15;
        byte[] table = byteTable;
        int length = 16 - dstoff * 4;
        int value = srclen + 105;
        byte[] out = new byte[length];
        int position = -1;
        int last = length - 1;
        if (table == null) {
            value = last + index + 2;
            index++;
            position = -1;
        }
        while (true) {
            position++;
            out[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor takes each byte as a char's low eight bits,
                // with high byte 0.
                dst[0] = new String(out, 0);
                return;
            }
            byte next = table[index];
            index++;
            value = value + next + 2;
        }
    }

    static void initDecoder() {
        useByteArray = true;
        charTable = new char[]{};
        useCharArray = true;
        xorKey = -2145708399;
    }

    // Unmasks the character table and builds a string from the given indices, read in reverse order.
    private static void decodeEntry(char[] src, int srcoff, byte[] bts, int[] ints, Object[] dst) {
        DecodeState state = new DecodeState();
        char[] table = charTable;
        if (table != null) {
            int length = table.length;
            char[] unmasked = new char[length];
            for (int index = 0; index < length; index++) {
                // XORing with the long and casting to char keeps only the low 16 bits of the mask.
                unmasked[index] = (char) (int) (table[index] ^ 0x19dd7742801b1687L);
            }
            table = unmasked;
        }
        // Only the low 32 bits of the XOR survive the int cast.
        int key = (int) (0x19dd7742801b1687L ^ xorKey);
        if (useByteArray) {
            // Indices are read from the end of bts, so out[0] uses bts[length - 1], and each index
            // is shifted up by srcoff before indexing the table. An empty bts yields an empty
            // string.
            state.length = bts.length;
            char[] out = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                out[state.index] = (char) (table[bts[state.length - 1
                        - state.index] + srcoff] - key);
                state.index++;
            }
            dst[0] = new String(out);
            return;
        }
        if (useCharArray) {
            // The char and int paths subtract srcoff from each index instead of adding it.
            state.length = src.length;
            char[] out = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                out[state.index] = (char) (table[src[state.length - 1
                        - state.index] - srcoff] - key);
                state.index++;
            }
            dst[0] = new String(out);
            return;
        }
        state.length = ints.length;
        char[] out = new char[state.length];
        state.index = 0;
        while (state.index < state.length) {
            out[state.index] = (char) (table[ints[state.length - 1
                    - state.index] - srcoff] - key);
            state.index++;
        }
        dst[0] = new String(out);
    }

    private static String decodeBytesToString(int seed, int position, short lengthAdjust) {
        // Length is 45 - lengthAdjust; since index is pre-incremented, table[75 - position] feeds
        // the second byte. Each byte is the previous one minus the table entry minus 15, starting
        // from seed + 73; lengthAdjust 42 builds three bytes.
        int length = 45 - lengthAdjust;
        int index = 74 - position;
        byte[] table = encodedBytes;
        int value = seed + 73;
        byte[] out = new byte[length];
        int last = length - 1;
        int current;
        if (table == null) {
            value = value + -index - 15;
            current = 0;
        } else {
            current = 0;
        }
        while (true) {
            index++;
            out[current] = (byte) value;
            if (current == last) {
                return new String(out, 0);
            }
            current++;
            value = value + -table[index] - 15;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
