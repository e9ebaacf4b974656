/*
 * Each call makes a new QR fragment bound to the nav fragment's view model.
 */
package com.prirero.android.modules.qrscanner

internal class ScannerNavFragmentWriteClosure2(private val navFragment: ScannerNavFragment) : Function0<ScannerQrFragment> {
    override fun invoke(): ScannerQrFragment = ScannerQrFragment().apply { withViewModel(navFragment.viewModel) }
}
