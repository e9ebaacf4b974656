/*
 * Suspend callback that ignores its receiver and marks the loader consumed.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedCoroutine(private val loader: SourceLoader) : suspend (Any?) -> Unit {
    override suspend fun invoke(receiver: Any?) {
        loader.markConsumed()
    }
}
