/*
 * A slider block whose creator is a BannerBlockCreator, which gives it banner-specific sizing.
 */
package com.prirero.android.models.block;

public class BannerBlockInfo extends SliderBlockInfo {
    private static final long serialVersionUID = -3513931311322026091L;

    @Override
    protected SliderBlockCreator getBlockCreatorInner() {
        return new BannerBlockCreator();
    }
}
