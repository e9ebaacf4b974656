package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.ErrorReporter

// Handles a failed load: reports the error and stops the refresh indicator.
class ListNavFragmentOnCreateViewClosure3x1(
    private val fragment: ListNavFragment
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    /**
     * Used as a catch handler on the load flow, so a failure ends the refresh instead of leaving
     * the spinner running.
     */
    override suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        ErrorReporter.report(e)

        fragment.navView?.binding()?.swipeRefreshLayout?.isRefreshing = false
        fragment.navView?.refreshCompleted()
    }
}
