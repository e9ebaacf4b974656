package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.FlowCollector
import shared.ScannerState

/**
 * Forwards only the screens list from each ScannerState, including empty lists.
 */
class ScannerNavScreensCollector(
    private val collector: FlowCollector<List<ScannerScreen>>
) : FlowCollector<ScannerState> {
    override suspend fun emit(value: ScannerState) {
        collector.emit(value.screens)
    }
}
