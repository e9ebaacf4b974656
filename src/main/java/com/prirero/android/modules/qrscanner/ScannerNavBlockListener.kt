package com.prirero.android.modules.qrscanner

import com.prirero.android.cardblock.data.CardBlockContent
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData

/**
 * Themes the card block once its data has loaded.
 */
internal class ScannerNavBlockListener(
    private val creator: BlockCreator<CardBlockContent, MultipleActionBlockData<CardBlockContent>.Actions, out BlockCreator.BlockViewHolder>
) : BlockCreator.BlockDataLoadedListener {
    override fun onBlockDataLoaded() {
        // Theming depends on the view returned by setupBlockView, so setup runs first.
        this.creator.setupBlockView().themeBlockView()
    }
}
