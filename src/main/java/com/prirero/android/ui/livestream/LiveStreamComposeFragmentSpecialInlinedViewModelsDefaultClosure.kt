/*
 * Returns the fragment it was built with, so each call yields that same instance.
 */
package com.prirero.android.ui.livestream

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

class LiveStreamComposeFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
