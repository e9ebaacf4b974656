/*
 * Applies each scanner view state to the fragment: tabs hide while scanning or with one screen or
 * fewer, a non-null title is translated before being set, and bottom-sheet visibility goes to
 * handle.
 */
package com.prirero.android.modules.qrscanner

import android.view.View
import o.ScannerViewState

internal class ScannerNavFragmentOnViewCreatedClosure3x1(
    private val fragment: ScannerNavFragment
) : suspend (ScannerViewState) -> Unit {
    override suspend fun invoke(start: ScannerViewState) {
        fragment.binding.tabs.visibility =
            if (start.scanning || start.screens.size <= 1) View.GONE
            else View.VISIBLE

        start.title?.let { fragment.setTitle(fragment.trHelper.translate(it)) }
            ?: fragment.setTitle()

        fragment.handle(start.bottomSheetVisibility)
    }
}
