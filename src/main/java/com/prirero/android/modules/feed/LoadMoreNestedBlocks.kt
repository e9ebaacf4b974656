/*
 * Loads the previous page of inline blocks through an app script and prepends them to the
 * creator's inline content, clearing the creator's loading flag once the script's first emission
 * or failure arrives.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.block.blockContent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.modules.feed.data.InlineContent
import kotlinx.coroutines.flow.*
import o.ServiceLocator
import o.Logger.logError

internal class LoadMoreNestedBlocks(private val creator: InlineBlockCreator) {

    private val blockInfo get() = creator.getBlockInfo() as AdjustableSizeBlockInfo

    suspend fun load() {
        val blockActions = blockInfo.embeddedBlockData.actions
        val loadPrevious = blockActions.loadPrevious as AppScriptInfo
        loadPrevious.params = loadPrevious
            .cloneParams()
            .apply {
                val inlineContent = creator.blockContent as InlineContent
                // The page number comes from the current inline content, so each call requests the
                // page before it.
                put("page", inlineContent.previousPage)
            }

        val list = ServiceLocator.appScriptsExecutor
            .executeAppScriptFlow<List<InlineBlockInfo>>(loadPrevious)
            .catch {
                logError(it)
                creator.isLoading = false
            }
            .firstOrNull()
        creator.isLoading = false

        // Index 0 places the earlier page ahead of the existing blocks.
        list?.let { (creator.blockContent as InlineContent?)?.inlineBlocks?.addAll(0, it) }
    }
}
