/*
 * Acts as a suspend (collector, throwable) error handler for a flow: it reports the throwable,
 * then hides the header empty view and the progress indicator.
 */
package com.prirero.android.fragments

import android.view.View
import o.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorLambda(private val fragment: SessionsNavFragment) :
        suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        ErrorReporter.report(throwable)
        fragment.navView?.header?.emptyView?.visibility = View.GONE
        fragment.navView?.hideProgress()
    }
}
