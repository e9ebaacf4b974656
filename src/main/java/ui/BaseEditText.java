/*
 * An AppCompatEditText that adds no behaviour of its own: each of its three constructors passes
 * its arguments straight to the matching parent constructor, so it inflates and styles as its
 * parent does.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The edit text that the inspector's inputs build on. */
public class BaseEditText extends AppCompatEditText {
    public BaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditText(Context context) {
        super(context);
    }
}
