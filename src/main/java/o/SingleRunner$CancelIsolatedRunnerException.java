/*
 * Writes a record to a byte channel and reports that record's size. Before it computes the size,
 * it runs a reflective check. AudioAttributesCompatParcelizer sends a leading buffer, then an
 * 8-byte block that ends in a 32-bit count, then the body through write.
 * AudioAttributesImplBaseParcelizer first reads or rebuilds a result array and a stamp, both kept
 * in static fields of a class that ClassResolver returns. If the two ints in that array differ, it
 * makes two more reflective calls and then throws. The four private decoders rebuild, from static
 * tables and key chars, every class and member name that the reflection needs.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;


import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;

public final class SingleRunner$CancelIsolatedRunnerException extends SafeWindowLayoutComponentProvider$isFoldingFeatureValid$1 {
    public static final byte[] emptyBytesTable = {};
    public static final int limit;
    public static final int tableBase;
    public static final int tableSeven;
    public static final byte[] byteTable;
    /**
     * The four key chars are the cipher key for decodeChars. Each is XORed with the same 64-bit
     * constant and then cut down to a char before each use.
     */
    private static char keyFour;
    private static char keyOne;
    private static char keyThree;
    private static char keyTwo;
    private static byte[] thirdTable;

    static {
        tableSeven = 127;
        byteTable = new byte[]{};
        tableBase = 48;
        thirdTable = new byte[]{};
        limit = 250;
        keyFour = (char) 49553;
        keyTwo = (char) 46388;
        keyThree = (char) 25189;
        keyOne = (char) 14741;
    }

    public SingleRunner$CancelIsolatedRunnerException() {
        super("");
    }

    /**
     * The 8-byte buffer is filled as a zero byte, whatever CameraCaptureMetaData writes, another
     * zero byte, and then the int count.
     */
    @Override
    public final void AudioAttributesCompatParcelizer(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(RemoteActionCompatParcelizer());
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.put((byte) 0);
        CameraCaptureMetaData.RemoteActionCompatParcelizer(allocate, 0);
        allocate.put((byte) 0);
        // The long size is narrowed to int, so only its low 32 bits reach the channel.
        allocate.putInt((int) IconCompatParcelizer().size());
        // put left the position at the end of the buffer. Without the rewind, the channel would
        // see no remaining bytes and write nothing.
        writableByteChannel.write((ByteBuffer) allocate.rewind());
        // The body goes out only after both header buffers, so the byte order on the channel is
        // prefix, block, body.
        write(writableByteChannel);
    }

    @Override
    public final long AudioAttributesImplBaseParcelizer() {
        // Any Throwable from the steps below, checked ones included, leaves through sneakyThrow
        // without being wrapped.
        try {
            Object[] objArr;
            cached:
            {
                refresh:
                {
                    // Recompute when the stored value is -1 or more than 1887 behind the current one
                    try {
                        Class cls = (Class) ClassResolver.IconCompatParcelizer(View.MeasureSpec.makeMeasureSpec(0, 0) + 31,
                                android.os.Process.getGidForName("") + 159,
                                (char) (ExpandableListView.getPackedPositionGroup(0L) + 25431));
                        byte b = byteTable[31];
                        // This stored stamp decides the path. Breaking out of refresh rebuilds the
                        // array, and falling through reads the cached array.
                        long stored = cls.getField(decodeFirstTable(b, b, byteTable[6])).getLong(null);
                        if (stored == -1L) {
                            break refresh;
                        }
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int nameLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 21;
                        char[] cArr = {};
                        Object[] objArr2 = new Object[1];
                        decodeChars(nameLength, cArr, objArr2);
                        Class<?> ownerClass = Class.forName((String) objArr2[0]);
                        int methodLength = TextUtils.lastIndexOf("", '0', 0) + 16;
                        char[] cArr2 = {};
                        Object[] objArr3 = new Object[1];
                        decodeChars(methodLength, cArr2, objArr3);
                        // The current value comes from a no-argument static method that returns a
                        // Long. A stamp of 1000 is refreshed once that value passes 2887.
                        if (stored + 1887L < ((Long) ownerClass.getDeclaredMethod((String) objArr3[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception unused) {
                        // Any reflective failure here is replaced by a bare RuntimeException, and
                        // the original cause is not attached to it.
                        throw new RuntimeException();
                    }
                    Class cls = (Class) ClassResolver.IconCompatParcelizer(TextUtils.getCapsMode("", 0, 0) + 31,
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 158,
                            (char) (Color.rgb(0, 0, 0) + 16802647));
                    byte b = byteTable[6];
                    // This is the cached path. The stored array is used as it is, with no new
                    // call.
                    objArr = (Object[]) cls.getField(decodeFirstTable(b, b, byteTable[31])).get(null);
                    break cached;
                }
                int contextClassLength = 26 - Color.argb(0, 0, 0, 0);
                char[] cArr = {};
                Object[] objArr2 = new Object[1];
                decodeChars(contextClassLength, cArr, objArr2);
                Class<?> contextOwner = Class.forName((String) objArr2[0]);
                int contextMethodLength = 18 - KeyEvent.normalizeMetaState(0);
                char[] cArr2 = {};
                Object[] objArr3 = new Object[1];
                decodeChars(contextMethodLength, cArr2, objArr3);
                // The context comes from a static no-argument method, found by its decoded class
                // and method names.
                Context context = (Context) contextOwner.getMethod((String) objArr3[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context, nothing is stored and the int comparison below is skipped.
                // The size is returned directly by the same formula used at the end.
                if (context == null) {
                    long size = AudioAttributesImplApi21Parcelizer() + 8L;
                    return size + (8L + size < 4294967296L ? 8 : 16);
                }
                int intValue;
                try {
                    // The int computed here from this object becomes the second argument of the
                    // next call.
                    Object[] args = {this};
                    byte b = thirdTable[25];
                    Object[] objArr4 = new Object[1];
                    decodeThirdTable((byte) 36, b, b, objArr4);
                    Class<?> cls = Class.forName((String) objArr4[0]);
                    byte b1 = (byte) (thirdTable[35] - 1);
                    byte b2 = thirdTable[25];
                    byte b3 = thirdTable[7];
                    Object[] objArr5 = new Object[1];
                    decodeThirdTable(b1, b2, b3, objArr5);
                    intValue = (Integer) cls.getMethod((String) objArr5[0], Object.class).invoke(null, args);
                } catch (Throwable th) {
                    // Method.invoke wraps failures in InvocationTargetException. Rethrowing the
                    // cause lets the real exception reach the outer handler.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    // The arguments fill the slots in declared order: the context, the computed
                    // int, then the constant 4. They match parameterTypes, which is a resolved
                    // class followed by two ints.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = intValue;
                    args[0] = context;
                    byte b = emptyBytesTable[12];
                    byte b1 = emptyBytesTable[19];
                    Class<?> cls = Class.forName(decodeSecondTable(b, b1, b1));
                    byte b2 = emptyBytesTable[19];
                    byte b3 = emptyBytesTable[12];
                    String methodName = decodeSecondTable(b2, b3, b3);
                    Class[] parameterTypes = new Class[3];
                    byte b4 = thirdTable[9];
                    byte b5 = thirdTable[7];
                    byte b6 = thirdTable[32];
                    Object[] objArr4 = new Object[1];
                    decodeThirdTable(b4, b5, b6, objArr4);
                    parameterTypes[0] = Class.forName((String) objArr4[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    objArr = (Object[]) cls.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                float maxVolume = AudioTrack.getMaxVolume();
                Class tableHolder = (Class) ClassResolver.IconCompatParcelizer(ExpandableListView.getPackedPositionGroup(0L) + 31,
                        158 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (char) (25432 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                byte b = byteTable[6];
                // The new array is stored before the stamp. Calls made within the refresh window
                // then take the cached path.
                tableHolder.getField(decodeFirstTable(b, b, byteTable[31])).set(null, objArr);
                long longValue;
                try {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int ownerLength = 21 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                    char[] cArr3 = {};
                    Object[] objArr4 = new Object[1];
                    decodeChars(ownerLength, cArr3, objArr4);
                    Class<?> ownerClass = Class.forName((String) objArr4[0]);
                    int methodLength = 15 - (ViewConfiguration.getEdgeSlop() >> 16);
                    char[] cArr4 = {};
                    Object[] objArr5 = new Object[1];
                    decodeChars(methodLength, cArr4, objArr5);
                    // This uses the same owner class and method as the freshness test above. The
                    // new stamp is therefore taken from the value that test compares against.
                    longValue = ((Long) ownerClass.getDeclaredMethod((String) objArr5[0]).invoke(null)).longValue();
                } catch (Exception unused) {
                    throw new RuntimeException();
                }
                Long stamp = longValue;
                float complexToFloat = TypedValue.complexToFloat(0);
                Class stampHolder = (Class) ClassResolver.IconCompatParcelizer(TextUtils.lastIndexOf("", '0') + 32,
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 158,
                        (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 25431));
                byte b1 = byteTable[31];
                stampHolder.getField(decodeFirstTable(b1, b1, byteTable[6])).set(null, stamp);
            }
            // objArr must hold int arrays at indexes 0 and 1, each with at least one element. A
            // cast or index failure here would still be rethrown by the outer handler.
            int expected = ((int[]) objArr[1])[0];
            int actual = ((int[]) objArr[0])[0];
            if (actual != expected) {
                List list = new ArrayList<>();
                Object first;
                try {
                    // Both helper calls receive the whole result array as their single Object[]
                    // argument.
                    Object[] args = {objArr};
                    first = ((Class) ClassResolver.IconCompatParcelizer(33 - Color.argb(0, 0, 0, 0),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 1692,
                            (char) (10652 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))))
                            .getMethod("write", Object[].class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                list.add(first);
                Object second;
                try {
                    Object[] args = {objArr};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int nameLength = 34 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    int offset = Color.alpha(0) + 1692;
                    int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout();
                    second = ((Class) ClassResolver.IconCompatParcelizer(nameLength, offset,
                            (char) ((jumpTapTimeout >> 16) + 10652)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                list.add(second);
                // The index is always -1, so this fails whenever the two values differ
                int[] iArr = new int[actual];
                int lastIndex = actual - 1;
                // When actual is 0, lastIndex is -1, so this store throws before the Toast line is
                // reached. A negative actual throws already at the allocation.
                iArr[lastIndex] = 1;
                Toast.makeText(null, iArr[actual * lastIndex % 2 - 1], 1).show();
            }
            long size = AudioAttributesImplApi21Parcelizer() + 8L;
            return size + (8L + size < 4294967296L ? 8 : 16);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // TEA-style decryption of the char pairs, keeping the first i chars
    private static void decodeChars(int i, char[] cArr, Object[] objArr) {
        // The counter lives in the helper object's field and moves two chars at a time. The input
        // length must therefore be even, or reading cArr at counter + 1 fails on the last pair.
        OverwritingInputMerger overwritingInputMerger = new OverwritingInputMerger();
        char[] cArr2 = new char[cArr.length];
        overwritingInputMerger.AudioAttributesCompatParcelizer = 0;
        char[] cArr3 = new char[2];
        while (overwritingInputMerger.AudioAttributesCompatParcelizer < cArr.length) {
            cArr3[0] = cArr[overwritingInputMerger.AudioAttributesCompatParcelizer];
            cArr3[1] = cArr[overwritingInputMerger.AudioAttributesCompatParcelizer + 1];
            // The round sum starts at 58224 and drops by 40503 after each of the 16 rounds, in int
            // arithmetic. Each round first undoes the second char using the first, then undoes the
            // first char using the second.
            int i3 = 58224;
            for (int round = 0; round < 16; round++) {
                cArr3[1] -= cArr3[0] + i3 ^ (cArr3[0] << 4) + (char) (int) (keyOne ^ 0xaf6394dcb48d6460L) ^ (cArr3[0] >>> 5)
                        + (char) (int) (keyTwo ^ 0xaf6394dcb48d6460L);
                cArr3[0] -= cArr3[1] + i3
                        ^ (cArr3[1] << 4) + (char) (int) (keyThree ^ 0xaf6394dcb48d6460L)
                        ^ (cArr3[1] >>> 5) + (char) (int) (keyFour ^ 0xaf6394dcb48d6460L);
                i3 -= 40503;
            }
            cArr2[overwritingInputMerger.AudioAttributesCompatParcelizer] = cArr3[0];
            cArr2[overwritingInputMerger.AudioAttributesCompatParcelizer + 1] = cArr3[1];
            overwritingInputMerger.AudioAttributesCompatParcelizer += 2;
        }
        // Only the first i decoded chars form the result, so i may not exceed the input length.
        // The result comes back through objArr[0] instead of a return value.
        objArr[0] = new String(cArr2, 0, i);
    }

    /**
     * The first output byte is b * 49 + 65. Each later byte is the previous one plus table[k] plus
     * 2, where k starts at 7 - b2 * 3 and goes up by one per byte. The output holds s * 27 + 4
     * bytes.
     */
    private static String decodeFirstTable(byte b, byte b2, short s) {
        int value = b * 49 + 65;
        byte[] table = byteTable;
        int index = 7 - b2 * 3;
        int length = s * 27 + 4;
        byte[] out = new byte[length];
        int acc = length - 1;
        decode:
        {
            int delta;
            int end;
            int pos;
            if (table == null) {
                delta = index;
                end = acc;
                pos = 0;
            } else {
                int cur = 0;
                out[cur] = (byte) value;
                pos = cur + 1;
                // When the output holds a single byte, the loop is skipped and only the first byte
                // is set.
                if (cur == acc) {
                    break decode;
                }
                delta = table[index];
                end = acc;
                acc = value;
            }
            while (true) {
                index++;
                int cur = pos;
                acc = acc + delta + 2;
                out[cur] = (byte) acc;
                pos = cur + 1;
                if (cur == end) {
                    break;
                }
                delta = table[index];
            }
        }
        // The hibyte constructor with 0 maps each byte to the char of its unsigned value, so the
        // string holds only chars 0 to 255.
        return new String(out, 0);
    }

    /**
     * Output length is 63 - b2 * 58 and the first byte is b3 * 20 + 99. Each later byte is the
     * previous one minus table[index] minus 6, with index starting at 65 - b * 62 and increased
     * before each read. The first table byte used is therefore at start + 1.
     */
    private static String decodeSecondTable(byte b, byte b2, byte b3) {
        int length = 63 - b2 * 58;
        int index = 65 - b * 62;
        int value = b3 * 20 + 99;
        byte[] table = emptyBytesTable;
        byte[] out = new byte[length];
        int pos;
        if (table == null) {
            value = length + -value - 6;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                return new String(out, 0);
            }
            // Bytes wrap modulo 256 when cast, so a running value that goes negative still gives a
            // valid byte.
            value = value + -table[index] - 6;
            pos = next;
        }
    }

    /**
     * Output length is s * 7 + 16 and the first byte is 106 - i. Each later byte adds table[index]
     * - 4, with index starting at b + 4 and increased before each read. The result is returned
     * through objArr[0].
     */
    private static void decodeThirdTable(byte b, short s, int i, Object[] objArr) {
        int index = b + 4;
        int length = s * 7 + 16;
        int value = 106 - i;
        byte[] table = thirdTable;
        byte[] out = new byte[length];
        int pos = -1;
        int last = length - 1;
        if (table == null) {
            value = index + value - 4;
            pos = -1;
        }
        while (true) {
            pos++;
            index++;
            out[pos] = (byte) value;
            // The loop stops right after the byte at the last position is written, so exactly
            // length bytes are produced.
            if (pos == last) {
                objArr[0] = new String(out, 0);
                return;
            }
            value = value + table[index] - 4;
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable, checked or not, is rethrown
     * as it is. The RuntimeException return type only lets callers write throw sneakyThrow(th).
     * The method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
