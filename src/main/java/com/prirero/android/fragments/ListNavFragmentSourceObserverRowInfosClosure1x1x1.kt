package com.prirero.android.fragments

import o.ErrorReporter

// Passes an error caught while building the row infos on to the error reporter.
internal class ListNavFragmentSourceObserverRowInfosClosure1x1x1 : suspend (Any?, Throwable) -> Unit {
    /**
     * The collector argument is ignored; only the error is forwarded, nothing is rethrown.
     */
    override suspend fun invoke(collector: Any?, error: Throwable) {
        ErrorReporter.report(error)
    }
}
