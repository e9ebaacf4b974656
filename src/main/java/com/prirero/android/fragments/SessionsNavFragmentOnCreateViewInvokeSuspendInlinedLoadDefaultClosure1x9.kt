/*
 * Ignores the value it receives; each call to invoke calls markConsumed on the loader once.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the source consumed.
 */
class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x9(
    private val loader: SourceLoader
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
