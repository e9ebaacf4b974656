package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import o.ViewModelProvider

/**
 * Supplies the activity's default factory for activity-scoped view models.
 */
class SpotManMenuComposeFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
