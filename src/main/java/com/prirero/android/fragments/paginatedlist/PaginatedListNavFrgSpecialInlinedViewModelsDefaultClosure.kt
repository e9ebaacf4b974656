/*
 * Supplier that returns the same captured fragment on every invocation.
 */
package com.prirero.android.fragments.paginatedlist

import androidx.fragment.app.Fragment

class PaginatedListNavFrgSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
