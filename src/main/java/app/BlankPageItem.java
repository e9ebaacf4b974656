/*
 * Builds a native item configuration for one blank PDF page, sized from pageSize and placed with
 * the stored position, z-order and matrix. First, buildConfiguration runs a check. It reads a
 * cached value array and a timestamp from static fields of a class resolved by reflection. It
 * recomputes the array through a reflective call when the timestamp is -1 or more than 1916 clock
 * units old, then stores the array and the current time back. Finally it compares the first ints
 * of two arrays inside it. decodeName and the three decodeCipher methods turn the static tables
 * and numeric keys into the class, field and method names used by those reflective lookups.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.pspdfkit.document.processor.PagePosition;
import com.pspdfkit.document.processor.PageZOrder;
import com.pspdfkit.internal.b6;
import com.pspdfkit.internal.jni.NativeItemConfiguration;
import com.pspdfkit.internal.jni.NativeItemRelativePosition;
import com.pspdfkit.internal.jni.NativeItemZPosition;
import com.pspdfkit.internal.rf;
import com.pspdfkit.utils.Size;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import o.ClassResolver;
import o.DecoderState;

public final class BlankPageItem {
    /**
     * Table read by decodeCipherB and indexed directly for its keys.
     */
    public static final byte[] encodedBytesB = {};
    public static final int keyConstantA = 146;
    /**
     * Table read by decodeCipherA; its entries 6 and 31 supply the keys for the cached-values and
     * timestamp field names.
     */
    public static final byte[] encodedBytesA = {};
    public static final int keyConstantB = 199;
    /**
     * Table read by decodeCipherC and indexed directly for its keys.
     */
    private static byte[] encodedBytesC = {};
    public static final int keyConstantC = 201;
    /**
     * decodeName XORs this with a long constant, truncates the result to int and subtracts it from
     * every decoded char.
     */
    private static int xorMask = 1104275188;
    /**
     * May be null; buildConfiguration then passes a null relative position.
     */
    private PagePosition pagePosition;
    /**
     * Must be set before buildConfiguration, which calls ordinal() on it without a null check.
     */
    private PageZOrder zOrder;
    /**
     * Width and height are rounded up to whole PDF points for the page box.
     */
    private Size pageSize;
    private Matrix matrix;

    /**
     * Returns a configuration whose data is a freshly written one-page PDF, running the reflective
     * check first unless no application context can be obtained.
     */
    final NativeItemConfiguration buildConfiguration() {
        try {
            // Breaking out of this block skips the comparison and goes straight to building the
            // page.
            integrityCheck: {
                Object[] values;
                // Leaving this block normally means values was just recomputed and both fields
                // were rewritten.
                valuesReady: {
                    // Breaking out of this block means the cache is unset or expired, so the array
                    // is rebuilt below.
                    reload: {
                        // Reuse the cached values unless they are missing or stale.
                        try {
                            // Color.rgb(0, 0, 0) is opaque black, -16777216, so the first argument
                            // works out to 31; the other arguments take a framework value shifted
                            // right by 16.
                            Class cacheClass = (Class) ClassResolver.resolveClass(-16777185
                                    - Color.rgb(0, 0, 0), 158 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    (char) (25431 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)));
                            byte key = (byte) encodedBytesA[31];
                            byte keyCopy = (byte) key;
                            // This field holds the time of the last recompute; the same key
                            // derivation is used when it is written back below.
                            long timestamp = cacheClass.getField(decodeCipherA(key, keyCopy, (byte) keyCopy)).getLong(null);
                            if (timestamp == -1L) {
                                break reload;
                            }
                            // The cache stays valid for 1916 units of whatever clock the reflected
                            // method returns.
                            long expiry = timestamp + 1916L;
                            int classNameLength = 22 - Drawable.resolveOpacity(0, 0);
                            int classNameShift = 254 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            char[] classNameChars = {};
                            int classNameRotation = Drawable.resolveOpacity(0, 0) + 7;
                            Object[] classNameOut = new Object[1];
                            decodeName(true, classNameLength, classNameShift, classNameChars, classNameRotation, classNameOut);
                            Class<?> clockClass = Class.forName((String) classNameOut[0]);
                            int methodLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 15;
                            int methodShift = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 258;
                            char[] methodChars = {};
                            int methodRotation = TextUtils.getOffsetBefore("", 0) + 1;
                            Object[] methodNameOut = new Object[1];
                            decodeName(false, methodLength, methodShift, methodChars, methodRotation, methodNameOut);
                            // The clock is a static no-arg method returning a Long; a current time
                            // past expiry forces a reload.
                            if (expiry < ((Long) clockClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                                break reload;
                            }
                        } catch (Exception e) {
                            // Any reflection failure here surfaces as a RuntimeException without a
                            // cause or message.
                            throw new RuntimeException();
                        }
                        int cacheClassLength = TextUtils.indexOf("", "", 0) + 31;
                        int cacheClassOffset = 158 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        Class cacheClass = (Class) ClassResolver.resolveClass(cacheClassLength, cacheClassOffset,
                                (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 25431));
                        byte key = (byte) -encodedBytesA[6];
                        byte keyCopy = (byte) key;
                        // Reads the cached array from the same field that the reload path writes.
                        values = (Object[]) cacheClass.getField(decodeCipherA(key, keyCopy, (byte) keyCopy)).get(null);
                        break valuesReady;
                    }
                    int nameLength = 25 - TextUtils.indexOf("", '0');
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int nameShift = 254 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    char[] nameChars = {};
                    int nameRotation = KeyEvent.getDeadChar(0, 0) + 25;
                    Object[] classNameOut = new Object[1];
                    decodeName(false, nameLength, nameShift, nameChars, nameRotation, classNameOut);
                    Class<?> contextClass = Class.forName((String) classNameOut[0]);
                    int methodLength = 18 - TextUtils.getCapsMode("", 0, 0);
                    int methodShift = Drawable.resolveOpacity(0, 0) + 261;
                    char[] methodChars = {};
                    int methodRotation = Color.alpha(0) + 18;
                    Object[] methodNameOut = new Object[1];
                    decodeName(true, methodLength, methodShift, methodChars, methodRotation, methodNameOut);
                    // The context comes from a static no-arg method that is invoked with a null
                    // argument array.
                    Context context = (Context) contextClass.getMethod((String) methodNameOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a context no fresh values can be computed, so the check is skipped
                    // rather than failing.
                    if (context == null) {
                        break integrityCheck;
                    }
                    int objectHash;
                    // The hash of this object is obtained through a reflected static method taking
                    // one Object; when the method throws, the cause is rethrown so the underlying
                    // exception is not hidden inside an InvocationTargetException.
                    try {
                        Object[] hashArgs = {this};
                        byte hashClassKey = (byte) -encodedBytesC[32];
                        byte hashClassKey2 = (byte) encodedBytesC[9];
                        Object[] hashClassNameOut = new Object[1];
                        decodeCipherC((byte) 36, hashClassKey, hashClassKey2, hashClassNameOut);
                        Class<?> hashClass = Class.forName((String) hashClassNameOut[0]);
                        byte hashMethodKey = (byte) (keyConstantC & 0x3e);
                        byte hashMethodKey2 = (byte) encodedBytesC[9];
                        Object[] hashMethodNameOut = new Object[1];
                        decodeCipherC((byte) 21, hashMethodKey, hashMethodKey2, hashMethodNameOut);
                        objectHash = (Integer) hashClass.getMethod((String) hashMethodNameOut[0], Object.class).invoke(null, hashArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The fresh array comes from a static method taking the context, the hash and
                    // the constant 4, with parameter types Context-like, int and int.
                    try {
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = objectHash;
                        args[0] = context;
                        Class<?> valuesClass = Class.forName(decodeCipherB((byte) encodedBytesB[42], (byte) encodedBytesB[9], (byte) encodedBytesB[42]));
                        byte methodKey = (byte) encodedBytesB[32];
                        String methodName = decodeCipherB(methodKey, (byte) (methodKey | 0x2f), (byte) encodedBytesB[32]);
                        Class[] parameterTypes = new Class[3];
                        byte typeKey = (byte) encodedBytesC[7];
                        byte typeKey2 = (byte) encodedBytesC[25];
                        Object[] typeNameOut = new Object[1];
                        decodeCipherC(typeKey, typeKey2, (byte) typeKey2, typeNameOut);
                        parameterTypes[0] = Class.forName((String) typeNameOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        values = (Object[]) valuesClass.getMethod(methodName, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the new array in the field that the cached path reads, so later calls
                    // within the expiry window skip the recompute.
                    Class cacheClass = (Class) ClassResolver.resolveClass(30
                            - TextUtils.lastIndexOf("", '0', 0), View.resolveSizeAndState(0, 0, 0) + 158,
                            (char) (25431 - (ViewConfiguration.getEdgeSlop() >> 16)));
                    byte key = (byte) -encodedBytesA[6];
                    byte keyCopy = (byte) key;
                    cacheClass.getField(decodeCipherA(key, keyCopy, (byte) keyCopy)).set(null, values);
                    // The current time is read with the same reflected clock used for the expiry
                    // test, keeping both sides in the same units.
                    long now;
                    try {
                        long nanos = SystemClock.elapsedRealtimeNanos();
                        int clockNameLength = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 21;
                        int clockNameShift = 254 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        char[] clockNameChars = {};
                        int clockNameRotation = Drawable.resolveOpacity(0, 0) + 7;
                        Object[] clockClassNameOut = new Object[1];
                        decodeName(true, clockNameLength, clockNameShift, clockNameChars, clockNameRotation, clockClassNameOut);
                        Class<?> clockClass = Class.forName((String) clockClassNameOut[0]);
                        int clockMethodLength = TextUtils.lastIndexOf("", '0', 0) + 16;
                        int clockMethodShift = 257 - TextUtils.indexOf("", '0');
                        char[] clockMethodChars = {};
                        int clockMethodRotation = 1 - View.resolveSize(0, 0);
                        Object[] clockMethodNameOut = new Object[1];
                        decodeName(false, clockMethodLength, clockMethodShift, clockMethodChars, clockMethodRotation, clockMethodNameOut);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodNameOut[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedNow = now;
                    int timestampClassLength = 31 - TextUtils.indexOf("", "", 0, 0);
                    int timestampClassOffset = 157 - android.os.Process.getGidForName("");
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class timestampClass = (Class) ClassResolver.resolveClass(timestampClassLength, timestampClassOffset,
                            (char) (25432 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)));
                    byte timestampKey = (byte) encodedBytesA[31];
                    byte timestampKeyCopy = (byte) timestampKey;
                    // Written after the values, so a failure in between leaves the old timestamp
                    // and forces another reload next time.
                    timestampClass.getField(decodeCipherA(timestampKey, timestampKeyCopy, (byte) timestampKeyCopy)).set(null, boxedNow);
                }
                // Each element of values is expected to be an int array; a different shape fails
                // here with ClassCastException.
                int expected = ((int[]) values[1])[0];
                int actual = ((int[]) values[0])[0];
                // A mismatch ends in a deliberate failure.
                if (actual != expected) {
                    // Passes the array to two reflected static methods and collects both results
                    // before the final step.
                    List results = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {values};
                        first = ((Class) ClassResolver.resolveClass((ViewConfiguration.getScrollDefaultDelay()
                                >> 16) + 33, TextUtils.indexOf("", "", 0) + 1692,
                                (char) (10652 - TextUtils.getOffsetAfter("", 0)))).getMethod("write", Object[].class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(first);
                    Object second;
                    try {
                        Object[] args = {values};
                        int classLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 33;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        second = ((Class) ClassResolver.resolveClass(classLength,
                                1693 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) (Color.alpha(0) + 10652))).getMethod("IconCompatParcelizer", Object[].class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(second);
                    // actual * (actual - 1) is a product of consecutive integers and is always
                    // even, so the index below is -1; with actual = 3, lastIndex is 2 and 3 * 2 %
                    // 2 - 1 = -1. The access therefore throws before Toast.makeText runs, and for
                    // actual = 0 the write to index -1 throws first.
                    int[] messageIds = new int[actual];
                    int lastIndex = actual - 1;
                    messageIds[lastIndex] = 1;
                    Toast.makeText(null, messageIds[actual * lastIndex % 2 - 1], 1).show();
                }
            }
            // Page number 0 is passed to the page info; both dimensions are rounded up, so a
            // height of 100.4 becomes 101.
            PdfDocument pdfDocument = new PdfDocument();
            PdfDocument.Page startPage = pdfDocument.startPage(new PdfDocument.PageInfo.Builder((int) Math.ceil((double) this.pageSize.width), (int) Math.ceil((double) this.pageSize.height), 0).create());
            // Shifts the canvas down by the rounding gap, 0.6 for that height. Nothing is drawn
            // afterwards, so the page stays blank.
            startPage.getCanvas().translate(0.0f, ((float) Math.ceil((double) this.pageSize.height)) - this.pageSize.height);
            pdfDocument.finishPage(startPage);
            // 512 is only the initial capacity; the stream grows to fit the written PDF.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
            try {
                pdfDocument.writeTo(byteArrayOutputStream);
            } catch (IOException e2) {
                throw new IllegalStateException("Couldn't write the document canvas to an output stream.", e2);
            } finally {
                // Closing in finally releases the document whether writing succeeded or threw.
                pdfDocument.close();
            }
            // The finished PDF bytes become the data source for the item's descriptor.
            rf dataProvider = new rf(byteArrayOutputStream.toByteArray());
            // Maps by ordinal, so the public and native enums must declare their constants in the
            // same order.
            NativeItemRelativePosition nativeItemRelativePosition = this.pagePosition == null ? null : NativeItemRelativePosition.values()[this.pagePosition.ordinal()];
            NativeItemZPosition nativeItemZPosition = NativeItemZPosition.values()[this.zOrder.ordinal()];
            NativeItemConfiguration nativeItemConfiguration = new NativeItemConfiguration(null, b6.createNativeDataDescriptor(dataProvider), null, nativeItemRelativePosition, nativeItemZPosition, this.matrix);
            return nativeItemConfiguration;
        } catch (Throwable throwable) {
            // Also catches checked exceptions from the reflective calls and rethrows each one
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds a string of length chars: each char is shifted up by shift, lowered by the mask
     * value, rotated left by offset and, if reverse is set, reversed; the result goes into out[0].
     * chars must hold at least length entries, and offset must not exceed length.
     */
    private static void decodeName(boolean reverse, int length, int shift, char[] chars, int offset, Object[] out) {
        DecoderState state = new DecoderState();
        char[] decoded = new char[length];
        state.index = 0;

        while (state.index < length) {
            state.current = chars[state.index];
            decoded[state.index] = (char)(state.current + shift);
            // The mask is the int truncation of xorMask XOR the long constant; char arithmetic
            // wraps modulo 65536.
            decoded[state.index] = (char)(decoded[state.index] - (int)(xorMask ^ 0x3a58282941d1e66fL));
            ++state.index;
        }

        // Rotate the decoded characters left by the given offset.
        if (offset > 0) {
            // For "abcde" with offset 2, the first two chars move to the end, giving "cdeab";
            // reversing afterwards would give "baedc".
            state.rotation = offset;
            char[] tempArray = new char[length];
            System.arraycopy(decoded, 0, tempArray, 0, length);
            System.arraycopy(tempArray, 0, decoded, length - state.rotation, state.rotation);
            System.arraycopy(tempArray, state.rotation, decoded, 0, length - state.rotation);
        }

        if (reverse) {
            char[] reversedArray = new char[length];
            state.index = 0;

            while (state.index < length) {
                reversedArray[state.index] = decoded[length - state.index - 1];
                ++state.index;
            }
            decoded = reversedArray;
        }

        out[0] = new String(decoded);
    }

    /**
     * Produces a string of 31 - offset * 27 bytes. The first byte is multiplier * 49 + 65, and
     * each later byte is the previous byte minus the next table entry plus 2, reading the table
     * from index 7 - key * 3 onward. With offset 0 the length is 31, and with multiplier 0 the
     * first byte is 65.
     */
    private static String decodeCipherA(int key, byte offset, short multiplier) {
        byte[] encodedArray = encodedBytesA;
        int value = multiplier * 49 + 65;
        int length = 31 - offset * 27;
        int position = 6 - key * 3;
        byte[] decodedArray = new byte[length];
        int index = 0;
        if (encodedArray == null) {
            // Only reached when the table is null; the start value then comes from the position
            // instead.
            value = position + -value + 2;
        }
        while (true) {
            int next = index + 1;
            decodedArray[index] = (byte) value;
            position++;
            if (next == length) {
                // The hibyte constructor builds each char as (0 << 8) | (b & 0xff), so every char
                // falls in 0–255.
                return new String(decodedArray, 0);
            }
            byte encoded = encodedArray[position];
            index = next;
            value = value + -encoded + 2;
        }
    }

    /**
     * Produces a string of key * 18 + 31 bytes. The first byte is multiplier * 34 + 65, and each
     * later byte adds the next table entry, starting at index offset + 5. With key 0 the result
     * has 31 chars.
     */
    private static String decodeCipherB(int key, byte offset, short multiplier) {
        int position = offset + 4;
        int length = key * 18 + 31;
        byte[] encodedArray = encodedBytesB;
        int value = multiplier * 34 + 65;
        byte[] decodedArray = new byte[length];
        int lastIndex = length - 1;
        int index = 0;
        if (encodedArray == null) {
            value = lastIndex + position;
        }
        while (true) {
            decodedArray[index] = (byte) value;
            position++;
            if (index == lastIndex) {
                return new String(decodedArray, 0);
            }
            index++;
            // The byte cast keeps only the low eight bits of the running sum.
            value += encodedArray[position];
        }
    }

    /**
     * Writes a string of 23 - multiplier * 7 bytes into output[0]. The first byte is baseOffset +
     * 97, and each later byte is the previous one minus the next table entry minus 4, starting at
     * index key + 5. With multiplier 0 there are 23 chars.
     */
    private static void decodeCipherC(byte key, int baseOffset, short multiplier, java.lang.Object[] output) {
        int base = baseOffset + 97;
        int length = 23 - multiplier * 7;
        byte[] encodedArray = encodedBytesC;
        int position = key + 4;
        byte[] decodedArray = new byte[length];
        if (encodedArray == null) {
            base = length - base - 4;
        }
        int index = 0;
        while (true) {
            position++;
            int next = index + 1;
            decodedArray[index] = (byte) base;
            if (next == length) {
                output[0] = new String(decodedArray, 0);
                return;
            }
            base = base - encodedArray[position] - 4;
            index = next;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable propagates as itself. The
        // RuntimeException return type lets callers write throw sneakyThrow(e) to satisfy flow
        // analysis.
        throw (T) thrown;
    }
}
