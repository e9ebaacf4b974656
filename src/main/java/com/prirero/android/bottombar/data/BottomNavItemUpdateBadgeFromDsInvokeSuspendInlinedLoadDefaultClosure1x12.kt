/*
 * Marks the source loader consumed on each call, ignoring the value passed in.
 */
package com.prirero.android.bottombar.data

import com.prirero.android.models.ds.SourceLoader

class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x12(
    private val loader: SourceLoader
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) =
        loader.markConsumed()
}
