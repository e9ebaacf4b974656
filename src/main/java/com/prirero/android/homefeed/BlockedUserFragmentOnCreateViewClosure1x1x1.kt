package com.prirero.android.homefeed

import android.view.View
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.navigation.Navigation

/**
 * The blocked-user screen: a top bar in the navigation bar's colours whose back button leaves the screen,
 * over the fragment's content.
 */
@Composable
internal fun BlockedUserFragmentOnCreateViewClosure1x1x1(
	showSnackbar: Boolean,
	fragment: BlockedUserFragment,
	snackbar: View,
) {
	MaterialTheme {
		// With the dark appearance, the primary colour replaces the normal background.
		val background = if (showSnackbar) MaterialTheme.colors.primary else MaterialTheme.colors.background
		Scaffold(topBar = {
			val themeHelper = fragment.themeHelper
			TopAppBar(
				title = { Text("") },
				navigationIcon = {
					IconButton({ Navigation.findNavController(snackbar).navigateUp() }) {
						Icon(painterResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material), null)
					}
				},
				backgroundColor = Color(themeHelper.navigationBarColor()),
				contentColor = Color(themeHelper.navigationBarTitleColor()),
			)
		}, backgroundColor = background) {
			// Content draws with the fragment's own view model rather than one passed in.
			fragment.BlockedUserContent(fragment.viewModel)
		}
	}
}
