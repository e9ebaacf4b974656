/*
 * Reads and sizes an MPEG-4 decoder configuration descriptor. parseDetail turns the fixed header
 * bytes into unsigned fields, then hands the rest of the buffer to ObjectDescriptorFactory: the
 * first nested descriptor becomes the decoder-specific or audio-specific info, and later ones are
 * kept only if they are profile-level indications. calculateSize first runs a runtime state check
 * through reflection, which fails hard when two stored counters differ, then reports a size based
 * on the audio config. The private static decoders build class and member names for that check
 * from the static tables and keys.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import o.ClassResolver;
import o.IntHolder;
import com.coremedia.iso.Hex;
import com.coremedia.iso.IsoTypeReader;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.AudioSpecificConfig;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BaseDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.DecoderSpecificInfo;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.Descriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.ObjectDescriptorFactory;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.ProfileLevelIndicationDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.SizedDescriptor;

/**
 * The tag value ties this class to descriptor tag 4 when ObjectDescriptorFactory picks a class for
 * a tag it has read.
 */
@Descriptor(tags = 4)
public class DecoderConfigDescriptor extends SizedDescriptor {
    private static java.util.logging.Logger logger;
    /**
     * Upper six bits of the second header byte.
     */
    public int streamType;
    /**
     * Bit 1 of the second header byte, so it is 0 or 1.
     */
    public int upStream;
    /**
     * Set only when the first nested descriptor is an AudioSpecificConfig; calculateSize's result
     * depends on it.
     */
    public AudioSpecificConfig audioSpecificInfo;
    /**
     * Mixed into each character by decodeWithKey; set in initKeys.
     */
    private static long charKey;
    private static char[] encodedChars;
    public static final byte[] decodeTableB;
    public static final int seedA;
    public static final byte[] decodeTableA;
    public static final int seedB;
    private static byte[] tokenTable;
    /**
     * Static values used by the decoders below; the static blocks must run before any decoder
     * reads them.
     */
    public static final int RATING_SEED;
    static {
        seedA = 104;
        decodeTableB = new byte[]{};
        seedB = 49;
        RATING_SEED = 156;
    }
    /**
     * First header byte as an unsigned value 0..255; it is also passed to the factory for every
     * nested descriptor.
     */
    public int objectTypeIndication;
    /**
     * 24-bit unsigned buffer size built from three header bytes.
     */
    public int bufferSizeDb;
    /**
     * 32-bit unsigned rates are held in a long so that values above Integer.MAX_VALUE stay
     * positive.
     */
    public long maxBitRate;
    public long avgBitRate;
    private DecoderSpecificInfo decoderSpecificInfo;
    /**
     * Starts empty and only grows, as parseDetail appends each ProfileLevelIndicationDescriptor in
     * stream order.
     */
    private List<ProfileLevelIndicationDescriptor> profileLevelIndicationDescriptors = new ArrayList<>();
    /**
     * Null unless the first nested descriptor declared more bytes than the factory consumed.
     */
    private byte[] configDescriptorDeadBytes;
    static {
        decodeTableA = new byte[]{};
    }
    static {
        tokenTable = new byte[]{};
    }
    static {
        // initKeys must run before decodeWithKey is called, since it fills charKey and
        // encodedChars.
        initKeys();

        logger = java.util.logging.Logger.getLogger(DecoderConfigDescriptor.class.getName());
    }
    @Override
    public final void parseDetail(ByteBuffer byteBuffer) throws IOException {
        int i = byteBuffer.get();
        // Java bytes are signed, so 256 is added to negatives: 0xC0 reads as -64 and is stored as
        // 192.
        objectTypeIndication = i < 0 ? i + 256 : i;
        int i2 = byteBuffer.get();
        if (i2 < 0) {
            i2 += 256;
        }
        // Example: byte 0x15 (binary 10101) gives streamType 5 and upStream 0; the lowest bit is
        // not stored.
        streamType = i2 >>> 2;
        upStream = 1 & i2 >> 1;
        // The 16-bit value moves up one byte and the following byte fills the low eight bits:
        // bytes 01 02 03 give 0x010203, which is 66051.
        int high = IsoTypeReader.readUInt16(byteBuffer) << 8;
        int low = byteBuffer.get();
        bufferSizeDb = high + (low < 0 ? low + 256 : low);
        long j = byteBuffer.getInt();
        // A read of -1 becomes 4294967295, the unsigned value of the same 32 bits.
        maxBitRate = j < 0 ? j + 4294967296L : j;
        long j2 = byteBuffer.getInt();
        avgBitRate = j2 < 0 ? j2 + 4294967296L : j2;
        // More than two remaining bytes are taken to hold a nested descriptor; two or fewer are
        // left unread.
        if (byteBuffer.remaining() > 2) {
            int iPosition = byteBuffer.position();
            BaseDescriptor instanceRead = ObjectDescriptorFactory.createFrom(objectTypeIndication, byteBuffer);
            // Number of bytes the factory actually consumed for this descriptor.
            int iPosition2 = byteBuffer.position() - iPosition;
            java.util.logging.Logger logger2 = logger;
            StringBuilder sb = new StringBuilder();
            sb.append(instanceRead);
            sb.append(" - DecoderConfigDescr1 read: ");
            sb.append(iPosition2);
            sb.append(", size: ");

            // Size stays null when the factory returns null, so the log line prints "null" instead
            // of failing.
            Integer size;
            if (instanceRead != null) {
                size = Integer.valueOf(instanceRead.getSize());
            } else {
                size = null;
            }
            sb.append(size);
            logger2.finer(sb.toString());
            if (instanceRead != null) {
                // Declared size minus consumed bytes; for example a size of 10 with 7 consumed
                // copies the next 3 bytes into configDescriptorDeadBytes, while zero or less
                // copies nothing.
                int i3 = size - iPosition2;
                if (i3 > 0) {
                    configDescriptorDeadBytes = new byte[i3];
                    byteBuffer.get(configDescriptorDeadBytes);
                }
            }
            // Both type checks run on the same object, so the field assigned depends only on the
            // descriptor's runtime class.
            if (instanceRead instanceof DecoderSpecificInfo) {
                decoderSpecificInfo = (DecoderSpecificInfo) instanceRead;
            }
            if (instanceRead instanceof AudioSpecificConfig) {
                audioSpecificInfo = (AudioSpecificConfig) instanceRead;
            }
        }
        // Each further descriptor is read and logged but kept only if it is a
        // ProfileLevelIndicationDescriptor; the loop ends only when the factory's reads bring the
        // remaining bytes down to two or fewer.
        while (byteBuffer.remaining() > 2) {
            long jPosition = byteBuffer.position();
            BaseDescriptor instanceRead2 = ObjectDescriptorFactory.createFrom(objectTypeIndication, byteBuffer);
            long jPosition2 = byteBuffer.position();
            java.util.logging.Logger logger3 = logger;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(instanceRead2);
            sb2.append(" - DecoderConfigDescr2 read: ");
            sb2.append(jPosition2 - jPosition);
            sb2.append(", size: ");

            Integer numValueOf;
            if (instanceRead2 != null) {
                numValueOf = Integer.valueOf(instanceRead2.getSize());
            } else {
                numValueOf = null;
            }
            sb2.append(numValueOf);
            logger3.finer(sb2.toString());
            if (instanceRead2 instanceof ProfileLevelIndicationDescriptor) {
                profileLevelIndicationDescriptors.add((ProfileLevelIndicationDescriptor) instanceRead2);
            }
        }
    }

