/*
 * Returns the Fragment it was built with, as a no-argument function.
 */
package com.prirero.android.ui.videocall

import androidx.fragment.app.Fragment

class VideoCallFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
