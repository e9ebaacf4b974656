/*
 * Insets listener that pushes a thumbnail bar's bottom margin up so it clears the system bars.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class BottomInsetsListener implements OnApplyWindowInsetsListener {
    private ThumbnailBarView anchorView;
    private FrameLayout.LayoutParams layoutParams;

    public BottomInsetsListener(ThumbnailBarView anchorView, FrameLayout.LayoutParams layoutParams) {
        this.anchorView = anchorView;
        this.layoutParams = layoutParams;
    }

    // Keeps the bottom margin above the bottom inset plus the margin above navigation.
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ThumbnailBarView anchor = this.anchorView;
        FrameLayout.LayoutParams params = this.layoutParams;
        // The margin only grows: with a 16px dimension and a 48px bottom inset the target is 64,
        // and a current margin of 80 stays 80. The layout params are changed in place, no relayout
        // is requested here, and the insets are returned unchanged.
        params.bottomMargin = Math.max(((int) anchor.getResources().getDimension(com.pspdfkit.R.dimen.pspdf__floating_thumbnail_bar_margin_above_navigation)) + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom, params.bottomMargin);
        return insets;
    }
}
