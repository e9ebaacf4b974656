/*
 * Pages through a list of BlockCreator objects in a ViewPager. Each creator's block view is the
 * page view, and the creator itself is the page key.
 */
package com.prirero.android.adapters.listviews;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.prirero.android.models.block.BlockCreator;

import java.util.ArrayList;
import java.util.List;

public class SliderBlockAdapter extends PagerAdapter {

    protected List<BlockCreator> blockCreators;

    public SliderBlockAdapter() {
        blockCreators = new ArrayList<>();
    }

    /**
     * Replaces the contents of the adapter's own list and does not call notifyDataSetChanged.
     */
    public void setBlockCreators(List<BlockCreator> blocks) {
        blockCreators.clear();
        blockCreators.addAll(blocks);
    }

    @Override
    public int getCount() {
        return blockCreators.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A page view belongs to a key when it is the block view of the creator returned by
        // instantiateItem.
        return view == ((BlockCreator)o).viewHolder.getBlockView();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BlockCreator blockCreator = blockCreators.get(position);
        container.addView(blockCreator.viewHolder.getBlockView());
        return blockCreator;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the creator stays in the list, so the same view is added
        // again when the page returns.
        container.removeView(((BlockCreator)object).viewHolder.getBlockView());
    }

}
