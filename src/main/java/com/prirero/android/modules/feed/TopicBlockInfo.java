/*
 * Pairs topic content with a new TopicBlockCreator per call; that creator casts its block info
 * back to this type to read the action data.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.feed.data.TopicContent;

public class TopicBlockInfo extends AdjustableSizeBlockInfo<TopicContent> {
    private static final long serialVersionUID = 108043115396111555L;

    @Override
    protected TopicBlockCreator getBlockCreatorInner() {
        return new TopicBlockCreator();
    }
}
