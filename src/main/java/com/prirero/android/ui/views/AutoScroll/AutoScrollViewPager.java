/*
 * Advances a wrap-content pager by posting one Runnable on the view: each run moves on one page
 * and posts itself again after interval milliseconds. startAutoScroll and stopAutoScroll set the
 * autoScrolling flag and add or remove that callback. Detaching removes the callback but keeps the
 * flag, so attaching again restarts scrolling.
 */
package com.prirero.android.ui.views.AutoScroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import com.prirero.android.cardblock.elements.carousel.WrapContentHeightViewPager;

/**
 * A pager that, once started, moves to the next page every interval milliseconds and wraps from the
 * last page to the first. It pauses while detached from the window.
 */
public class AutoScrollViewPager extends WrapContentHeightViewPager {

    private static final int DEFAULT_INTERVAL = 5000;

    private int interval = DEFAULT_INTERVAL;
    private boolean autoScrolling = false;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            showNextPage();
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each run reads the interval when it posts the next one; a step already pending keeps its old
     * delay.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing the callback first means repeated starts never leave two loops posting.
        removeCallbacks(scrollStep);
        autoScrolling = true;
        postDelayed(scrollStep, interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        removeCallbacks(scrollStep);
    }

    private void showNextPage() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        // Wraps with the modulo: with 3 pages, page 2 goes to (2+1)%3 = 0. With fewer than two
        // pages the page stays put while the loop keeps posting.
        setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            removeCallbacks(scrollStep);
            postDelayed(scrollStep, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }
}
