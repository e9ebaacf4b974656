/*
 * Lays out a text range either as a LoadableDrawable, once its result field is non-null, or as the
 * original text, optionally underlined and recoloured as a link through SpanTheme. Before
 * measuring, getSize runs a reflective check. It reads a stored long and an Object[] table from
 * static fields of classes returned by ClassResolver. When the long is -1 or too old, it rebuilds
 * and stores both through a reflective call. It then compares the first ints of table[0] and
 * table[1] and forces an exception when they differ. draw skips that check and first pushes the
 * canvas width and text size into the drawable so it can size itself. The static decode helpers
 * turn the static byte and char data into the class, method and field names used for that
 * reflection.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import o.ClassResolver;
import o.DecodeState;

public class DrawableTextSpan extends ReplacementSpan {

    /**
     * getSize and draw both test this drawable's result field to choose between drawing it and
     * drawing the text.
     */
    public final LoadableDrawable content;
    private final int offset;
    private final SpanTheme style;
    /**
     * When true, the fallback text takes the theme's underline setting and, for a TextPaint, its
     * linkColor; both getSize and draw apply it so measured and drawn text match.
     */
    private final boolean underline;

    public static final int keyE;
    /**
     * Byte source for decodeTableA; getSize also reads single entries from it to produce the keys
     * it passes in.
     */
    public static final byte[] encodedTableA;
    public static final int keyB;
    private static byte[] encodedTableC;
    public static final byte[] encodedTableD;
    public static final int writeValue;
    /**
     * decodeChars XORs this with a long literal and casts the result to int before subtracting it
     * from each char.
     */
    private static int xorKey;

    static {
        keyE = 46;
        encodedTableA = new byte[]{};
        keyB = 15;
        encodedTableC = new byte[]{};
        encodedTableD = new byte[]{};
        writeValue = 46;
        xorKey = 1104275061;
    }

    public DrawableTextSpan(SpanTheme style, LoadableDrawable content, boolean underline) {
        this.style = style;
        this.content = content;
        this.offset = 0;
        this.underline = underline;
    }

    /**
     * Returns the replacement width and, for a drawable, fills fm. The labelled blocks choose
     * between three routes: the cached check table, a freshly fetched one, or skipping the check
     * when no Context is found.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        try {
            // Set to 1 right after the stored long is read; earlier failures throw, so any path
            // reaching the width step has passed this assignment and the later test depends only
            // on content.result.
            int hasResultFlag;
            verified: {
                Object[] table;
                cached: {
                    refresh: {
                        try {
                            // Each ClassResolver argument combines a platform call with a literal;
                            // the returned Class holds the static fields for the stored long and
                            // the table.
                            int classKey = (android.os.Process.myPid() >> 22) + 31;
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class holder = (Class) ClassResolver.resolve(classKey,
                                    (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 158,
                                    (char) (25431 - ExpandableListView.getPackedPositionType(0L)));
                            byte key = (byte) encodedTableA[31];
                            byte keyByte = (byte) key;
                            long timestamp = holder.getField(decodeTableA(key, keyByte, (byte) keyByte)).getLong(null);
                            hasResultFlag = 1;
                            // A stored value of -1 sends control past the cached load to the
                            // refresh code.
                            if (timestamp == -1L) {
                                break refresh;
                            }
                            // The stored long plus 2013 is compared with the Long from a
                            // no-argument static method whose class and name come from
                            // decodeChars; when that result is larger, the table is refreshed.
                            long expiry = timestamp + 2013L;
                            int length = 22 - View.combineMeasuredStates(0, 0);
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            int shift = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 124;
                            char[] chars = {};
                            int rotation = 6 - KeyEvent.normalizeMetaState(0);
                            Object[] className = new Object[1];
                            decodeChars(true, length, shift, chars, rotation, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            int methodLength = 15 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                            int methodShift = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 129;
                            char[] methodChars = {};
                            float maxVolume = AudioTrack.getMaxVolume();
                            int methodRotation = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 9;
                            Object[] methodName = new Object[1];
                            decodeChars(false, methodLength, methodShift, methodChars, methodRotation, methodName);
                            if (expiry < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection failure here becomes a bare RuntimeException, which
                            // the outer catch rethrows.
                            throw new RuntimeException();
                        }
                        // The cached table is still valid.
                        Class holder = (Class) ClassResolver.resolve(View.MeasureSpec.getMode(0)
                                + 31, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 158,
                                (char) (25431 - (ViewConfiguration.getScrollBarSize() >> 8)));
                        byte key = (byte) -encodedTableA[6];
                        byte keyByte = (byte) key;
                        // Reuses the table saved by an earlier refresh and jumps straight to the
                        // comparison, skipping the Context lookup.
                        table = (Object[]) holder.getField(decodeTableA(key, keyByte, (byte) keyByte)).get(null);
                        break cached;
                    }
                    int length = 26 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    int shift = 125 - View.MeasureSpec.getMode(0);
                    char[] chars = {};
                    int rotation = View.resolveSize(0, 0) + 24;
                    Object[] className = new Object[1];
                    decodeChars(true, length, shift, chars, rotation, className);
                    Class<?> contextSourceClass = Class.forName((String) className[0]);
                    int methodLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 18;
                    int methodShift = 131 - TextUtils.indexOf("", '0', 0, 0);
                    char[] methodChars = {};
                    int methodRotation = (ViewConfiguration.getTouchSlop() >> 8) + 13;
                    Object[] methodName = new Object[1];
                    decodeChars(true, methodLength, methodShift, methodChars, methodRotation, methodName);
                    // A static no-argument method found by decoded names supplies a Context; its
                    // application Context is used when present.
                    Context context = (Context) contextSourceClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context the refresh cannot run, so the comparison is skipped and
                    // layout proceeds as though it had passed.
                    if (context == null) {
                        break verified;
                    }
                    try {
                        // Arguments match the parameter types built below: the Context, this
                        // span's start index and the literal 4. They go to a static method whose
                        // class and method names come from decodeTableD.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = start;
                        args[0] = context;
                        byte classKey = (byte) encodedTableD[20];
                        byte classKeyByte = (byte) classKey;
                        Class<?> checkerClass = Class.forName(decodeTableD(classKey, classKeyByte, (byte) classKeyByte));
                        byte methodKey = (byte) encodedTableD[19];
                        byte methodKeyByte = (byte) methodKey;
                        String checkMethod = decodeTableD(methodKey, methodKeyByte, (byte) methodKeyByte);
                        Class[] paramTypes = new Class[3];
                        Object[] paramTypeName = new Object[1];
                        decodeTableC((byte) -1, paramTypeName);
                        paramTypes[0] = Class.forName((String) paramTypeName[0]);
                        paramTypes[1] = int.class;
                        paramTypes[2] = int.class;
                        table = (Object[]) checkerClass.getMethod(checkMethod, paramTypes).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps failures in InvocationTargetException, so the
                        // underlying cause is rethrown when present.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int holderKey = 31 - Drawable.resolveOpacity(0, 0);
                    int holderShift = View.resolveSize(0, 0) + 158;
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    Class tableHolder = (Class) ClassResolver.resolve(holderKey, holderShift,
                            (char) (25432 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)));
                    byte key = (byte) -encodedTableA[6];
                    byte keyByte = (byte) key;
                    // Stores the fresh table in the same static field the cached branch reads, so
                    // later calls can reuse it.
                    tableHolder.getField(decodeTableA(key, keyByte, (byte) keyByte)).set(null, table);
                    long nowValue;
                    try {
                        int clockLength = Color.red(0) + 22;
                        int clockShift = 125 - View.getDefaultSize(0, 0);
                        char[] clockChars = {};
                        int clockRotation = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6;
                        Object[] clockClassName = new Object[1];
                        decodeChars(true, clockLength, clockShift, clockChars, clockRotation, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int timeLength = android.os.Process.getGidForName("") + 16;
                        int timeShift = ExpandableListView.getPackedPositionChild(0L) + 130;
                        char[] timeChars = {};
                        int timeRotation = 10 - (KeyEvent.getMaxKeyCode() >> 16);
                        Object[] timeMethodName = new Object[1];
                        decodeChars(false, timeLength, timeShift, timeChars, timeRotation, timeMethodName);
                        nowValue = ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = nowValue;
                    int timeHolderKey = 31 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class timeHolder = (Class) ClassResolver.resolve(timeHolderKey,
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 157,
                            (char) (25430 - TextUtils.lastIndexOf("", '0')));
                    byte timeKey = (byte) encodedTableA[31];
                    byte timeKeyByte = (byte) timeKey;
                    // Stores the new Long in the field read at the start, which resets the
                    // staleness test for later calls.
                    timeHolder.getField(decodeTableA(timeKey, timeKeyByte, (byte) timeKeyByte)).set(null, now);
                }
                // table[0] and table[1] must be int arrays with at least one element, or the casts
                // and indexing throw.
                int expected = ((int[]) table[1])[0];
                int actual = ((int[]) table[0])[0];
                if (actual != expected) {
                    List reports = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {table};
                        float maxVolume = AudioTrack.getMaxVolume();
                        // On a mismatch, static methods write and IconCompatParcelizer each
                        // receive the table, and their results are collected before the forced
                        // failure.
                        first = ((Class) ClassResolver.resolve(34
                                - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                TextUtils.getCapsMode("", 0, 0) + 1692, (char) (View.resolveSize(0, 0) + 10652)))
                                .getMethod("write", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(first);
                    Object second;
                    try {
                        Object[] args = {table};
                        second = ((Class) ClassResolver.resolve(32
                                - ExpandableListView.getPackedPositionChild(0L), TextUtils.getTrimmedLength("") + 1692,
                                (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 10652)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(second);
                    // Deliberately fails when the check values do not match.
                    int[] trap = new int[actual];
                    // The index actual * lastIndex % 2 - 1 is always -1, because the product of
                    // two consecutive ints is even, even after 32-bit overflow. For actual 3, it
                    // is 3 * 2 % 2 - 1 = -1. A positive actual therefore throws at that index, 0
                    // throws at trap[-1], and a negative actual throws at the array creation, so
                    // the Toast is never reached.
                    int lastIndex = actual - 1;
                    trap[lastIndex] = 1;
                    Toast.makeText(null, trap[actual * lastIndex % 2 - 1], 1).show();
                }
            }
            int width;
            if ((this.content.result == null ? 0 : hasResultFlag) != 0) {
                Rect bounds = this.content.getBounds();
                if (fm != null) {
                    // Ascent and top of -bounds.bottom with descent and bottom of 0 make the line
                    // exactly as tall as the drawable, resting on the baseline. Bounds (0, 0, 120,
                    // 80) give ascent -80 and width 120.
                    fm.ascent = -bounds.bottom;
                    fm.descent = 0;
                    fm.top = fm.ascent;
                    fm.bottom = 0;
                }
                width = bounds.right;
            } else {
                if (this.underline) {
                    paint.setUnderlineText(this.style.linkUnderlined);
                    if (paint instanceof TextPaint) {
                        paint.setColor(((TextPaint) paint).linkColor);
                    }
                }
                // Adding 0.5 before the int cast rounds positive widths: 37.4 gives 37 and 37.6
                // gives 38.
                width = (int) (paint.measureText(text, start, end) + 0.5F);
            }
            return width;
        } catch (Throwable thrown) {
            // Checked throwables rethrown from the reflective calls leave unwrapped through
            // rethrowUnchecked, since getSize cannot declare them.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Tests content.result just as getSize does, so measuring and drawing take the same branch as
     * long as result does not change between the two calls.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        LoadableDrawable drawable = this.content;
        int width = CanvasMetrics.availableWidth(canvas, text);
        float textSize = paint.getTextSize();
        // The width and text size are set on every draw, and applyDimensions runs only while the
        // drawable still awaits them.
        drawable.canvasWidth = width;
        drawable.textSize = textSize;
        if (drawable.awaitingDimensions) {
            drawable.applyDimensions();
        }
        LoadableDrawable current = this.content;
        if ((current.result != null ? 1 : 0) != 0) {
            // Aligns the drawable's bottom with the line's bottom; with bottom 100 and
            // bounds.bottom 80, it is drawn from y 20.
            int offsetY = bottom - current.getBounds().bottom;
            int save = canvas.save();
            float translateY = offsetY;
            try {
                canvas.translate(x, translateY);
                current.draw(canvas);
            } finally {
                // Restoring in finally undoes the translation even if the drawable throws, so
                // later drawing is not offset.
                canvas.restoreToCount(save);
            }
            return;
        }
        // Centres the text vertically, using integer division for (bottom - top) / 2. With top 0,
        // bottom 40, ascent -30 and descent 8, this gives 20 - (-11 + 0.5) = 30.5, truncated to
        // 30.
        float baselineY = (int) ((bottom - top) / 2 + top - ((paint.descent() + paint.ascent()) / 2.0F + 0.5F));
        if (this.underline) {
            paint.setUnderlineText(this.style.linkUnderlined);
            if (paint instanceof TextPaint) {
                paint.setColor(((TextPaint) paint).linkColor);
            }
        }
        canvas.drawText(text, start, end, x, baselineY, paint);
    }

    // Decodes an obfuscated char sequence and stores the resulting string in result[0].
    private static void decodeChars(boolean reverse, int length, int shift, char[] chars, int rotation, Object[] result) {
        DecodeState state = new DecodeState();
        // Each output char is its input char plus shift, minus the int from xorKey's XOR; chars
        // must hold at least length entries.
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = chars[state.index];
            decoded[state.index] = (char) (state.current + shift);
            decoded[state.index] -= (int) (xorKey ^ 0x3a58282941d1e66fL);
            state.index++;
        }
        // Rotates left by rotation: length 5, rotation 2 turns abcde into cdeab. A rotation larger
        // than length makes arraycopy throw.
        if (rotation > 0) {
            state.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
        }
        // Reversal runs after rotation, so swapping the two steps would change the result.
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = decoded[length - state.index - 1];
                state.index++;
            }
            decoded = reversed;
        }
        // The string comes back through result[0] rather than a return value.
        result[0] = new String(decoded);
    }

    // Decodes a string from encodedTableA.
    private static String decodeTableA(byte offsetKey, int lengthKey, int seedKey) {
        // Length and start index fall as the keys grow. lengthKey 1 gives 31 - 27 = 4 bytes, and
        // offsetKey 1 gives start index 7 - 3 = 4.
        int length = 31 - lengthKey * 27;
        int index = 7 - offsetKey * 3;
        byte[] table = encodedTableA;
        int seed = seedKey * 49 + 65;
        byte[] out = new byte[length];
        int cursor = length - 1;
        done: {
            int step;
            int pos;
            int last;
            if (table == null) {
                step = seed;
                pos = 0;
                last = cursor;
            } else {
                pos = 0;
                // The first byte is the seed. Each later byte is the previous one plus 2 minus the
                // next table entry, read from the start index onward.
                out[pos] = (byte) seed;
                if (pos == cursor) {
                    break done;
                }
                pos++;
                step = table[index];
                last = cursor;
                cursor = seed;
            }
            while (true) {
                index++;
                cursor = cursor + -step + 2;
                out[pos] = (byte) cursor;
                if (pos == last) {
                    break;
                }
                pos++;
                step = table[index];
            }
        }
        // String(byte[], int) with hibyte 0 makes one char per byte, with negative bytes becoming
        // 128 to 255.
        return new String(out, 0);
    }

    // Decodes a string from encodedTableD.
    private static String decodeTableD(byte valueKey, byte offsetKey, byte lengthKey) {
        // lengthKey 0 gives 5 bytes, and each unit adds 58; the first byte is 119 - valueKey * 20.
        int length = lengthKey * 58 + 5;
        byte[] table = encodedTableD;
        int value = 119 - valueKey * 20;
        int index = 65 - offsetKey * 62;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = index + last - 6;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            out[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                return new String(out, 0);
            }
            // Each later byte adds the next table entry minus 6. Reads start one past the computed
            // index, because index is incremented before the first read.
            byte delta = table[index];
            pos = next;
            value = value + delta - 6;
        }
    }

    // Decodes a 23-byte string from encodedTableC and stores it in result[0].
    private static void decodeTableC(byte offsetKey, Object[] result) {
        // Always yields 23 bytes starting at 97. With offsetKey -1, as getSize passes, reads begin
        // at table[4], and each later byte adds its entry minus 8.
        int index = offsetKey + 4;
        byte[] table = encodedTableC;
        byte[] out = new byte[23];
        int value = 97;
        int pos;
        if (table == null) {
            value = value + 3 - 8;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            index++;
            if (pos == 22) {
                result[0] = new String(out, 0);
                return;
            }
            pos++;
            value = value + table[index] - 8;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as is, checked or not; the
        // RuntimeException return type lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }
}
