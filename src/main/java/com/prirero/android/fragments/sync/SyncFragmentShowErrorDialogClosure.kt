/*
 * Moves a SyncFragment to a new screen after an error. It reads the constructor flag to choose
 * between an EventListFragment and a LandingPageFragment, then navigates there with the back stack
 * cleared.
 */
package com.prirero.android.fragments.sync

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.prirero.android.activation.landing.LandingPageFragment
import com.prirero.android.eventlist.EventListFragment
import com.vattenfall.prirero.R
import o.ErrorReporter

internal class SyncFragmentShowErrorDialogClosure(private val fromEventList: Boolean, private val fragment: SyncFragment) : () -> Unit {
    override fun invoke() {
        // navigate to the event list or the landing page depending on where it has been opened from
        val desiredFragment = if (fromEventList) {
            EventListFragment.newInstance(false)
        } else {
            LandingPageFragment.newInstance()
        }

        try {
            // setPopUpTo with inclusive set to true removes the whole nav_graph from the back
            // stack before the new destination is shown.
            fragment.findNavController().navigate(
                desiredFragment,
                NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
            )
        } catch (e: Exception) {
            // Failures are passed to ErrorReporter instead of propagating, for example when the
            // fragment has no NavController.
            ErrorReporter.reportError(e)
        }
    }
}
