/*
 * Discards the incoming value; each call simply invokes markConsumed on the loader captured at
 * construction.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

/** Marks the source loader as consumed */
class BlocksListNavFragmentLoadMoreInvokeSuspendInlinedLoadDefaultClosure1x9(private val loader: SourceLoader) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
