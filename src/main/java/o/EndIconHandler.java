package o;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The handler of a text input layout's end icon (material's package-private end icon delegate stands in its place):
 * the layout it sets the icon on, the icon's drawable resource, and what it sets when initialized.
 */
abstract class EndIconHandler {
    final TextInputLayout textInputLayout;
    final int customEndIcon;

    EndIconHandler(TextInputLayout textInputLayout, int customEndIcon) {
        this.textInputLayout = textInputLayout;
        this.customEndIcon = customEndIcon;
    }

    abstract void initialize();
}
