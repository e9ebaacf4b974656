/*
 * Sizes banner-height blocks to their parent's width, then runs the usual slider setup.
 */
package com.prirero.android.models.block;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;

public class BannerBlockCreator extends SliderBlockCreator {
    @Override
    public SliderBlockCreator setupBlockView() {
        if (getUiInfo().getHeight() == BlockInfo.UiInfo.Height.BANNER) {
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)viewHolder.getBlockView().getLayoutParams();
            Resources res = viewHolder.getBlockView().getContext().getResources();
            int imageWidth = (int)res.getDimension(R.dimen.block_banner_background_image_width);
            int imageHeight = (int)res.getDimension(R.dimen.block_banner_background_image_height);
            // Keeps the image ratio: a parent 1080 wide with a 360 by 120 image gives 1080 * 120 /
            // 360 = 360. Multiplying first avoids integer truncation, and a parent not yet
            // measured has width 0, which gives height 0.
            layoutParams.height = ((View)viewHolder.getBlockView().getParent()).getWidth() * imageHeight / imageWidth;
            viewHolder.getBlockView().setTag(res.getString(R.string.block_banner_tag));
        }
        return super.setupBlockView();
    }
}
