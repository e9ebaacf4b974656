package com.prirero.android.models.block.common;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;

/**
 * Block info for attachments; values from this block are stored under a fixed input key rather
 * than one derived from the block.
 */
public class AttachmentBlockInfo extends AdjustableSizeBlockInfo<AttachmentContent> {

    private static final long serialVersionUID = -7365864470657812281L;

    @Override
    protected AttachmentBlockCreator getBlockCreatorInner() {
        return new AttachmentBlockCreator();
    }

    /**
     * Input key where the values will be stored when the block is mapped to an input method.
     */
    @Override
    public String getBlockInputKey() {
        return "_media_meta";
    }
}
