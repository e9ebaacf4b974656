/*
 * LinearLayout that builds its empty-state content lazily. The first time setVisibility gets
 * VISIBLE while the layout has no children, it sets a themed background, centres and stacks its
 * content vertically, and inflates the empty-activity layout into itself. Later calls find
 * children and only change visibility.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import common.PermissionHelper;

/**
 * Layout that inflates the empty-state content the first time it becomes visible.
 */
public class EmptyStateLayout extends LinearLayout {

    public EmptyStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyStateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmptyStateLayout(Context context) {
        super(context);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Inflation adds children, so after the first run getChildCount is above 0 and this block
        // is skipped.
        if (visibility == View.VISIBLE && getChildCount() == 0) {
            // Initialize the content.
            int backgroundColor = PermissionHelper.getColor(getContext(), com.pspdfkit.R.color.pspdf__color_gray_light);

            // Load the background color from theme attributes.
            final TypedArray attributes = getContext()
                    .obtainStyledAttributes(new int[] {com.pspdfkit.R.attr.pspdf__backgroundColor});
            // The light gray read above is the default, used when the theme does not define the
            // backgroundColor attribute.
            backgroundColor = attributes.getColor(0, backgroundColor);
            attributes.recycle();

            // Set the base layout background color.
            setBackgroundColor(backgroundColor);
            setGravity(Gravity.CENTER);
            setOrientation(VERTICAL);

            // attachToRoot is true, so the inflated views are added directly to this layout.
            LayoutInflater.from(getContext()).inflate(com.pspdfkit.R.layout.pspdf__view_empty_activity, this, true);
        }
    }
}
