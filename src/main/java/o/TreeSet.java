/*
 * Nested-scrolling parent contract whose start, accept, pre-scroll, scroll and stop callbacks each
 * take an extra int type argument.
 */
package o;

import android.view.View;

public interface TreeSet extends androidx.core.view.NestedScrollingParent {
    void onStopScroll(View target, int type);

    void onScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    boolean onStartScroll(View child, View target, int axes, int type);

    void onPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onScrollAccepted(View child, View target, int axes, int type);
}
