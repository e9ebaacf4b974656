package o

import com.prirero.android.homefeed.EmptyState
import com.prirero.android.homefeed.HomeFeedViewModel
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.ConfigBlockInfo

// The blocks feature under the names BlockListCollector gives it: the compose home feed's model
// (HomeFeedViewModel, as in FeatureBlocksUpdater) and its state (Feature: data, loading, refreshing).

internal typealias BlocksViewModel = HomeFeedViewModel

/** The list's config block: read for its compose-post action, not shown. */
internal typealias AppStartTimeBlock = ConfigBlockInfo

val Feature.blocks: List<BlockInfo<*, *>>? get() = data
val Feature.isLoading: Boolean get() = loading
val Feature.isLoadingMore: Boolean get() = refreshing

fun Feature.copy(
    blocks: List<BlockInfo<*, *>>? = data,
    error: String?,
    isLoading: Boolean,
    isLoadingMore: Boolean,
    emptyState: EmptyState?
): Feature = copy(data = blocks, error = error, loading = isLoading, refreshing = isLoadingMore, emptyState = emptyState)

fun Feature.withConfig(info: BlockInfo<*, *>?): Feature = withComposePostAction(info)

/** A feed block's type is named by its id (the trailing "no-comments" block). */
val BlockInfo<*, *>.type: String get() = id
