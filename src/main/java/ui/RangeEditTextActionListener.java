/*
 * Handles only the keyboard's done action for a RangeEditText. It parses the typed text into the
 * input's value, rewrites the text in the input's format and passes the new value to the optional
 * listener. It then takes focus off the input.
 */
package ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** Sets a range input's typed value, kept within its range, when the keyboard's done action is pressed. */
final class RangeEditTextActionListener implements TextView.OnEditorActionListener {
    private final RangeEditText input;
    private final RangeEditText.OnValueSetListener listener;

    RangeEditTextActionListener(RangeEditText input, RangeEditText.OnValueSetListener listener) {
        this.input = input;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any other action returns false, so the text view's own handling of it still runs.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        input.value = input.parseValue(String.valueOf(input.getText()));
        input.setTextToFormat(input.value);
        if (listener != null) {
            listener.onValueSet(input, input.value);
        }
        // Returning true marks the done action as consumed.
        input.clearFocus();
        return true;
    }
}
