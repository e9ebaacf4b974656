/*
 * Block info for comment content whose only own behavior is returning a new CommentBlockCreator on
 * each getBlockCreatorInner call.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.feed.data.CommentContent;

public class CommentBlockInfo extends AdjustableSizeBlockInfo<CommentContent> {
    private static final long serialVersionUID = 4651682574118503054L;

    @Override
    protected CommentBlockCreator getBlockCreatorInner() {
        return new CommentBlockCreator();
    }
}
