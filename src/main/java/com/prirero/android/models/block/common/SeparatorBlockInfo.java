/*
 * Links separator blocks, which use plain BlockContent, to a new SeparatorBlockCreator on each
 * getBlockCreatorInner call.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.models.block.BlockContent;

public class SeparatorBlockInfo extends AdjustableSizeBlockInfo<BlockContent> {

    private static final long serialVersionUID = 9121177848763137318L;

    @Override
    protected SeparatorBlockCreator getBlockCreatorInner() {
        return new SeparatorBlockCreator();
    }

}
