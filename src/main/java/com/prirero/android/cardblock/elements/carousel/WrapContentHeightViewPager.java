/*
 * ViewPager variant used by the carousel to size itself to its pages and to stay out of touch
 * handling when there is nothing to scroll. When wrap measuring is enabled and the parent does not
 * fix the height, onMeasure measures every child at its natural height and then forces the pager
 * to exactly the largest one. The caller chooses the mode with the enable and disable methods
 * before measuring.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {

    private boolean isHeightWrapEnabled;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableHeightWrapContent() {
        this.isHeightWrapEnabled = true;
    }

    public void disableHeightWrapContent() {
        this.isHeightWrapEnabled = false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, pages measuring 120 px and 180 px high give an exact height of 180 px. A
        // fixed (EXACTLY) spec is passed through unchanged.
        if (isHeightWrapEnabled) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // When the height is not fixed, use the height of the tallest child
            if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Each child uses the pager's own width spec but an unbounded height, so it
                    // reports its full content height.
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    int childHeight = child.getMeasuredHeight();
                    if (childHeight > height) {
                        height = childHeight;
                    }
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If the pager cannot scroll either way, for example when all content fits, the event is
        // not intercepted and goes on to child views and outer containers.
        if (canScrollHorizontally(1) || canScrollHorizontally(-1)) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Same scroll check as interception, so a non-scrollable pager never consumes touches
        // itself.
        if (canScrollHorizontally(1) || canScrollHorizontally(-1)) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Measure the height
            if (view != null) {
                result = view.getMeasuredHeight();
            }

            if (specMode == MeasureSpec.AT_MOST) {
                // Take the minimum of the two
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

}
