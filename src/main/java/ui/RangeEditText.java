/*
 * An EditText that holds an integer clamped to a min..max range and shows it through a format
 * string that also renders a unit. setUnitLabel must run before editing. It stores the format,
 * derives the unit by stripping digits, widens the range to contain the current value and builds
 * the match pattern. It also installs a text watcher that rewrites any text the pattern rejects,
 * plus focus and editor-action listeners. setDefaultValue stores a value only after a reflective
 * check on cached static counters that are refreshed by timestamp.
 */
package ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.un;

import java.util.Locale;
import java.util.regex.Pattern;
import support.DecodeCursor;
import o.ClassLookup;

public class RangeEditText extends BaseEditText {
    /**
     * A printf-style format taking one int. It is used by setTextToFormat and by the watcher.
     */
    private String format = "";
    /**
     * Null until updatePattern runs, and the watcher dereferences it on every edit.
     */
    private Pattern pattern;
    private int minValue;
    private int maxValue;
    /**
     * onSelectionChanged treats the last unitLength characters of the text as the unit suffix.
     */
    private int unitLength = 0;

    /**
     * The last accepted value. parseValue falls back to it when the text yields no number.
     */
    public int value;
    /**
     * The format rendered with the current value, with digits removed. For example, "%d px" with
     * 12 gives " px".
     */
    public String unit;

    private OnFocusChangeListener focusListener;
    private OnEditorActionListener editorActionListener;
    private OnValueSetListener valueListener;
    private TextWatcher textWatcher;

    public interface OnValueSetListener {
        void onValueSet(RangeEditText input, int value);
    }

