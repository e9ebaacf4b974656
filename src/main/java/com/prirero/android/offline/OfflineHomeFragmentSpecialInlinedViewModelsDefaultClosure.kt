/*
 * Supplies the fragment itself as the owner object that later view-model lookups read their store
 * from.
 */
package com.prirero.android.offline

import androidx.fragment.app.Fragment

class OfflineHomeFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Function0<Any> {

    override fun invoke(): Any {
        return fragment
    }
}