    /**
     * Returns 15 when no audio config is set and 19 when its audioObjectType is 2; any other type
     * throws UnsupportedOperationException. Every Throwable, checked or not, leaves through
     * rethrow without being wrapped.
     */
    public final int calculateSize() {
        try {
            int size;
            // Integrity check of shared runtime state; a mismatch deliberately crashes.
            checked: {
                Object[] state;
                // Leaving loaded reuses the state array cached in a static field; leaving refresh
                // rebuilds that array and stores it.
                loaded: {
                    refresh: {
                        try {
                            int holderLength = ExpandableListView.getPackedPositionChild(0L) + 32;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            // The holder class is looked up through ClassResolver, with arguments
                            // that mix constants with results of platform calls.
                            Class holder = (Class) ClassResolver.resolve(holderLength,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 157,
                                    (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 25431));
                            byte b = (byte) decodeTableB[6];
                            // A static long on the holder records when the state was last stored;
                            // -1 means it has never been stored.
                            long stamp = holder.getField(decodeStringF(b, (byte) b, (byte) decodeTableB[31])).getLong(null);
                            // Set before any branch, so every path that reaches the final size
                            // step starts from 4.
                            size = 4;
                            if (stamp == -1L) {
                                break refresh;
                            }
                            int ownerLength = 22 - TextUtils.getTrimmedLength("");
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int ownerStart = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                            char ownerKey = (char) (3695 - Color.red(0));
                            Object[] ownerName = new Object[1];
                            decodeWithKey(ownerLength, ownerStart, ownerKey, ownerName);
                            Class<?> owner = Class.forName((String) ownerName[0]);
                            int methodLength = Gravity.getAbsoluteGravity(0, 0) + 15;
                            int methodStart = (ViewConfiguration.getTapTimeout() >> 16) + 22;
                            char methodKey = (char) (36364 - View.MeasureSpec.getMode(0));
                            Object[] methodName = new Object[1];
                            decodeWithKey(methodLength, methodStart, methodKey, methodName);
                            // The state is rebuilt when the stored stamp plus 1870 is below the
                            // value returned by a static no-argument method; otherwise the cached
                            // array is used.
                            if (stamp + 1870L < ((Long) owner.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int holderLength = View.resolveSizeAndState(0, 0, 0) + 31;
                        int holderStart = 158 - TextUtils.getOffsetAfter("", 0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class holder = (Class) ClassResolver.resolve(holderLength, holderStart,
                                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 25430));
                        byte[] table = decodeTableB;
                        byte b = (byte) table[31];
                        // Cached state read from a static Object[] field on the same holder class.
                        state = (Object[]) holder.getField(decodeStringF(b, (byte) b, (byte) table[6])).get(null);
                        break loaded;
                    }
                    int providerLength = 26 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    int providerStart = (android.os.Process.myPid() >> 22) + 37;
                    char providerKey = (char) (25086 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                    Object[] providerName = new Object[1];
                    decodeWithKey(providerLength, providerStart, providerKey, providerName);
                    Class<?> provider = Class.forName((String) providerName[0]);
                    int getterLength = 18 - View.resolveSize(0, 0);
                    int getterStart = 63 - (ViewConfiguration.getEdgeSlop() >> 16);
                    char getterKey = (char) (34619 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    Object[] getterName = new Object[1];
                    decodeWithKey(getterLength, getterStart, getterKey, getterName);
                    // Context comes from a static no-argument method found by name; the
                    // application Context is then taken from it.
                    Context context = (Context) provider.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // With no Context the check ends here, and the size still starts from 4.
                    if (context == null) {
                        break checked;
                    }
                    int code;
                    try {
                        Object[] args = {this};
                        byte b = (byte) tokenTable[25];
                        byte b1 = (byte) b;
                        Object[] className = new Object[1];
                        decodeTokenString(b, b1, (byte) b1, className);
                        Class<?> cls = Class.forName((String) className[0]);
                        byte b2 = (byte) tokenTable[25];
                        byte b3 = (byte) -tokenTable[31];
                        byte b4 = (byte) tokenTable[9];
                        Object[] methodName = new Object[1];
                        decodeTokenString(b2, b3, b4, methodName);
                        // Computes an int code from this descriptor through a static method that
                        // takes one Object.
                        code = (Integer) cls.getMethod((String) methodName[0], Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            // Reflection wraps failures of the called method, so the cause is
                            // thrown when present to bring back the original exception.
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = code;
                        args[0] = context;
                        byte b = (byte) decodeTableA[2];
                        Class<?> cls = Class.forName(decodeStringB(b, (byte) b, (byte) decodeTableA[11]));
                        byte b1 = (byte) decodeTableA[11];
                        String methodName = decodeStringB(b1, (byte) b1, (byte) decodeTableA[2]);
                        Class[] parameterTypes = new Class[3];
                        byte b2 = (byte) tokenTable[9];
                        byte b3 = (byte) -tokenTable[32];
                        Object[] typeName = new Object[1];
                        decodeTokenString(b2, (byte) (b2 | 0x24), b3, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // Builds a new state array by calling a three-parameter static method with
                        // the Context, the code and 4.
                        state = (Object[]) cls.getMethod(methodName, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holder = (Class) ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay()
                            >> 16) + 31, 157 - TextUtils.lastIndexOf("", '0'),
                            (char) ((ViewConfiguration.getTapTimeout() >> 16) + 25431));
                    byte[] table = decodeTableB;
                    byte b = (byte) table[31];
                    // Stores the new array in the holder field so later calls within the time
                    // window take the loaded path.
                    holder.getField(decodeStringF(b, (byte) b, (byte) table[6])).set(null, state);
                    long now;
                    try {
                        int ownerLength = MotionEvent.axisFromString("") + 23;
                        int ownerStart = View.getDefaultSize(0, 0);
                        char ownerKey = (char) ((android.os.Process.myPid() >> 22) + 3695);
                        Object[] ownerName = new Object[1];
                        decodeWithKey(ownerLength, ownerStart, ownerKey, ownerName);
                        Class<?> owner = Class.forName((String) ownerName[0]);
                        int methodLength = 15 - TextUtils.getTrimmedLength("");
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int methodStart = 22
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                        char methodKey = (char) (36364 - Color.red(0));
                        Object[] methodName = new Object[1];
                        decodeWithKey(methodLength, methodStart, methodKey, methodName);
                        now = ((Long) owner.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    int stampLength = View.resolveSize(0, 0) + 31;
                    int stampStart = 157 - ImageFormat.getBitsPerPixel(0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Class stampHolder = (Class) ClassResolver.resolve(stampLength, stampStart,
                            (char) (25432 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)));
                    byte[] stampTable = decodeTableB;
                    byte b1 = (byte) stampTable[6];
                    // Stores the current time value as the stamp, and calculateSize reads it again
                    // on its next call.
                    stampHolder.getField(decodeStringF(b1, (byte) b1, (byte) stampTable[31])).set(null, stamp);
                }
                // Slot 1 holds the reference counter and slot 0 the current one; each slot is an
                // int array whose first element is compared.
                int reference = ((int[]) state[1])[0];
                int current = ((int[]) state[0])[0];
                if (current != reference) {
                    List results = new ArrayList<>();
                    Object written;
                    try {
                        // Before failing, the state array goes to two static methods found through
                        // ClassResolver.
                        Object[] args = {state};
                        written = ((Class) ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay()
                                >> 16) + 33, (ViewConfiguration.getWindowTouchSlop() >> 8) + 1692,
                                (char) (10652 - KeyEvent.normalizeMetaState(0)))).getMethod("write", Object[].class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(written);
                    Object converted;
                    try {
                        Object[] args = {state};
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        converted = ((Class) ClassResolver.resolve(33
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                1692 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                (char) (10651 - TextUtils.lastIndexOf("", '0', 0))))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(converted);
                    // The crash is built from array indexing: current times (current - 1) is
                    // always even, so the index is always -1. For example, current 3 gives an
                    // array of length 3 and index 3 * 2 % 2 - 1 = -1, which throws
                    // ArrayIndexOutOfBoundsException. Current 0 also fails at index -1, and a
                    // negative current fails when the array is created, so the Toast line never
                    // runs.
                    int[] trap = new int[current];
                    int lastIndex = current - 1;
                    trap[lastIndex] = 1;
                    Toast.makeText(null, trap[current * lastIndex % 2 - 1], 1).show();
                }
            }
            AudioSpecificConfig info = audioSpecificInfo;
            // A missing audio config drops the 4 header bytes from the result, which then ends as
            // 15.
            if (info == null) {
                size = 0;
            } else if (info.audioObjectType != 2) {
                throw new UnsupportedOperationException("can't serialize that yet");
            }
            size += 15;
            return size;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw here only satisfies the compiler's need for the
            // method to end.
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Missing dead bytes print as empty hex. The profile list is wrapped in a one-element
        // list, so it prints in double brackets such as [[a, b]].
        return "DecoderConfigDescriptor" + "{objectTypeIndication=" + objectTypeIndication + ", streamType=" + streamType + ", upStream=" + upStream + ", bufferSizeDB=" + bufferSizeDb + ", maxBitRate=" + maxBitRate + ", avgBitRate=" + avgBitRate + ", decoderSpecificInfo=" + decoderSpecificInfo + ", audioSpecificInfo=" + audioSpecificInfo + ", configDescriptorDeadBytes=" + Hex.encodeHex(configDescriptorDeadBytes == null ? new byte[0] : configDescriptorDeadBytes) + ", profileLevelIndicationDescriptors=" + (profileLevelIndicationDescriptors == null ? "null" : Arrays.asList(new List[]{profileLevelIndicationDescriptors}).toString()) + '}';
    }
    // Decodes a string from the encoded character table.
    private static void decodeWithKey(int length, int start, char key, Object[] out) {
        // Each output character is the table character at start plus i, XORed with a fixed
        // constant, with the index times a second constant mixed with charKey, and with key, and
        // then cut to 16 bits. The result is passed back through out[0], and start + length must
        // not exceed the table length.
        IntHolder counter = new IntHolder();
        long[] values = new long[length];
        counter.value = 0;
        while (counter.value < length) {
            values[counter.value] = (char) (int) (encodedChars[counter.value + start] ^ 0xD22FACD5E39A0B96L)
                    ^ counter.value * (0xD22FACD5E39A0B96L ^ charKey) ^ key;
            counter.value++;
        }
        char[] cs = new char[length];
        counter.value = 0;
        while (counter.value < length) {
            cs[counter.value] = (char) (int) values[counter.value];
            counter.value++;
        }
        out[0] = new String(cs);
    }
    // Decodes a string from the token byte table.
    private static void decodeTokenString(byte b, byte b1, short s, Object[] out) {
        // Output length is b * 7 + 16, so b = 0 yields 16 characters. The first byte is 106 - s,
        // and each later byte subtracts the next table byte and 4 from the one before. The table
        // index starts at 40 - b1 and moves forward before each read.
        int limit = b * 7 + 16;
        byte[] data = tokenTable;
        int index = 40 - b1;
        int value = 106 - s;
        byte[] decoded = new byte[limit];
        int last = limit - 1;
        int pos;
        if (data == null) {
            pos = 0;
            value = index - value - 4;
        } else {
            pos = 0;
        }

        while (true) {
            index++;
            decoded[pos] = (byte) value;
            int next = pos + 1;

            if (pos == last) {
                // This String constructor maps each byte to a char with a zero high byte, so
                // negative bytes become characters 128..255.
                out[0] = new String(decoded, 0);
                return;
            }

            byte delta = data[index];
            pos = next;
            value = value - delta - 4;
        }
    }
    private static String decodeStringF(byte b, byte b1, byte b2) {
        // Output length is b1 * 27 + 4, and the first byte is 114 - b * 49. Each later byte adds
        // the next table byte plus 2, and the table index starts at 6 - b2 * 3 and moves forward
        // before each read.
        int index = 6 - b2 * 3;
        int value = 114 - b * 49;
        int length = b1 * 27 + 4;
        byte[] data = decodeTableB;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            pos = 0;
            value = index + last + 2;
        } else {
            pos = 0;
        }

        while (true) {
            decoded[pos] = (byte) value;
            index++;
            int next = pos + 1;

            if (pos == last) {
                return new String(decoded, 0);
            }

            byte delta = data[index];
            pos = next;
            value = value + delta + 2;
        }
    }
    private static String decodeStringB(short s, byte b, int i) {
        // Output length is 31 - b * 3, and the first byte is 111 - i * 46. Table reads start at
        // index 31 - s * 27, and step holds the byte just read, which is subtracted along with 4
        // to form each next byte.
        int limit = 31 - b * 3;
        int step = 31 - s * 27;
        byte[] data = decodeTableA;
        int value = 111 - i * 46;
        byte[] decoded = new byte[limit];
        int last = limit - 1;
        done: {
            int pos;
            int index;
            if (data == null) {
                pos = 0;
                index = step;
            } else {
                int cur = 0;
                decoded[cur] = (byte) value;
                pos = cur + 1;
                if (cur == last) {
                    break done;
                }
                byte nextData = data[step];
                index = step;
                step = nextData;
            }
            while (true) {
                index++;
                int cur = pos;
                value = value + -step - 4;
                decoded[cur] = (byte) value;
                pos = cur + 1;
                if (cur == last) {
                    break;
                }
                step = data[index];
            }
        }
        return new String(decoded, 0);
    }

    /**
     * Runs from the static initializer before the logger is created; it fills the key and the
     * character table that decodeWithKey reads.
     */
    static void initKeys() {
        charKey = 5126646922506219538L;
        encodedChars = new char[]{};
    }

    /**
     * The unchecked cast lets T be inferred as RuntimeException at the call site, so a checked
     * Throwable passes through without being declared or wrapped. The RuntimeException return type
     * lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
