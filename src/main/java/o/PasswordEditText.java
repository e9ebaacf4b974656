/*
 * FloatingHintEditText whose three constructors mirror the standard view constructors and each
 * pass the localized password string as the extra last argument.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

/** {@link FloatingHintEditText} labelled with the password string. */
public class PasswordEditText extends FloatingHintEditText {

    public PasswordEditText(Context context) {
        // The label is read from the context's resources at construction, so it follows that
        // context's locale.
        super(context, context.getResources().getString(com.pspdfkit.R.string.pspdf__password));
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs, context.getResources().getString(com.pspdfkit.R.string.pspdf__password));
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, context.getResources().getString(com.pspdfkit.R.string.pspdf__password));
    }
}
