package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.ye;

/**
 * A variant of {@link Switch} which uses {@link ye} to resolve the text resource set in XML.
 */
public class TextSwitch extends Switch {
    /**
     * Without attributes there is no text to resolve, so applyAttributes is skipped.
     */
    public TextSwitch(Context context) {
        super(context);
    }

    public TextSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0);
    }

    public TextSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs, defStyle);
    }

    private void applyAttributes(@NonNull final Context context, @Nullable final AttributeSet attrs, int defStyle) {
        // Resolve the "android:text" attribute through the theme.
        if (attrs == null) {
            return;
        }

        final TypedArray a =
                context.getTheme().obtainStyledAttributes(attrs, new int[] {android.R.attr.text}, defStyle, 0);
        // Returns -1 when android:text is missing or is not a resource reference.
        final int textId = a.getResourceId(0, -1);
        // A negative id means "android:text" isn't set as a resource in XML, so it is left alone.
        if (textId >= 0) {
            // The resource id goes through ye.a instead of being set directly.
            setText(ye.a(context, textId, this));
        }
        // The TypedArray is recycled on every path past the null check.
        a.recycle();
    }
}
