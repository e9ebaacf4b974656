/*
 * Pairs list header content with its view by returning a new ListHeaderBlockCreator from
 * getBlockCreatorInner.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;

public class ListHeaderBlockInfo extends AdjustableSizeBlockInfo<ListHeaderContent> {

    private static final long serialVersionUID = -8042643227002625547L;

    @Override
    protected ListHeaderBlockCreator getBlockCreatorInner() {
        return new ListHeaderBlockCreator();
    }

}
