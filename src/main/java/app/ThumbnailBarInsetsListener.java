/*
 * Keeps the floating thumbnail bar above the system gesture area by raising its bottom margin as
 * window insets arrive.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import o.ThumbnailBarView;

public final class ThumbnailBarInsetsListener implements View.OnApplyWindowInsetsListener {
    private ThumbnailBarView thumbnailBar;
    private FrameLayout.LayoutParams layoutParams;

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        ThumbnailBarView thumbnailBar = this.thumbnailBar;
        ViewGroup.MarginLayoutParams marginLayoutParams = this.layoutParams;
        int margin = (int) thumbnailBar.getResources().getDimension(com.pspdfkit.R.dimen.pspdf__floating_thumbnail_bar_margin_above_navigation);
        // The margin only ever grows. With a 48px gesture inset and a 16px dimension the target is
        // 64, but an existing margin of 80 stays 80.
        marginLayoutParams.bottomMargin = Math.max(windowInsets.getMandatorySystemGestureInsets().bottom + margin, marginLayoutParams.bottomMargin);
        // Insets are returned unchanged, so other listeners still see them.
        return windowInsets;
    }

    public ThumbnailBarInsetsListener(ThumbnailBarView thumbnailBar, FrameLayout.LayoutParams layoutParams) {
        this.thumbnailBar = thumbnailBar;
        this.layoutParams = layoutParams;
    }
}
