package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.FlowCollector
import o.ScannerViewState

/**
 * Adapts a ScannerViewState collector, forwarding only the locked flag downstream.
 */
class ScannerCameraReadCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<ScannerViewState> {
    /**
     * Emits every upstream state, so repeated locked values are not deduplicated.
     */
    override suspend fun emit(value: ScannerViewState) {
        this.collector.emit(value.scanning)
    }
}
