package com.prirero.android.homefeed

import o.DataPayload

/**
 * Maps a feed payload to its key for the composable feed list.
 */
internal object HomeFeedComposeFragmentHomeFeedContentClosure2x1x1x1 : Function1<DataPayload, Any> {
    /**
     * Returns the payload's key so each lazy-list row keeps a stable identity across
     * recompositions.
     */
    override fun invoke(payload: DataPayload): Any = payload.key()
}