    public RangeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor requests the Done IME action, which the editor-action listener
        // installed by setUnitLabel reacts to.
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        format = "";
    }

    public RangeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        format = "";
    }

    public RangeEditText(Context context) {
        super(context);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        format = "";
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // This check is skipped when the unit is longer than the text. Otherwise a caret inside
        // the suffix moves to just before it. For "12 px", with a unitLength of 3, a tap at 4
        // lands at 2. The re-entrant call at 2 is not greater than 2, so it does not loop.
        if (unitLength > length())
            return;
        if (selStart > length() - unitLength || selEnd > length() - unitLength)
            setSelection(length() - unitLength);
    }

    private void updatePattern(int maxValue) {
        // The digit count of maxValue (250 gives 3) and the current unit are format arguments. The
        // pattern must therefore be rebuilt whenever either changes.
        int digits = String.valueOf(maxValue).length();
        pattern = Pattern.compile(String.format(Locale.US, "", digits, unit));
    }

    public final int parseValue(String s) {
        // Every non-digit is stripped, so "-5 px" parses as 5. Text with no digits, or too many
        // digits for an int, throws NumberFormatException and returns the stored value.
        s = s.replaceAll("[^0-9]", "").trim();
        int value;
        try {
            value = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return this.value;
        }
        // With a range of 0..100, "250 px" yields 100.
        return Math.max(minValue, Math.min(value, maxValue));
    }

    public void setTextToFormat(int value) {
        // Locale.US keeps ASCII digits, so parseValue and the unit stripping can read the text
        // back.
        value = Math.max(minValue, Math.min(value, maxValue));
        setText(String.format(Locale.US, format, value));
    }

    public void setUnitLabel(String unitLabel, int currentValue, int minimumValue, int maximumValue, OnValueSetListener listener) {
        final RangeEditText that = this;
        ik.a((Object) unitLabel, "unitLabel");
        this.format = unitLabel;
        // The unit must be set before updatePattern, because the pattern is built from it.
        this.unit = String.format(Locale.US, unitLabel, currentValue).replaceAll("[0-9]", "");
        this.unitLength = unit.length();
        value = currentValue;
        // The range is widened to include currentValue: a minimum of 10 with a current value of 5
        // gives a minimum of 5. The maximum is handled the same way below.
        if (minimumValue > currentValue) {
            minValue = currentValue;
        } else {
            minValue = minimumValue;
        }
        if (maximumValue < currentValue) {
            this.maxValue = currentValue;
        } else {
            this.maxValue = maximumValue;
        }
        updatePattern(this.maxValue);
        this.valueListener = listener;
        // The previous watcher is removed so that repeated setUnitLabel calls do not stack
        // watchers.
        if (textWatcher != null) {
            removeTextChangedListener(textWatcher);
        }
        this.textWatcher = new un() {
            @Override
            public final void afterTextChanged(Editable text) {
                // Text the pattern rejects is reparsed, clamped and rewritten with the format. The
                // span before the last occurrence of the unit is then selected, so the next
                // keystroke replaces the number.
                if (!pattern.matcher(text.toString()).matches()) {
                    Editable t = getText();
                    // A null Editable falls back to the stored value.
                    int value = t == null ? that.value : parseValue(t.toString());
                    value = Math.max(minValue, Math.min(value, maxValue));
                    setText(String.format(format, value));
                    setSelection(0, getText().toString().lastIndexOf(unit));
                }
            }
        };
        addTextChangedListener(this.textWatcher);
        // Old focus and editor-action listeners are cleared before new ones bound to this view and
        // the value listener are installed.
        if (focusListener != null)
            setOnFocusChangeListener(null);
        this.focusListener = new RangeEditTextFocusListener(this);
        setOnFocusChangeListener(this.focusListener);
        if (editorActionListener != null)
            setOnEditorActionListener(null);
        this.editorActionListener = new RangeEditTextActionListener(this, listener);
        setOnEditorActionListener(this.editorActionListener);
    }

    public void setTextToDefault() {
        // Reformats the stored value and reports it. The listener is null until setUnitLabel has
        // run, so nothing is reported before then.
        setTextToFormat(value);
        OnValueSetListener listener = valueListener;
        if (listener != null) {
            listener.onValueSet(this, value);
        }
    }

    public void setMinimumValue(int minimumValue) {
        // Neither the current value nor the text is re-clamped; the new minimum only affects later
        // parsing and formatting.
        this.minValue = minimumValue;
    }

    public void setMaximumValue(int maximumValue) {
        // The pattern is rebuilt before the maximum is stored. Unlike setUnitLabel, this does not
        // widen the range to include the current value.
        this.updatePattern(maximumValue);
        this.maxValue = maximumValue;
    }

    public void setDefaultValue(int value) {
        try {
            // Reuses the stored counters while the stored timestamp is fresh, otherwise recomputes and stores them
            Object[] counters;
            // break refresh falls through to the recompute path. break resolved skips it, keeping
            // counters read from the static field.
            resolved: {
                refresh: {
                    try {
                        Class holderClass = (Class) ClassLookup.lookup(TextUtils.lastIndexOf("",
                                '0') + 4, 117 - Color.alpha(0),
                                (char) (53254 - ExpandableListView.getPackedPositionGroup(0L)));
                        byte stampKey = (byte) encodedBytes[13];
                        long timestamp = holderClass.getField(decodeString(stampKey, (byte) (stampKey | 0x32), (byte) encodedBytes[6])).getLong(null);
                        // A timestamp of -1 means nothing has been stored yet, which forces a
                        // recompute.
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int classNameLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 22;
                        char[] classNameChars = {};
                        Object[] classNameOut = new Object[1];
                        decryptName(classNameLength, classNameChars, classNameOut);
                        Class<?> timeSourceClass = Class.forName((String) classNameOut[0]);
                        int methodNameLength = 15 - TextUtils.getOffsetAfter("", 0);
                        char[] methodNameChars = {};
                        Object[] methodNameOut = new Object[1];
                        decryptName(methodNameLength, methodNameChars, methodNameOut);
                        // Cached counters are reused only while the stored timestamp plus 1963 is
                        // not less than the current reading of the reflected time method.
                        if (timestamp + 1963L < ((Long) timeSourceClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here becomes a bare RuntimeException with the
                        // cause dropped.
                        throw new RuntimeException();
                    }
                    int holderArg = (ViewConfiguration.getPressedStateDuration() >> 16) + 3;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class holderClass = (Class) ClassLookup.lookup(holderArg,
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 117,
                            (char) (53255
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)));
                    byte[] keyBytes = encodedBytes;
                    // Reads the cached counters array from the same field that the recompute path
                    // writes.
                    counters = (Object[]) holderClass.getField(decodeString((byte) (keyBytes[10] - 1), (byte) keyBytes[4], (byte) -keyBytes[29])).get(null);
                    break resolved;
                }
                Object instance;
                try {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    instance = ((Class) ClassLookup.lookup((complexToFloat > 0.0F ? 1
                            : complexToFloat == 0.0F ? 0 : -1) + 34, 189 - TextUtils.getOffsetBefore("", 0),
                            (char) (Color.alpha(0) + 59958))).getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Unwraps a wrapped cause, such as one from a reflective constructor, so the
                    // underlying throwable propagates.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checkValue;
                try {
                    Object[] args = {instance};
                    Class holderClass = (Class) ClassLookup.lookup((ViewConfiguration.getScrollBarFadeDuration()
                            >> 16) + 3, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 117,
                            (char) (TextUtils.indexOf("", '0', 0, 0) + 53255));
                    byte nameKey = (byte) encodedBytes[6];
                    byte nameOffset = (byte) nameKey;
                    // The reflected static method receives the new instance, and its Integer
                    // result becomes the expected counter.
                    checkValue = (Integer) holderClass.getMethod(decodeString(nameKey, nameOffset, (byte) (nameOffset | 0x1a)),
                            (Class) ClassLookup.lookup(9 - View.getDefaultSize(0, 0),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 120, (char) (38748 - Color.alpha(0))))
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Counters are two one-element int arrays. Slot 0 holds 0 and slot 1 holds
                // checkValue.
                counters = new Object[]{new int[1], new int[1]};
                ((int[]) counters[0])[0] = 0;
                ((int[]) counters[1])[0] = checkValue;
                Class holderClass = (Class) ClassLookup.lookup(2
                        - android.os.Process.getGidForName(""), 116 - android.os.Process.getGidForName(""),
                        (char) (ExpandableListView.getPackedPositionChild(0L) + 53255));
                byte[] keyBytes = encodedBytes;
                // Counters are stored before the timestamp below, so a reader that sees a fresh
                // timestamp also finds the counters.
                holderClass.getField(decodeString((byte) (keyBytes[10] - 1), (byte) keyBytes[4], (byte) -keyBytes[29])).set(null, counters);
                long now;
                try {
                    int classNameLength = android.os.Process.getGidForName("") + 23;
                    char[] classNameChars = {};
                    Object[] classNameOut = new Object[1];
                    decryptName(classNameLength, classNameChars, classNameOut);
                    Class<?> timeSourceClass = Class.forName((String) classNameOut[0]);
                    int methodNameLength = 15 - TextUtils.indexOf("", "");
                    char[] methodNameChars = {};
                    Object[] methodNameOut = new Object[1];
                    decryptName(methodNameLength, methodNameChars, methodNameOut);
                    now = ((Long) timeSourceClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                int stampHolderArg = 3 - Drawable.resolveOpacity(0, 0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Class stampHolderClass = (Class) ClassLookup.lookup(stampHolderArg,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 117,
                        (char) (53254 - Drawable.resolveOpacity(0, 0)));
                byte[] stampKeyBytes = encodedBytes;
                byte stampKey = (byte) stampKeyBytes[13];
                stampHolderClass.getField(decodeString(stampKey, (byte) (stampKey | 0x32), (byte) stampKeyBytes[6])).set(null, stamp);
            }
            // With freshly built counters, actual is 0, so the two agree only when checkValue was
            // 0. The value is assigned only after this comparison.
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            if (actual != expected) {
                new o.DirectExecutor(actual, expected, 4096);
                int[] values = new int[actual];
                int last = actual - 1;
                values[last] = 1;
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
            }
            this.value = value;
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves the method unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Step table for decodeString. setDefaultValue also reads fixed entries from it as
     * decodeString arguments.
     */
    public static final byte[] encodedBytes = new byte[]{};
    public static final int keySeed = 108;

    // Builds a string from a running sum over encodedBytes
    private static String decodeString(short start, int seed, short size) {
        byte[] source = encodedBytes;
        int position = 35 - start;
        int length = size + 5;
        int current = seed + 65;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            int previous = position;
            position++;
            current = previous + last + 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) current;
            if (index == last) {
                return new String(result, 0);
            }
            byte step = source[position];
            index++;
            position++;
            current = current + step + 2;
        }
    }

    static {
        // Static initialisation assigns these keys before decryptName can run.
        RangeEditText.cipherKeyA = '\u7a6d';
        RangeEditText.cipherKeyB = '\u025c';
        RangeEditText.cipherKeyC = '\u7e13';
        RangeEditText.cipherKeyD = '\u1105';
    }

    // Decrypts the char pairs of input and stores the first length chars as a string in out[0]
    private static void decryptName(int length, char[] input, Object[] out) {
        DecodeCursor cursor = new DecodeCursor();
        char[] result = new char[input.length];
        cursor.index = 0;
        char[] block = new char[2];
        while (cursor.index < input.length) {
            block[0] = input[cursor.index];
            block[1] = input[cursor.index + 1];
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                // The casts keep only the low 16 bits of each key XORed with the 64-bit constant.
                block[1] -= block[0] + sum ^ (block[0] << 4) + (char) (int) (RangeEditText.cipherKeyD ^ 0xaf6394dcb48d6460L) ^ (block[0] >>> 5) + (char) (int) (RangeEditText.cipherKeyB ^ 0xaf6394dcb48d6460L);
                block[0] -= block[1] + sum ^ (block[1] << 4) + (char) (int) (RangeEditText.cipherKeyC ^ 0xaf6394dcb48d6460L) ^ (block[1] >>> 5) + (char) (int) (RangeEditText.cipherKeyA ^ 0xaf6394dcb48d6460L);
                sum -= 40503;
            }

            result[cursor.index] = block[0];
            result[cursor.index + 1] = block[1];
            cursor.index += 2;
        }

        // length must not exceed input.length, or the String constructor throws
        // StringIndexOutOfBoundsException.
        out[0] = new String(result, 0, length);
    }

    private static char cipherKeyA;
    private static char cipherKeyB;
    private static char cipherKeyC;
    private static char cipherKeyD;

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
