/*
 * Returns the wrapped fragment each time it is invoked, as an owner provider.
 */
package com.prirero.android.homefeed

import androidx.fragment.app.Fragment

class BlockedUserFragmentSpecialInlinedViewModelsDefaultClosure(
	private val fragment: Fragment,
) : Function0<Fragment> {
	override fun invoke(): Fragment {
		return this.fragment
	}
}
