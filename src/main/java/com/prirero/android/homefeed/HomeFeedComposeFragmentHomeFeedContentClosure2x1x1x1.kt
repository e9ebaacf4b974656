package com.prirero.android.homefeed

import com.prirero.android.models.block.BlockInfo

/**
 * Maps a feed payload to its key for the composable feed list.
 */
internal object HomeFeedComposeFragmentHomeFeedContentClosure2x1x1x1 : Function1<BlockInfo<*, *>, Any> {
    /**
     * Returns the payload's key so each lazy-list row keeps a stable identity across
     * recompositions.
     */
    override fun invoke(payload: BlockInfo<*, *>): Any = payload.id
}
