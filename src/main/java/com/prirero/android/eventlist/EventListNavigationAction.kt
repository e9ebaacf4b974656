/*
 * Navigation directions to the event list, reusing the argument bundle that
 * EventListFragment.newInstance builds once from the logout and new-wallet flags.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import com.vattenfall.prirero.R
import androidx.navigation.NavDirections

class EventListNavigationAction internal constructor(showLogout: Boolean, createNewWallet: Boolean) : NavDirections {
    override val actionId: Int
        get() = R.id.to_fragment_event_list
    override val arguments: Bundle = EventListFragment.newInstance(showLogout, createNewWallet).arguments
}
