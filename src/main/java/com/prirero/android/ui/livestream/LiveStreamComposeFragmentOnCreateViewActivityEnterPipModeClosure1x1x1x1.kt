/*
 * Asks the hosting activity to enter picture-in-picture at a 16:9 aspect ratio, and does nothing
 * when the activity is absent or not a PipActivity.
 */
package com.prirero.android.ui.livestream

import android.app.PictureInPictureParams
import android.util.Rational
import o.PipActivity

internal class LiveStreamComposeFragmentOnCreateViewActivityEnterPipModeClosure1x1x1x1(
  private val fragment: LiveStreamComposeFragment
) : () -> Unit {
  override fun invoke() {
    (fragment.activity as? PipActivity)?.enterPictureInPictureMode(
      PictureInPictureParams.Builder()
        .setAspectRatio(Rational(16, 9))
        .build()
    )
  }
}
