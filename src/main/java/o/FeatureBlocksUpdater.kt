/*
 * Suspend callback that stores each received block list as the feature's data, through a copy of
 * the current feature passed to updateFeature.
 */
package o

import com.prirero.android.homefeed.HomeFeedViewModel as BlocksViewModel
import com.prirero.android.models.block.BlockInfo

internal class FeatureBlocksUpdater(
    private val viewModel: BlocksViewModel
) : suspend (List<BlockInfo<*, *>>) -> Unit {
    override suspend fun invoke(blocks: List<BlockInfo<*, *>>) {
        viewModel.updateFeature(viewModel.currentFeature().copy(data = blocks))
    }
}
