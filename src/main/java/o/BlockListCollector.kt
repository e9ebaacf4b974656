/*
 * Folds each emitted block list into the view model's current feature. It marks the model as
 * loaded, drops AppStartTimeBlock entries, then appends or replaces blocks and clears the error
 * and loading flags. It applies the first CONFIG block and picks an empty state when needed. The
 * feature is written back before the next page is recorded.
 */
package o

import com.prirero.android.homefeed.EmptyState
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.navdoc.BlocksListNavDoc

import kotlinx.coroutines.flow.FlowCollector

internal class BlockListCollector(
    private val viewModel: BlocksViewModel,
    private val appendBlocks: Boolean
) : FlowCollector<List<BlockInfo<*, *>>> {

    override suspend fun emit(value: List<BlockInfo<*, *>>) = viewModel.run {
        hasLoaded.set(true)

        // App start time blocks are dropped, so they never show up in the feature's
        // block list.
        val blocks = value
            .filterNot { it is AppStartTimeBlock }

        // In append mode a null block list counts as empty, so 3 existing plus 2 incoming gives 5;
        // otherwise the incoming blocks replace the old ones.
        val updated = if (appendBlocks) {
            currentFeature().let { feature ->
                feature.copy(
                    blocks = (feature.blocks.orEmpty() + blocks).toMutableList(),
                    error = null,
                    isLoading = false,
                    isLoadingMore = false,
                    emptyState = null
                )
            }
        } else {
            currentFeature().copy(
                blocks = blocks,
                error = null,
                isLoading = false,
                isLoadingMore = false,
                emptyState = null
            )
        }

        // The config is looked up in the unfiltered input and is null when no CONFIG block is
        // present.
        updated.withConfig(value.firstOrNull { it.blockType == BlockType.CONFIG })
            .let { feature ->
                when {
                    // no blocks, or only a trailing no-comments block: pick the empty state to show
                    feature.blocks.isNullOrEmpty() || feature.blocks?.lastOrNull()
                        .let { it?.type.equals("no-comments", ignoreCase = false) } == true -> {
                        // The trailing no-comments block is removed from the list.
                        val filteredBlocks = feature.blocks?.filterNot { it.type == "no-comments" }
                        // An author_id param gives Authored, else a non-null userId gives
                        // PostingEnabled, else PostingDisabled; navDoc must be a non-null
                        // BlocksListNavDoc.
                        feature.copy(
                            blocks = filteredBlocks,
                            error = null,
                            isLoading = false,
                            isLoadingMore = false,
                            emptyState = (navDoc!! as BlocksListNavDoc).dataSource.params["author_id"]?.let { EmptyState.Authored }
                                ?: feature.userId?.let { EmptyState.PostingEnabled }
                                ?: EmptyState.PostingDisabled
                        )
                    }

                    // else pass through
                    else -> feature
                }
            }
            .let { updateFeature(it) }

        // Uses the last non-CONFIG block of the raw input, so an empty list sets the next page to
        // null.
        setNextPage(value.lastOrNull { it.blockType != BlockType.CONFIG }?.nextPage)
    }
}
