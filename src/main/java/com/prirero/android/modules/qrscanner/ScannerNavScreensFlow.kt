package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import shared.ScannerState

/**
 * Cold flow of screen lists; each collect starts a fresh upstream collection.
 */
class ScannerNavScreensFlow(
    private val upstream: Flow<ScannerState>
) : Flow<List<ScannerScreen>> {
    override suspend fun collect(collector: FlowCollector<List<ScannerScreen>>) {
        this.upstream.collect(ScannerNavScreensCollector(collector))
    }
}
