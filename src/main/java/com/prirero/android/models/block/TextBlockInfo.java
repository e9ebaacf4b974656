/*
 * Describes a text block: supplies a TextBlockCreator and the Jackson TypeReference,
 * SingleActionBlockData of TextContent, that reads lazily loaded data with its generic type
 * intact.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

public class TextBlockInfo extends FixedSizeBlockInfo<TextContent> {

    private static final long serialVersionUID = 2123122889439440859L;

    @Override
    protected TextBlockCreator getBlockCreatorInner() {
        return new TextBlockCreator();
    }

    @Override
    public TypeReference<SingleActionBlockData<TextContent>> getLazyDataType() {
        return new TypeReference<SingleActionBlockData<TextContent>>() {};
    }
}
