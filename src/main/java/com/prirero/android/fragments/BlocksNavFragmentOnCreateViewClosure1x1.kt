/*
 * Flow error handler: it clears the fragment's block list, then passes the throwable to
 * ErrorReporter.
 */
package com.prirero.android.fragments

import o.ErrorReporter

class BlocksNavFragmentOnCreateViewClosure1x1(private val fragment: BlocksNavFragment) : suspend (Any?, Throwable) -> Unit {
    override suspend fun invoke(collector: Any?, error: Throwable) {
        fragment.blocks = emptyList()
        ErrorReporter.report(error)
    }
}
