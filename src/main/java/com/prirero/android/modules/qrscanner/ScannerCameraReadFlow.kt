package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.ScannerViewState

/**
 * Cold flow mapping each ScannerViewState to its locked flag; collects upstream once per collector.
 */
class ScannerCameraReadFlow(private val upstream: Flow<ScannerViewState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this.upstream.collect(ScannerCameraReadCollector(collector))
    }
}
