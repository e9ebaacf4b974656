package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.FlowCollector
import shared.ScannerState

/**
 * Adapts a ScannerState collector, forwarding only the locked flag downstream.
 */
class ScannerCameraReadCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<ScannerState> {
    /**
     * Emits every upstream state, so repeated locked values are not deduplicated.
     */
    override suspend fun emit(value: ScannerState) {
        this.collector.emit(value.locked)
    }
}
