/*
 * Handles a value by marking the source loader consumed and ignores the value itself.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class BlocksNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x9(private val loader: SourceLoader) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
