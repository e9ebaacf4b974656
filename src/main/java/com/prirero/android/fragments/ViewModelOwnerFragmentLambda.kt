/*
 * Returns the same wrapped Fragment on every call, acting as a Fragment producer.
 */
package com.prirero.android.fragments

import androidx.fragment.app.Fragment

public class ViewModelOwnerFragmentLambda(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
