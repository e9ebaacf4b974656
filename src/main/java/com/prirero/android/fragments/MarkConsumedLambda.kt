/*
 * Ignores the received value and calls markConsumed on the loader on every invocation.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedLambda(private val loader: SourceLoader) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
