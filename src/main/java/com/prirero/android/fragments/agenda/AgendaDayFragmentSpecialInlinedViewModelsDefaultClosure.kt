/*
 * Returns the wrapped fragment itself on every call, acting as the ViewModel owner producer.
 */
package com.prirero.android.fragments.agenda

import androidx.fragment.app.Fragment

class AgendaDayFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
