/*
 * Supplies the wrapped fragment each time it is invoked, as a function value.
 */
package com.prirero.android.homefeed

import androidx.fragment.app.Fragment

internal class HomeFeedComposeFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
