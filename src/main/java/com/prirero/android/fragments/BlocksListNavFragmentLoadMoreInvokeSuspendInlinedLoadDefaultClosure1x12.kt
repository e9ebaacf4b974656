/*
 * Ignores the value it is given and calls markConsumed on the captured loader on each invocation.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

/** Marks the source loader as consumed */
class BlocksListNavFragmentLoadMoreInvokeSuspendInlinedLoadDefaultClosure1x12(private val loader: SourceLoader) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
