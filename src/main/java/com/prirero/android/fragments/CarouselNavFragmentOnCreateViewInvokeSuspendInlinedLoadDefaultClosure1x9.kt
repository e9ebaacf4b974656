package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the given loader as consumed each time it is invoked; the argument is ignored.
 */
class CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x9(
    private val loader: SourceLoader
) : suspend (Any?) -> Unit {
    /**
     * Runs on every invocation, so repeated calls mark the same loader again.
     */
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
