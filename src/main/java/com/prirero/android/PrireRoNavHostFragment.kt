package com.prirero.android

import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator

import o.ViewNameProvider

/**
 * Navigation host that additionally registers a [ChromeCustomTabsNavigator].
 */
class PrireRoNavHostFragment : NavHostFragment(), ViewNameProvider {

    override fun getViewName(): String = "nav-host"

    /**
     * The superclass sets up the controller first, so the extra navigator is added on top of the
     * default ones.
     */
    override fun onCreateNavHostController(navHostController: NavHostController) {
        super.onCreateNavHostController(navHostController)
        // With no attached context the custom-tabs navigator is not registered at all.
        context?.let {
            val navigator = ChromeCustomTabsNavigator(it)
            // Registers the navigator under the name its @Navigator.Name gives.
            navHostController.navigatorProvider.addNavigator(navigator)
        }
    }
}
