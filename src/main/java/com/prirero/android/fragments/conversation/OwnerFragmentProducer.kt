/*
 * Function object that always returns the fragment it was built with.
 */
package com.prirero.android.fragments.conversation

import androidx.fragment.app.Fragment

class OwnerFragmentProducer(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
