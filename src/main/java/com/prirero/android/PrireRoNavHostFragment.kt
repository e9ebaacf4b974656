package com.prirero.android

import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator

import o.`AndroidViewHolder$layoutNode$1$1`
import o.LayoutDirection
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
    override fun onCreateNavHostController(direction: LayoutDirection) {
        super.onCreateNavHostController(direction)
        // With no attached context the custom-tabs navigator is not registered at all.
        context?.let {
            val navigator = ChromeCustomTabsNavigator(it)
            // Registers the navigator under a name derived from its class.
            direction.RemoteActionCompatParcelizer_4.RemoteActionCompatParcelizer(
                `AndroidViewHolder$layoutNode$1$1`.RemoteActionCompatParcelizer.write(navigator.javaClass),
                navigator
            )
        }
    }
}
