/*
 * Block info for a card block. It exposes the data key as the embedded block data and supplies a
 * CardBlockCreator for rendering.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.AdjustableSizeBlockInfo;

public class CardBlockInfo extends AdjustableSizeBlockInfo<CardBlockContent> {

    private static final long serialVersionUID = -8726614685246506688L;

    @JsonProperty("data")
    private CardBlockData embeddedBlockData;

    @Override
    public CardBlockData getEmbeddedBlockData() {
        return embeddedBlockData;
    }

    /**
     * Each call returns a fresh creator with no elements built yet.
     */
    @Override
    protected CardBlockCreator getBlockCreatorInner() {
        return new CardBlockCreator();
    }

}
