/*
 * An EditText subclass that draws its own underline and a small floating hint above the typed
 * text, and moves and fades that hint as focus and content change. init reserves extra top padding
 * (hint size plus bottom space) and extra bottom padding (twice the bottom space). It also adds
 * two text watchers and an internal focus listener that runs a focus animator forward or in
 * reverse before passing the event to any listener the caller set. The focus and text animators
 * each run from 0 to 1 over 300 ms, and onDraw reads focusFraction and hintProgress to place the
 * hint and set its alpha. updateHintColor and access$5100 first fetch and compare a reflectively
 * resolved three-element state array before doing their visible work.
 */
package o;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.R;
import com.pspdfkit.internal.qq;

import common.PermissionHelper;
import ui.BaseEditText;

import java.util.ArrayList;

public class FloatingHintEditText extends BaseEditText {
    /**
     * Set through setPdfEditTextListener; while null, onKeyPreIme forwards nothing.
     */
    PdfEditTextListener editTextListener;
    private final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private final Paint borderPaint = new Paint(1);
    private final TextPaint hintPaint = new TextPaint(1);
    /**
     * Focus animation fraction in the range 0 to 1. onDraw multiplies it by 1 when enabled or 0
     * when disabled, so a disabled field always draws the hint at its dimmest alpha.
     */
    float focusFraction;
    /**
     * Text animation fraction in the range 0 to 1. onDraw lifts the hint by bottomSpace times this
     * value and scales its alpha by it, so at 0 the hint is fully transparent.
     */
    float hintProgress;
    /**
     * Records whether the text animator was last started or reversed, so access$5100 reacts only
     * when the field changes between empty and non-empty.
     */
    boolean hasText;
    /**
     * When true, onDraw uses errorColor and the wider underline whatever the focus state;
     * access$5400 clears it.
     */
    public boolean hasError;
    private int bottomSpace;
    private int primaryColor;
    private int errorColor;
    private int floatingHintColor;
    private String floatingHint;
    private int floatingHintSize;
    /**
     * Padding as the caller asked for it, without the extra space reserved for the hint and
     * underline; setPadding stores these and adds extraTop and extraBottom before passing them to
     * the platform.
     */
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;
    private ValueAnimator focusAnimator;
    private ValueAnimator textAnimator;
    private OnFocusChangeListener focusListener;
    /**
     * Caller's focus listener, chained after the internal one once init has installed it.
     */
    private OnFocusChangeListener userFocusListener;
    private ColorStateList hintColorStates;
    private ColorStateList textColorStates;
    /**
     * Stay zero until init computes them, so any setPadding call made before init, or in edit mode
     * where init does nothing, passes the padding through unchanged.
     */
    private int extraTop, extraBottom;

    /**
     * Constructors without a hint pass null, which initDefaults turns into an empty string, so
     * onDraw then skips the floating hint entirely.
     */
    public FloatingHintEditText(Context context) {
        super(context);
        this.init(context, (AttributeSet)null, (String)null);
    }

