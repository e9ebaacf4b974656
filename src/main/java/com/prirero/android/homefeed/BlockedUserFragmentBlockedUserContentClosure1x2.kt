/*
 * Shows a translated label coloured by the fragment's theme helper.
 */
package com.prirero.android.homefeed

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import o.Localizer

/** The unblock button's label, in the theme's title colour. */
@Composable
internal fun BlockedUserFragmentBlockedUserContentClosure1x2(
	network: Localizer,
	fragment: BlockedUserFragment,
) {
	// Uses the same colour as the top bar's content on the blocked-user screen.
	Text(network.translate("block_user.blocked_screen.button_unblock"), color = Color(fragment.themeHelper.navigationBarTitleColor()))
}
