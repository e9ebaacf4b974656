/*
 * Opens a possibly null URL via openUrl with a fresh RenderValues and the DEFAULT target.
 */
package com.prirero.android.ui.livestream

import com.prirero.android.utils.RenderValues
import o.UrlTargets
import o.openUrl

internal object LiveStreamComposeFragmentOnCreateViewOnSpotMeUrlClosure1x1x1x1 : (String?) -> Unit {
  override fun invoke(url: String?) {
    openUrl(RenderValues(), UrlTargets.DEFAULT, url)
  }
}
