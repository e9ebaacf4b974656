package com.prirero.android.homefeed

import android.view.View
import shared.ColorValues
import shared.ComposableLambdas
import shared.LayoutInsets
import shared.ScreenHost
import shared.ScreenScaffold
import shared.SnackbarHolder
import shared.TextHolder
import shared.UiComposer

internal class BlockedUserFragmentOnCreateViewClosure1x1x1(
	private val showSnackbar: Boolean,
	private val fragment: BlockedUserFragment,
	private val snackbar: ScreenHost,
) : (Any, Int) -> Unit {
	/**
	 * The mask of 11 tested against 2 is the skip check here; any other result redraws the
	 * scaffold.
	 */
	override fun invoke(lazy: Any, remoteProperty: Int) {
		val composer = lazy as UiComposer
		// Skip recomposition when nothing changed and the composer allows skipping
		if ((remoteProperty and 11) != 2 || !composer.skipping) {
			// With the snackbar shown, the primary colour replaces the normal background.
			val background = if (showSnackbar) ColorValues.getPrimary() else ColorValues.getBackground()
			ScreenScaffold.render(null, null, ComposableLambdas.composableLambda(composer, -621903956, { it: UiComposer, changed: Int ->
				if ((changed and 11) != 2 || !it.skipping) {
					val themeHelper = fragment.themeHelper
					TextHolder.render(
						"",
						ColorValues.box(ColorValues.fromBits(themeHelper.parseColor(themeHelper.themeConfig().default.path("navigation_bar").path("background_color").asText(), -1).toULong() shl 32)),
						ColorValues.box(ColorValues.fromBits(fragment.themeHelper.accentColor().toULong() shl 32)),
						{
							// Assumes the host is a View; another type throws a ClassCastException
							// on dismissal.
							SnackbarHolder.of(snackbar as View).dismiss()
						},
						0.0f,
						null,
						it,
						6,
						48
					)
				} else it.skipToGroupEnd()
			}), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, background, 0L, ComposableLambdas.composableLambda(composer, -1495644507, { _: LayoutInsets.Padding, it: UiComposer, changed: Int ->
				if ((changed and 81) != 16 || !it.skipping) {
					// Content draws with the fragment's own view model rather than one passed in.
					fragment.BlockedUserContent(fragment.viewModel, it, 72)
				} else it.skipToGroupEnd()
			}), composer, 384, 12582912, 98299)
		} else {
			composer.skipToGroupEnd()
		}
	}
}
