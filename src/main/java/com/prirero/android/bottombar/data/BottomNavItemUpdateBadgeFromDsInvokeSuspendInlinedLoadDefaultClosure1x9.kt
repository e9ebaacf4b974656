package com.prirero.android.bottombar.data

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the source as consumed for each received value.
 */
class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x9(
    private val loader: SourceLoader
) : suspend (Any?) -> Unit {

    /**
     * The value is ignored; every call marks consumed, whatever arrives.
     */
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
