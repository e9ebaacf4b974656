// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.views.forms;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

/** Text field of a form; its text is drawn at the field's text size. */
public class e extends AppCompatEditText {
    public e(Context context) {
        super(context);
    }

    /** The text size to draw the given text at. */
    public float a(String text) {
        return getTextSize();
    }
}
