/*
 * Producer that always returns the fragment it was constructed with.
 */
package com.prirero.android.eventlist

import androidx.fragment.app.Fragment

class EventListFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
