/*
 * FrameLayout that applies system window insets through the normal framework path but reports them
 * as unconsumed, so sibling views laid out after it still receive them.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PassThroughInsetsFrameLayout extends FrameLayout {
    public PassThroughInsetsFrameLayout(Context context) {
        super(context);
    }

    public PassThroughInsetsFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PassThroughInsetsFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // Does not consume the insets, so later views receive them too.
    @Override
    protected boolean fitSystemWindows(Rect rect) {
        // The superclass handling still runs, so this layout keeps its own inset behaviour.
        super.fitSystemWindows(rect);
        return false;
    }
}
