/*
 * Connects toggle content to its view, returning a new ToggleBlockCreator each time
 * getBlockCreatorInner is called.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;

public class ToggleBlockInfo extends AdjustableSizeBlockInfo<ToggleContent> {

    private static final long serialVersionUID = 9121177848763137318L;

    @Override
    protected ToggleBlockCreator getBlockCreatorInner() {
        return new ToggleBlockCreator();
    }

}
