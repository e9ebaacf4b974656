package com.prirero.android.homefeed

import androidx.fragment.app.strictmode.FragmentStrictMode
import shared.ColorValues
import o.Localizer
import shared.TextAlignment
import shared.TextLabel
import shared.UiComposer
import shared.UiModifier

internal class BlockedUserFragmentBlockedUserContentClosure1x2(
	private val network: Localizer,
	private val fragment: BlockedUserFragment,
) : (FragmentStrictMode.read, UiComposer, Int) -> Unit {
	/**
	 * When the change bits masked with 81 equal 16 and the composer may skip, the label is not
	 * rendered again.
	 */
	override fun invoke(lazy: FragmentStrictMode.read, remoteProperty: UiComposer, rawFields: Int) {
		// Skip recomposition when nothing changed and the composer allows skipping
		if ((rawFields and 81) != 16 || !remoteProperty.skipping) {
			// The theme colour is packed into the upper 32 bits of the colour value
			TextLabel.render(network.translate("block_user.blocked_screen.button_unblock"), UiModifier, ColorValues.fromBits(fragment.themeHelper.accentColor().toULong() shl 32), 0L, null, null, null, 0L, null, TextAlignment.of(TextAlignment.defaultValue()), 0L, 0, false, 0, null, null, remoteProperty, 48, 0, 65016)
		} else {
			remoteProperty.skipToGroupEnd()
		}
	}
}
