/*
 * End-icon handler for a TextInputLayout. On initialize it clears the end icon's click listener,
 * drawable and content description.
 */
package o;

import com.google.android.material.textfield.TextInputLayout;

public final class NoEndIconHandler extends EndIconHandler {
    public NoEndIconHandler(TextInputLayout textInputLayout) {
        super(textInputLayout, 0);
    }

    @Override
    final void initialize() {
        // Passing null to each setter leaves no listener, icon or description behind.
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }
}
