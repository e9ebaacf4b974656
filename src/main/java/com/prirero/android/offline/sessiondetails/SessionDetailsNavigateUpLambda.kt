/*
 * Wraps a fragment as a no-argument callback that moves its navigation back stack up one step when
 * invoked.
 */
package com.prirero.android.offline.sessiondetails

import androidx.navigation.fragment.findNavController

internal class SessionDetailsNavigateUpLambda(
    private val fragment: SessionDetailsFragment
) : Function0<Unit> {
  override fun invoke() {
    Unit.also {
      fragment.findNavController().navigateUp()
    }
  }
}
