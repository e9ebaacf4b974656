/*
 * Block info for inline content whose only own behavior is returning a new InlineBlockCreator on
 * each getBlockCreatorInner call.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.feed.data.InlineContent;

public class InlineBlockInfo extends AdjustableSizeBlockInfo<InlineContent> {
    private static final long serialVersionUID = 4651682523741185054L;

    @Override
    protected InlineBlockCreator getBlockCreatorInner() {
        return new InlineBlockCreator();
    }
}
