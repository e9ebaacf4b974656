/*
 * Each call makes a new overlay fragment bound to the nav fragment's view model.
 */
package com.prirero.android.modules.qrscanner

internal class ScannerNavFragmentWriteClosure(private val navFragment: ScannerNavFragment) : Function0<ScannerOverlayFragment> {
    override fun invoke(): ScannerOverlayFragment = ScannerOverlayFragment().apply { withViewModel(navFragment.viewModel) }
}
