/*
 * Returns the fragment captured at construction on every call, always the same instance.
 */
package com.prirero.android.modules.qrscanner

import androidx.fragment.app.Fragment

class ScannerNavFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : Function0<Fragment> {
    override operator fun invoke(): Fragment = this.fragment
}
