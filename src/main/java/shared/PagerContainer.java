package shared;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Holds a ViewPager narrower than itself so that neighbouring pages show beside the current one;
 * touches on those edges are handed to the pager, so they can be swiped too.
 */
public class PagerContainer extends FrameLayout {

    private ViewPager viewPager;

    public PagerContainer(Context context) {
        super(context);
        // Pages drawn outside the pager's bounds stay visible.
        setClipChildren(false);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Reached for touches no child took, that is outside the pager: they are moved into the
     * pager's coordinates and dispatched to it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewPager == null) {
            return super.onTouchEvent(event);
        }
        event.offsetLocation(-viewPager.getLeft(), -viewPager.getTop());
        return viewPager.dispatchTouchEvent(event);
    }
}
