package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import shared.ScannerState

/**
 * Cold flow mapping each ScannerState to its locked flag; collects upstream once per collector.
 */
class ScannerCameraReadFlow(private val upstream: Flow<ScannerState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this.upstream.collect(ScannerCameraReadCollector(collector))
    }
}
