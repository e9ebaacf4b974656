package com.prirero.android.models.block.common.select.data

import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.common.select.SelectBlockCreator

/**
 * Block info for select blocks; each call returns a new SelectBlockCreator.
 */
class SelectBlockInfo : AdjustableSizeBlockInfo<SelectContent>() {

    override fun getBlockCreatorInner(): SelectBlockCreator = SelectBlockCreator()
}
