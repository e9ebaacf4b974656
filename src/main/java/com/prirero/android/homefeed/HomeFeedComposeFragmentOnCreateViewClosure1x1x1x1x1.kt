/*
 * Shows the write-a-post floating button only when a navigation action exists. Its click goes to
 * the view model, and its colour comes from the theme.
 */
package com.prirero.android.homefeed

import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.actions.NavigationBarAction

/**
 * Floating write-a-post button; with no navigation action the button is not drawn at all.
 */
@Composable
internal fun HomeFeedComposeFragmentOnCreateViewClosure1x1x1x1x1(
    navigationAction: NavigationBarAction?,
    fragment: HomeFeedComposeFragment
) {
    // A null action skips the whole block, so no button is composed.
    navigationAction?.let { action ->
        val onClick = FabClickLambda(fragment, action)
        val themeHelper: ThemeHelper = fragment.themeHelper
        // The background colour is read from the current theme's navigation_bar background_color
        // text, with -0x1 passed as the alternative.
        FloatingActionButton(
            onClick = onClick,
            backgroundColor = Color(themeHelper.parseColorOr(themeHelper.currentTheme().default
                .path("navigation_bar")
                .path("background_color").asText(),
                -0x1)),
        ) {
            FabContentLambda(fragment)
        }
    }
}
