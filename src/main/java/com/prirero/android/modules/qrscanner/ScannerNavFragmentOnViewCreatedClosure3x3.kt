/*
 * Passes each new screen list to showViewPager, then shows tabs only when two or more screens
 * exist, hiding them otherwise.
 */
package com.prirero.android.modules.qrscanner

import android.view.View

internal class ScannerNavFragmentOnViewCreatedClosure3x3(
    private val fragment: ScannerNavFragment
) : suspend (List<ScannerScreen>) -> Unit {
    override suspend fun invoke(screens: List<ScannerScreen>) {
        fragment.showViewPager(screens)

        fragment.binding.tabs.visibility =
            if (screens.size <= 1) View.GONE
            else View.VISIBLE
    }
}
