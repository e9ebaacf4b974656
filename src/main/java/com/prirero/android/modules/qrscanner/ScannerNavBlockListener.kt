/*
 * Once block data loads, calls setupBlockView on the creator, then themeBlockView on the value it
 * returns.
 */
package com.prirero.android.modules.qrscanner

import com.prirero.android.models.block.BlockCreator

internal class ScannerNavBlockListener(
    private val creator: BlockCreator<*, *, *>
) : BlockCreator.BlockDataLoadedListener {
    override fun onBlockDataLoaded() {
        this.creator.setupBlockView().themeBlockView()
    }
}
