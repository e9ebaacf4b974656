/*
 * Ties hint edit text content to its view: each call to getBlockCreatorInner builds a new
 * HintEditTextBlockCreator.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;

public class HintEditTextBlockInfo extends AdjustableSizeBlockInfo<HintEditTextContent> {

    private static final long serialVersionUID = 5948737356622896918L;

    @Override
    protected HintEditTextBlockCreator getBlockCreatorInner() {
        return new HintEditTextBlockCreator();
    }

}
