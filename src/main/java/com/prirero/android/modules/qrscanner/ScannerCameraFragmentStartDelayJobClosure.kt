/*
 * Coroutine body that only suspends for one second, then returns without touching its scope.
 */
package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ScannerCameraFragmentStartDelayJobClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
    }
}
