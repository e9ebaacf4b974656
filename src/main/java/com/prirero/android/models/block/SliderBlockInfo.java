/*
 * Describes a slider block: supplies a SliderBlockCreator and tells Jackson to read its lazy data
 * as SliderBlockData, with its data source and config.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

public class SliderBlockInfo extends FixedSizeBlockInfo<SliderContent> {

    private static final long serialVersionUID = -1276296503298663602L;

    @Override
    protected SliderBlockCreator getBlockCreatorInner() {
        return new SliderBlockCreator();
    }

    @Override
    public TypeReference<SliderBlockData> getLazyDataType() {
        return new TypeReference<SliderBlockData>() {};
    }
}
