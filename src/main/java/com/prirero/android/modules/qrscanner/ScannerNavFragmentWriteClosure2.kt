package com.prirero.android.modules.qrscanner

internal class ScannerNavFragmentWriteClosure2(private val navFragment: ScannerNavFragment) : Function0<Any> {
    /**
     * Each call creates a new QR fragment sharing the nav fragment's view model.
     */
    override fun invoke(): Any = ScannerQrFragment().apply { withViewModel(navFragment.viewModel) }
}
