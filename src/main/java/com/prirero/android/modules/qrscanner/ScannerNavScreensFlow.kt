/*
 * Cold flow of screen lists: each collect runs upstream once, wrapping the collector so only each
 * state's screens pass through.
 */
package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.ScannerViewState

class ScannerNavScreensFlow(
    private val upstream: Flow<ScannerViewState>
) : Flow<List<ScannerScreen>> {
    override suspend fun collect(collector: FlowCollector<List<ScannerScreen>>) {
        this.upstream.collect(ScannerNavScreensCollector(collector))
    }
}