    public FloatingHintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs, (String)null);
    }

    public FloatingHintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs, (String)null);
    }

    public FloatingHintEditText(Context context, String hint) {
        super(context);
        this.init(context, (AttributeSet)null, hint);
    }

    public FloatingHintEditText(Context context, AttributeSet attrs, String hint) {
        super(context, attrs);
        this.init(context, attrs, hint);
    }

    public FloatingHintEditText(Context context, AttributeSet attrs, int defStyleAttr, String hint) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs, hint);
    }

    /**
     * Created once and reused, so calling reverse while start is still running turns the same
     * animation back from its current fraction instead of jumping.
     */
    private ValueAnimator getFocusAnimator() {
        if (this.focusAnimator == null) {
            this.focusAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
            this.focusAnimator.setDuration(300L);
            this.focusAnimator.addUpdateListener(new FocusAnimationUpdateListener(this));
        }

        return this.focusAnimator;
    }

    /**
     * Rethrows any Throwable, checked ones included, without declaring it; the RuntimeException
     * return type only lets callers write throw sneakyThrow(...) so the compiler sees the branch
     * end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Both the enabled state and the empty fallback map to the same color, so text looks the same
     * whether or not the view is enabled; primaryColor is also read by onDraw for the underline.
     */
    private void applyPrimaryColor(int color) {
        this.primaryColor = color;
        int[][] states = new int[][]{{android.R.attr.state_enabled}, View.EMPTY_STATE_SET};
        int[] colors = new int[]{color, color};
        this.textColorStates = new ColorStateList(states, colors);
    }

    /**
     * Does nothing in edit mode, so in a layout preview no watchers or focus listener are attached
     * and the extra padding stays zero.
     */
    private void init(Context context, AttributeSet attrs, String hint) {
        if (!this.isInEditMode()) {
            this.initDefaults(hint);
            this.readPadding(context, attrs);
            // initDefaults must run first because it sets floatingHintSize and bottomSpace. For
            // example, with a 12 px hint, 8 px bottom space and 4 px requested top and bottom
            // padding, the view gets top padding 4 + 20 = 24 and bottom padding 4 + 16 = 20.
            super.setPadding(this.paddingLeft, this.paddingTop + (this.extraTop = this.floatingHintSize + this.bottomSpace), this.paddingRight, this.paddingBottom + (this.extraBottom = this.bottomSpace << 1));
            // Runs before the watchers are added, so setting existing text here does not trigger
            // the text animator; initTextState sets hintProgress and hasText directly instead.
            this.initTextState();
            this.addTextChangedListener(new InfoProvidersChangeWatcher(this));
            this.addTextChangedListener(new InfoProvidersTextWatcher(this));
            FloatingHintEditText editText = this;
            // Calls the superclass method because the override in this class would store the
            // lambda as the user listener instead of installing it.
            super.setOnFocusChangeListener(this.focusListener = (view, focused) -> {
                if (focused) {
                    editText.getFocusAnimator().start();
                } else {
                    editText.getFocusAnimator().reverse();
                }

                // Read at event time, so a listener set after init is still called, always after
                // the animator has been started or reversed.
                OnFocusChangeListener listener = editText.userFocusListener;
                if (listener != null) {
                    listener.onFocusChange(view, focused);
                }

            });
        }
    }

    /**
     * Clears the background so only the underline drawn in onDraw marks the field.
     */
    private void initDefaults(String hint) {
        InsetsTransformer.setBackground((View) this, (Drawable)null);
        this.bottomSpace = this.getResources().getDimensionPixelSize(R.dimen.pspdf__password_edit_text_default_bottom_space);
        this.errorColor = PermissionHelper.getColor(this.getContext(), R.color.pspdf__color_error);
        this.floatingHintColor = PermissionHelper.getColor(this.getContext(), R.color.pspdf__color_light);
        this.floatingHint = hint == null ? "" : hint;
        this.floatingHintSize = this.getResources().getDimensionPixelSize(R.dimen.pspdf__password_edit_text_default_floating_hint_text_size);
        // Sets primaryColor and the text colors, then builds the hint colors through
        // updateHintColor, which also runs the state check.
        this.applyPrimaryColor(PermissionHelper.getColor(this.getContext(), R.color.pspdf__color_dark));
        this.updateHintColor(PermissionHelper.getColor(this.getContext(), R.color.pspdf__color_gray));
        if (!this.isInEditMode()) {
            this.hintPaint.setTypeface(Typeface.DEFAULT);
            this.setTypeface(Typeface.DEFAULT);
        }

    }

    /**
     * Package-private and lazily created like the focus animator; access$5100 starts and reverses
     * this one instance.
     */
    final ValueAnimator getTextAnimator() {
        if (this.textAnimator == null) {
            this.textAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
            this.textAnimator.setDuration(300L);
            this.textAnimator.addUpdateListener(new TextAnimationUpdateListener(this));
        }

        return this.textAnimator;
    }

    /**
     * Gets a three-element state array in one of two ways. It reuses the array cached in a field
     * of a resolved holder class when a stored long stamp is not -1 and the stamp plus 1932 is not
     * below the current value of a reflectively found static method. Otherwise it computes a fresh
     * array by calling a resolved static method with the color, caches it, and stores a new stamp.
     * Only after the check do the hint colors change.
     */
    private void updateHintColor(int color) {
        try {
            Object[] checkState;
            checked: {
                refresh: {
                    try {
                        Class holder = (Class) ClassResolver.resolve(TextUtils.getCapsMode("", 0,
                                0) + 29, 129 - (ViewConfiguration.getTapTimeout() >> 16),
                                (char) (3276 - (android.os.Process.getThreadPriority(0) + 20 >> 6)));
                        byte key = (byte) stringTable[19];
                        long stamp = holder.getField(decodeName(key, (byte) (key | 0x47), (byte) stringTable[19])).getLong(null);
                        if (stamp == -1L) {
                            break refresh;
                        }
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        byte classKey = (byte) (98 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                        char[] classChars = {};
                        int classLength = (ViewConfiguration.getEdgeSlop() >> 16) + 22;
                        Object[] className = new Object[1];
                        decodeString(classKey, classChars, classLength, className);
                        Class<?> target = Class.forName((String) className[0]);
                        byte methodKey = (byte) (62 - AndroidCharacter.getMirror('0'));
                        char[] methodChars = {};
                        int methodLength = 15 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        Object[] methodName = new Object[1];
                        decodeString(methodKey, methodChars, methodLength, methodName);
                        // For example, with a stamp of 10000, a current value of 11000 keeps the
                        // cached array (11932 is not below 11000), while 12000 breaks out to
                        // recompute it.
                        if (stamp + 1932L < ((Long) target.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in this block becomes a bare RuntimeException, so
                        // the original cause is not attached.
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0)
                            + 29, (KeyEvent.getMaxKeyCode() >> 16) + 129,
                            (char) (3276 - View.MeasureSpec.makeMeasureSpec(0, 0)));
                    byte[] table = stringTable;
                    byte key = (byte) -table[31];
                    byte offset = (byte) table[19];
                    // Reuse path: reads the cached array and skips the recompute block.
                    checkState = (Object[]) holder.getField(decodeName(key, offset, (byte) (offset | 0x19))).get(null);
                    break checked;
                }
                try {
                    // The color is boxed as the single int argument of the resolved method.
                    Object[] args = {color};
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class holder = (Class) ClassResolver.resolve((currentThreadTimeMillis < -1L
                            ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 28, Color.blue(0) + 129,
                            (char) (ExpandableListView.getPackedPositionType(0L) + 3276));
                    byte key = (byte) 44;
                    checkState = (Object[]) holder.getMethod(decodeName((byte) 9, key, (byte) (key & 0x1a)), int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Unwraps the wrapper exception from reflective invocation so the target
                    // method's own exception is what gets rethrown.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) ClassResolver.resolve(29 - KeyEvent.normalizeMetaState(0),
                        KeyEvent.keyCodeFromString("") + 129, (char) (TextUtils.getCapsMode("", 0, 0) + 3276));
                byte[] table = stringTable;
                byte key = (byte) -table[31];
                byte offset = (byte) table[19];
                // Caches the fresh array in the same field the reuse path reads.
                holder.getField(decodeName(key, offset, (byte) (offset | 0x19))).set(null, checkState);
                long stamp;
                try {
                    byte classKey = (byte) (97 - android.os.Process.getGidForName(""));
                    char[] classChars = {};
                    int classLength = 22 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    Object[] className = new Object[1];
                    decodeString(classKey, classChars, classLength, className);
                    Class<?> target = Class.forName((String) className[0]);
                    byte methodKey = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 14);
                    char[] methodChars = {};
                    int methodLength = 15 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    Object[] methodName = new Object[1];
                    decodeString(methodKey, methodChars, methodLength, methodName);
                    // The stamp is taken after the array is computed and stored, so the 1932
                    // window counts from the end of the refresh.
                    stamp = ((Long) target.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedStamp = stamp;
                Class stampHolder = (Class) ClassResolver.resolve(View.MeasureSpec.getMode(0) + 29,
                        android.os.Process.getGidForName("") + 130,
                        (char) (ExpandableListView.getPackedPositionGroup(0L) + 3276));
                byte[] stampTable = stringTable;
                byte stampKey = (byte) stampTable[19];
                stampHolder.getField(decodeName(stampKey, (byte) (stampKey | 0x47), (byte) stampTable[19])).set(null, boxedStamp);
            }
            // Element 1 holds the expected value and element 0 the actual one, each as the first
            // entry of an int array.
            int expected = ((int[]) checkState[1])[0];
            int actual = ((int[]) checkState[0])[0];
            if (actual != expected) {
                // Element 2 must be a String, or this cast fails before the division below.
                new ArrayList<>().add((String) checkState[2]);
                // A mismatch always divides by zero here
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // Both states get the same color, as in applyPrimaryColor; setHintColor is what
            // applies the result to the view.
            int[][] states = new int[][]{{android.R.attr.state_enabled}, View.EMPTY_STATE_SET};
            int[] colors = new int[]{color, color};
            this.hintColorStates = new ColorStateList(states, colors);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Text-change handler called with the view and its current text. It runs the same cached-array
     * check as updateHintColor, with a window of 2048 instead of 1932, and its fresh array comes
     * from an int computed by a resolved method that receives the view. It then runs the text
     * animator on empty and non-empty transitions.
     */
    static void access$5100(FloatingHintEditText editText, Editable editable) {
        try {
            Object[] checkState;
            checked: {
                refresh: {
                    try {
                        int holderId = 29 - View.resolveSize(0, 0);
                        float length = PointF.length(0.0F, 0.0F);
                        Class holder = (Class) ClassResolver.resolve(holderId,
                                129 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                (char) (3276 - TextUtils.getOffsetBefore("", 0)));
                        byte key = (byte) stringTable[19];
                        long stamp = holder.getField(decodeName(key, (byte) (key | 0x47), (byte) stringTable[19])).getLong(null);
                        if (stamp == -1L) {
                            break refresh;
                        }
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        byte classKey = (byte) ((convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 98);
                        char[] classChars = {};
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int classLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 21;
                        Object[] className = new Object[1];
                        decodeString(classKey, classChars, classLength, className);
                        Class<?> target = Class.forName((String) className[0]);
                        byte methodKey = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 14);
                        char[] methodChars = {};
                        int methodLength = 14 - ExpandableListView.getPackedPositionChild(0L);
                        Object[] methodName = new Object[1];
                        decodeString(methodKey, methodChars, methodLength, methodName);
                        // For example, a stamp of 10000 is reused up to a current value of 12048,
                        // and anything above that recomputes the array.
                        if (stamp + 2048L < ((Long) target.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassResolver.resolve(29
                            - ExpandableListView.getPackedPositionGroup(0L), Color.rgb(0, 0, 0) + 16777345,
                            (char) (3276 - Drawable.resolveOpacity(0, 0)));
                    byte[] table = stringTable;
                    byte key = (byte) -table[31];
                    byte offset = (byte) table[19];
                    checkState = (Object[]) holder.getField(decodeName(key, offset, (byte) (offset | 0x19))).get(null);
                    break checked;
                }
                int checkValue;
                try {
                    Object[] args = {editText};
                    byte classKey = (byte) -encodedBytes[5];
                    byte classOffset = (byte) classKey;
                    Object[] className = new Object[1];
                    decodeBytes(classKey, classOffset, (byte) (classOffset - 1), className);
                    Class<?> target = Class.forName((String) className[0]);
                    byte methodKey = (byte) (encodedBytes[5] + 1);
                    byte methodOffset = (byte) methodKey;
                    Object[] methodName = new Object[1];
                    decodeBytes(methodKey, methodOffset, (byte) methodOffset, methodName);
                    // The resolved method takes one Object and returns an Integer, which is
                    // unboxed to become the argument of the next call.
                    checkValue = ((Integer) target.getMethod((String) methodName[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = {checkValue};
                    Class holder = (Class) ClassResolver.resolve((KeyEvent.getMaxKeyCode() >> 16)
                            + 29, TextUtils.lastIndexOf("", '0', 0) + 130,
                            (char) (3276 - ExpandableListView.getPackedPositionGroup(0L)));
                    byte key = (byte) 44;
                    // Same resolved method and argument shape as in updateHintColor, but given the
                    // computed int instead of a color.
                    checkState = (Object[]) holder.getMethod(decodeName((byte) 9, key, (byte) (key & 0x1a)), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) ClassResolver.resolve(MotionEvent.axisFromString("") + 30,
                        MotionEvent.axisFromString("") + 130, (char) (KeyEvent.keyCodeFromString("") + 3276));
                byte[] table = stringTable;
                byte key = (byte) -table[31];
                byte offset = (byte) table[19];
                holder.getField(decodeName(key, offset, (byte) (offset | 0x19))).set(null, checkState);
                long stamp;
                try {
                    byte classKey = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 99);
                    char[] classChars = {};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int classLength = 22 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    Object[] className = new Object[1];
                    decodeString(classKey, classChars, classLength, className);
                    Class<?> target = Class.forName((String) className[0]);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    byte methodKey = (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 13);
                    char[] methodChars = {};
                    int methodLength = 14 - TextUtils.indexOf("", '0');
                    Object[] methodName = new Object[1];
                    decodeString(methodKey, methodChars, methodLength, methodName);
                    stamp = ((Long) target.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedStamp = stamp;
                Class stampHolder = (Class) ClassResolver.resolve(29 - Color.red(0),
                        129 - Color.alpha(0), (char) (3275 - TextUtils.lastIndexOf("", '0', 0)));
                byte[] stampTable = stringTable;
                byte stampKey = (byte) stampTable[19];
                stampHolder.getField(decodeName(stampKey, (byte) (stampKey | 0x47), (byte) stampTable[19])).set(null, boxedStamp);
            }
            int expected = ((int[]) checkState[1])[0];
            int actual = ((int[]) checkState[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) checkState[2]);
                // A mismatch always divides by zero here
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // Reacts only on transitions: typing "a" into an empty field starts the animator,
            // going from "a" to "ab" does nothing, and deleting back to "" reverses it.
            if (editable.length() == 0) {
                if (editText.hasText) {
                    editText.hasText = false;
                    editText.getTextAnimator().reverse();
                    return;
                }
            } else if (!editText.hasText) {
                editText.hasText = true;
                editText.getTextAnimator().start();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Clears the error state; postInvalidate lets this run off the UI thread and still schedules a
     * redraw.
     */
    static void access$5400(FloatingHintEditText editText) {
        editText.hasError = false;
        editText.postInvalidate();
    }

    /**
     * When the field already has text, such as text set in XML, the hint starts fully raised
     * (hintProgress 1) with the cursor moved to the end, without any animation.
     */
    private void initTextState() {
        if (!TextUtils.isEmpty(this.getText())) {
            this.setHintTextColor(this.hintColorStates);
            this.setText(this.getText());
            this.setSelection(this.getText().length());
            this.hintProgress = 1.0F;
            this.hasText = true;
        } else {
            // Both branches apply hintColorStates; only the branch with text changes the text
            // state and selection.
            this.setHintTextColor(this.hintColorStates);
        }

        // textColorStates comes from applyPrimaryColor, which initDefaults has already run.
        this.setTextColor(this.textColorStates);
    }

    /**
     * The superclass decides the return value; the listener is told about the event but cannot
     * consume it.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean handled = super.onKeyPreIme(keyCode, event);
        if (this.editTextListener != null) {
            this.editTextListener.onKeyPreIme(event);
        }

        return handled;
    }

    /**
     * Only stores the color; the next onDraw reads it for the underline and hint while hasError is
     * true.
     */
    public void setErrorColor(int color) {
        this.errorColor = color;
        this.postInvalidate();
    }

    public void setFloatingHintColor(int color) {
        this.floatingHintColor = color;
        this.postInvalidate();
    }

    /**
     * updateHintColor only rebuilds hintColorStates, so the result must be applied with
     * setHintTextColor for the change to show.
     */
    public void setHintColor(int color) {
        this.updateHintColor(color);
        this.setHintTextColor(this.hintColorStates);
        this.postInvalidate();
    }

    /**
     * Before init has installed the internal listener, as during superclass construction or in
     * edit mode, the listener goes straight to the platform. After that it is stored and called
     * from the internal listener.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        if (this.focusListener == null) {
            super.setOnFocusChangeListener(listener);
        } else {
            this.userFocusListener = listener;
        }

    }

    /**
     * Final so the extra hint and underline space is always added. For example, setPadding(0, 10,
     * 0, 5) with extraTop 20 and extraBottom 16 gives actual padding 0, 30, 0, 21, and
     * getPaddingTop then returns 30, not 10.
     */
    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        this.paddingTop = top;
        this.paddingBottom = bottom;
        this.paddingLeft = left;
        this.paddingRight = right;
        super.setPadding(left, top + this.extraTop, right, bottom + this.extraBottom);
    }

    public void setPdfEditTextListener(PdfEditTextListener listener) {
        this.editTextListener = listener;
    }

    public void setPrimaryColor(int color) {
        this.applyPrimaryColor(color);
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int y = this.getScrollY();
        // getPaddingBottom includes the extra 2 * bottomSpace. For example, with height 100, no
        // scroll, bottom padding 21 and bottomSpace 8, the line starts at y = 87, one bottomSpace
        // below the text area and inside the reserved gap.
        int bottom = this.getHeight() + y - this.getPaddingBottom() + this.bottomSpace;
        byte lineWidth;
        // Error wins over focus, and only error or enabled focus gets the width of 2. Both
        // non-error branches use primaryColor, so only the width shows focus.
        if (this.hasError) {
            this.borderPaint.setColor(this.errorColor);
            lineWidth = 2;
        } else if (this.isEnabled() && this.hasFocus()) {
            this.borderPaint.setColor(this.primaryColor);
            lineWidth = 2;
        } else {
            this.borderPaint.setColor(this.primaryColor);
            lineWidth = 1;
        }

        // Spans the full width from the current horizontal scroll; its height is lineWidth passed
        // through qq.a with the context.
        canvas.drawRect((float)this.getScrollX(), (float)bottom, (float)(this.getScrollX() + this.getWidth()), (float)(bottom + qq.a(this.getContext(), lineWidth)), this.borderPaint);
        if (!TextUtils.isEmpty(this.floatingHint)) {
            this.hintPaint.setTextSize((float)this.floatingHintSize);
            Paint paint;
            ArgbEvaluator evaluator;
            float fraction;
            int level;
            if (this.hasError) {
                paint = this.hintPaint;
                evaluator = this.colorEvaluator;
                fraction = this.focusFraction;
                level = this.isEnabled() ? 1 : 0;
                // Start and end colors are equal, so the evaluated color is errorColor whatever
                // the fraction; the visible fade comes only from the alpha set below.
                paint.setColor(((Integer)evaluator.evaluate(fraction * (float)level, this.errorColor, this.errorColor)).intValue());
            } else {
                paint = this.hintPaint;
                evaluator = this.colorEvaluator;
                fraction = this.focusFraction;
                level = this.isEnabled() ? 1 : 0;
                // Likewise gives floatingHintColor unchanged.
                paint.setColor(((Integer)evaluator.evaluate(fraction * (float)level, this.floatingHintColor, this.floatingHintColor)).intValue());
            }

            // Baseline moves up by bottomSpace as text appears. For example, with padding top 4,
            // hint size 12 and bottomSpace 8, it sits at 24 when hintProgress is 0 and at 16 when
            // hintProgress is 1, plus scrollY.
            y = (int)((float)(this.paddingTop + this.floatingHintSize + this.bottomSpace) - (float) this.bottomSpace * this.hintProgress + (float)this.getScrollY());
            // Alpha is hintProgress * 255 * (0.26 + 0.74 * focus). With hintProgress 1, an
            // unfocused field gets about 66 and a fully focused enabled one 255, while
            // hintProgress 0 gives 0. level is reused here as the alpha.
            level = (int)((this.hintProgress * 255.0F) * (0.26F + 0.74F * this.focusFraction * (float)(this.isEnabled() ? 1 : 0)));
            this.hintPaint.setAlpha(level);
            // Drawn at the scroll x, not at paddingLeft, so the hint starts at the view's left
            // edge.
            canvas.drawText(this.floatingHint, (float)this.getScrollX(), (float)y, this.hintPaint);
        }

        // Called last so the text and cursor draw over the underline and hint.
        super.onDraw(canvas);
    }

    private void readPadding(Context context, AttributeSet attrs) {
        // TypedArray indices follow this array's order: 0 is the general padding and 1 to 4 are
        // left, top, right and bottom.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.padding, android.R.attr.paddingLeft, android.R.attr.paddingTop,
                android.R.attr.paddingRight, android.R.attr.paddingBottom});
        // The general padding, or 0 when absent, is the fallback for each side not set on its own.
        int padding = array.getDimensionPixelSize(0, 0);
        this.paddingLeft = array.getDimensionPixelSize(1, padding);
        this.paddingTop = array.getDimensionPixelSize(2, padding);
        this.paddingRight = array.getDimensionPixelSize(3, padding);
        this.paddingBottom = array.getDimensionPixelSize(4, padding);
        // The TypedArray must be recycled after use; values are read into fields first.
        array.recycle();
    }

    public static final int marker = 202;
    public static final int magicByte = 161;
    public static final byte[] stringTable = {};

    static {
        // These tables and the key feed decodeBytes and decodeString.
        encodedBytes = new byte[] { };
        encodedChars = new char[] { };
        decodeKey = 54332;
    }

    private static char[] encodedChars;
    static byte[] encodedBytes;
    private static char decodeKey;

    // Builds a name from the byte table
    static String decodeName(short key, short offset, int lengthKey) {
        // The result has lengthKey + 20 bytes. The first is key + 73, and each next one is the
        // previous value minus a table byte minus 15, reading the table from offset + 4 onward.
        int length = lengthKey + 20;
        byte[] array = FloatingHintEditText.stringTable;
        int value = key + 73;
        int j = offset + 4;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int i;
        if (array == null) {
            int next = j;
            next++;
            value = last + -j - 15;
            i = 0;
            j = next;
        } else {
            i = 0;
        }
        while (true) {
            bytes[i] = (byte) value;
            if (i == last) {
                // This String constructor takes each byte as the low eight bits of a char, with 0
                // as the high byte.
                return new String(bytes, 0);
            }
            i++;
            byte step = array[j];
            j++;
            value = value + -step - 15;
        }
    }

    /**
     * Builds lengthKey * 2 + 16 bytes starting from key + 105. Each next value adds a byte from
     * encodedBytes, read from offset * 15 + 4 onward, plus 2, and the string is returned through
     * out[0].
     */
    static void decodeBytes(byte key, int offset, byte lengthKey, Object[] out) {
        int value = key + 105;
        byte[] array = FloatingHintEditText.encodedBytes;
        int length = lengthKey * 2 + 16;
        int j = offset * 15 + 4;
        byte[] bytes = new byte[length];
        int i = -1;
        int last = length - 1;
        if (array == null) {
            int start = j;
            j++;
            value = last + start + 2;
        }
        while (true) {
            i++;
            bytes[i] = (byte) value;
            if (i == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte step = array[j];
            j++;
            value = value + step + 2;
        }
    }

    /**
     * Decodes length chars of input in pairs against encodedChars read as a grid divisor columns
     * wide. Equal pairs just subtract key. A pair in the same column shifts one row up, a pair in
     * the same row shifts one column left, both wrapping, and any other pair swaps columns. An odd
     * last char subtracts key, and every result is XORed with 0x359a.
     */
    static void decodeString(byte key, char[] input, int length, Object[] out) {
        CipherState state = new CipherState();
        char[] array = FloatingHintEditText.encodedChars;
        if (array != null) {
            int tableLength = array.length;
            char[] decoded = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                // Casting to char keeps only the low 16 bits of the XOR with the long constant.
                decoded[i] = (char) (int) (array[i] ^ 0xd6ef4b0c7236d439L);
            }
            array = decoded;
        }
        // The same truncation gives the grid width; row and column come from division and
        // remainder by it.
        char divisor = (char) (int) (0xd6ef4b0c7236d439L ^ FloatingHintEditText.decodeKey);
        char[] chars = new char[length];
        int pairLength;
        if (length % 2 != 0) {
            pairLength = length - 1;
            chars[pairLength] = (char) (input[pairLength] - key);
        } else {
            pairLength = length;
        }
        if (pairLength > 1) {
            state.index = 0;
            while (state.index < pairLength) {
                state.first = input[state.index];
                state.second = input[state.index + 1];
                if (state.first == state.second) {
                    chars[state.index] = (char) (state.first - key);
                    chars[state.index + 1] = (char) (state.second - key);
                } else {
                    state.firstRow = state.first / divisor;
                    state.firstColumn = state.first % divisor;
                    state.secondRow = state.second / divisor;
                    state.secondColumn = state.second % divisor;
                    if (state.firstColumn == state.secondColumn) {
                        // Adding divisor - 1 before the modulo moves one step back without going
                        // negative. With a grid width of 5, for example, char 7 is row 1, column 2
                        // and moves to row 0, index 2, while row 0 wraps to row 4.
                        state.firstRow = (state.firstRow + divisor - 1) % divisor;
                        state.secondRow = (state.secondRow + divisor - 1) % divisor;
                        int i = (state.firstRow * divisor) + state.firstColumn;
                        int j = (state.secondRow * divisor) + state.secondColumn;
                        chars[state.index] = array[i];
                        chars[state.index + 1] = array[j];
                    } else if (state.firstRow == state.secondRow) {
                        state.firstColumn = (state.firstColumn + divisor - 1) % divisor;
                        state.secondColumn = (state.secondColumn + divisor - 1) % divisor;
                        int i = (state.firstRow * divisor) + state.firstColumn;
                        int j = (state.secondRow * divisor) + state.secondColumn;
                        chars[state.index] = array[i];
                        chars[state.index + 1] = array[j];
                    } else {
                        // Rectangle case: each char keeps its own row and takes the other's
                        // column.
                        int i = (state.firstRow * divisor) + state.secondColumn;
                        int j = (state.secondRow * divisor) + state.firstColumn;
                        chars[state.index] = array[i];
                        chars[state.index + 1] = array[j];
                    }
                }
                state.index += 2;
            }
        }
        for (int i = 0; i < length; i++) {
            chars[i] ^= 0x359a;
        }
        out[0] = new String(chars);
    }

    /**
     * Callback set through setPdfEditTextListener; onKeyPreIme forwards each pre-IME key event to
     * it after the superclass has handled it.
     */
    public interface PdfEditTextListener {
        void onFocusAnimationEnd();

        void notifyChanged();

        void onKeyPreIme(KeyEvent keyEvent);
    }
}
