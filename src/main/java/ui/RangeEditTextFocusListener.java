package ui;

import android.view.View;

/** Puts a range input's typed value, kept within its range, back in its format when the input loses focus. */
final class RangeEditTextFocusListener implements View.OnFocusChangeListener {
    private final RangeEditText input;

    RangeEditTextFocusListener(RangeEditText input) {
        this.input = input;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            input.value = input.parseValue(String.valueOf(input.getText()));
            input.setTextToDefault();
        }
    }
}
