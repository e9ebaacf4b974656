/*
 * Launches PrireRoActivity through setup() and checks two things: the activity reaches RESUMED,
 * and the nav host's primary navigation fragment is the splash screen.
 */
package com.prirero.android

import androidx.lifecycle.Lifecycle
import com.prirero.android.PrireRoNavHostFragment
import com.prirero.android.fragments.SplashFragment
import com.vattenfall.prirero.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launchShowsSplash() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        // The cast fails the test if the container holds a fragment of another type.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as PrireRoNavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SplashFragment)
    }
}
