/*
 * Collects scan results for the fragment: a dismissable result lets the bottom sheet hide and
 * shows the close button, otherwise neither is allowed, and then the sheet opens with the result.
 */
package com.prirero.android.modules.qrscanner

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class ScannerNavFragmentOnViewCreatedClosure2x3(
    private val fragment: ScannerNavFragment
) : FlowCollector<ScanResult> {
    override suspend fun emit(value: ScanResult) {
        fragment.bottomSheetBehavior?.isHideable = value.isDismissable

        fragment.binding.bottomSheet.closeSheetButton.visibility =
            if (value.isDismissable) View.VISIBLE else View.GONE

        fragment.openBottomSheet(value)
    }
}
