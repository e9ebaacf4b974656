/*
 * Navigates along the to_custom_tab action from the fragment's nav controller, passing the URI in
 * a bundle under ChromeCustomTabsNavigator.URI_KEY.
 */
package com.prirero.android.ui.livestream

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import com.vattenfall.prirero.R

internal class LiveStreamComposeFragmentOnCreateViewOnRedirectClosure1x1x1x1(
  private val fragment: LiveStreamComposeFragment
) : (Uri) -> Unit {
  override fun invoke(uri: Uri) {
    // findNavController throws if the fragment is not inside a NavHostFragment hierarchy.
    NavHostFragment.findNavController(fragment).navigate(
      /* resId = */
      R.id.to_custom_tab,
      /* args = */
      bundleOf(ChromeCustomTabsNavigator.URI_KEY to uri),
      /* navOptions = */
      null,
      /* navigatorExtras = */
      null
    )
  }
}
