package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.FlowCollector
import o.ScannerViewState

/**
 * Forwards only the screens list from each ScannerViewState, including empty lists.
 */
class ScannerNavScreensCollector(
    private val collector: FlowCollector<List<ScannerScreen>>
) : FlowCollector<ScannerViewState> {
    override suspend fun emit(value: ScannerViewState) {
        collector.emit(value.screens)
    }
}
