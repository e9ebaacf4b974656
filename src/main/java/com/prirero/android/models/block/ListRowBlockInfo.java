/*
 * Describes a list-row block: supplies its ListRowBlockCreator and the Jackson type for its lazy
 * data, SingleActionBlockData of ListRowBlockContent.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.Serializable;

public class ListRowBlockInfo extends FixedSizeBlockInfo<ListRowBlockContent> implements Serializable {

    private static final long serialVersionUID = 3772608673410311392L;

    @Override
    protected ListRowBlockCreator getBlockCreatorInner() {
        return new ListRowBlockCreator();
    }

    /**
     * Substitutes a new UiInfo when the parent has none, so this never returns null.
     */
    @Override
    public UiInfo getUiInfo() {
        UiInfo uiInfo = super.getUiInfo();
        return uiInfo == null ? new UiInfo() : uiInfo;
    }

    @Override
    public TypeReference<SingleActionBlockData<ListRowBlockContent>> getLazyDataType() {
        return new TypeReference<SingleActionBlockData<ListRowBlockContent>>() {};
    }
}
