/*
 * Handles one loaded page of blocks by clearing the loading flag and page parameter, storing the
 * page as search or normal results, and then notifying the adapter and fragment.
 */
package com.prirero.android.fragments

import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc

// Appends a freshly loaded page of blocks to the fragment's lists and adapter.
internal class BlocksListNavFragmentLoadMoreClosure1x1(
    private val fragment: BlocksListNavFragment,
) : Function1<List<BlockInfo<*, *>>, Unit> {
    override fun invoke(moreBlocks: List<BlockInfo<*, *>>) {
        val adapter = fragment.adapter
        adapter.setLoading(false)
        (fragment.navDoc!! as BlocksListNavDoc).dataSource.params.remove("page")
        // A non-null search parameter sends the page to searchBlocks instead of blocks.
        if ((fragment.navDoc!! as BlocksListNavDoc).dataSource.params["search"] != null) fragment.searchBlocks.addAll(
            moreBlocks
        ) else fragment.blocks.addAll(moreBlocks)
        fragment.adapterCollection.addAll(moreBlocks)
        adapter.notifyItemRangeInserted(adapter.itemCount, moreBlocks.size)
        fragment.onDsResult()
    }
}
