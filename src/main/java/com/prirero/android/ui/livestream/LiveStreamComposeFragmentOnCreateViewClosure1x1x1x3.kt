/*
 * Composable content lambda that renders LiveStreamContent with the fragment's view model, the
 * back-press state and the six callbacks it was built with, unless recomposition can be skipped.
 */
package com.prirero.android.ui.livestream

import android.net.Uri
import o.BackPressState
import o.Composer
import o.LiveStreamContent

internal class LiveStreamComposeFragmentOnCreateViewClosure1x1x1x3(
  private val fragment: LiveStreamComposeFragment,
  private val backPressState: BackPressState,
  private val onBackPressed: () -> Unit,
  private val onFinish: () -> Unit,
  private val onEnterPip: () -> Unit,
  private val onRedirect: (Uri) -> Unit,
  private val onPrireRoUrl: (String) -> Unit,
  private val onThirdPartyButtonClick: () -> Unit
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip when the inputs are unchanged and the composer allows skipping
    if (changed and 11 == 2 && composer.skipping) {
      // For example, changed = 2 gives 2 and 11 = 2, so a skipping composer skips this group,
      // while changed = 3 gives 3 and the content is rendered.
      composer.skipCurrentGroup()
      return
    }
    LiveStreamContent(
      fragment.viewModel,
      backPressState,
      onBackPressed,
      onFinish,
      onEnterPip,
      onRedirect,
      onPrireRoUrl,
      onThirdPartyButtonClick,
      composer,
      1572872
    )
  }
}
