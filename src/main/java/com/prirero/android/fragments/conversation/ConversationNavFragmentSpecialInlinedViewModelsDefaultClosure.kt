/*
 * Returns the same fixed fragment on every call, satisfying a fragment-producing lambda.
 */
package com.prirero.android.fragments.conversation

import androidx.fragment.app.Fragment

class ConversationNavFragmentSpecialInlinedViewModelsDefaultClosure(
        private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
