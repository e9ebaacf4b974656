/*
 * Opens the Uri passed in the navigation args in a Chrome Custom Tab whose toolbar and navigation
 * bar colours come from the app theme or the contrast mode setting. navigate reads the colours,
 * builds a CustomTabsIntent with sharing off and slide animations, and launches it only when the
 * args hold a Uri under URI_KEY. It always returns null, so nothing is added to the back stack,
 * and popBackStack always reports success.
 */
package com.prirero.android.utils.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import o.ErrorReporter
import o.ServiceLocator

@Navigator.Name("chrome")
class ChromeCustomTabsNavigator(private val context: Context) : Navigator<ChromeCustomTabsNavigator.Destination>() {

    companion object {
        const val URI_KEY = "ChromeCustomTabsNavigator.URI_KEY"
    }

    override fun createDestination() = Destination(this)

    override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination? {
        val theme = ThemeHelper.getInstance()

        val navigationBarBackgroundColor = theme.currentTheme().default.path("navigation_bar")
        val navigationBackGroundColor = when {
            // An active theme override (an event theme in place of the bundled one) takes precedence over
            // contrast mode, so these branches must stay in this order. Any colour that fails to parse
            // falls back to white.
            theme.cachedTheme != null -> theme.parseColorOr(navigationBarBackgroundColor.path("background_color").asText(), Color.WHITE)
            ServiceLocator.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default -> ServiceLocator.contrastModeHelper.colorOf(ContrastModeColor.Background3, Color.WHITE)
            else -> theme.parseColorOr(theme.theme.default.path("navigation_bar").path("background_color").asText(), Color.WHITE)
        }

        // The title font colour is read from the current theme's navigation_bar node in every
        // branch, even when the background comes from theme.theme or contrast mode.
        val navigationBarTitle = navigationBarBackgroundColor.path("title")
        val navigationBarFontColor = theme.parseColorOr(navigationBarTitle.path("font_color").asText(), Color.WHITE)

        val builder = CustomTabsIntent.Builder()
        // OR-ing with -0x1000000 sets the alpha byte to 0xFF, so a parsed colour such as
        // 0x00336699 becomes the opaque 0xFF336699.
        val defaultColorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(navigationBackGroundColor or -0x1000000)
            .setSecondaryToolbarColor(navigationBarFontColor)
            .setNavigationBarColor(navigationBackGroundColor or -0x1000000)
            .setNavigationBarDividerColor(navigationBarFontColor)
            .build()

        builder.setDefaultColorSchemeParams(defaultColorSchemeParams)
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)

        // Enter and exit animations
        builder.setStartAnimations(context, R.anim.popup_slide_up, R.anim.popup_slide_up_no_anim)
        val customTabsIntent = builder.build()

        // This raw share-menu extra is set to false on top of SHARE_STATE_OFF.
        customTabsIntent.intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)

        // The exit animation travels inside the intent as a bundle, while the start animations are
        // passed separately as the startActivity options below.
        val exitAnimation = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.popup_slide_down, R.anim.popup_slide_down_no_anim).toBundle()
        customTabsIntent.intent.putExtra(CustomTabsIntent.EXTRA_EXIT_ANIMATION_BUNDLE, exitAnimation)

        if (args != null) {
            // With null args or no Uri under URI_KEY, nothing is launched and no error is raised.
            val uri = args.getParcelable<Uri>(URI_KEY)

            uri?. let {
                try {
                    customTabsIntent.intent.data = uri
                    ContextCompat.startActivity(context, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
                } catch (e: ActivityNotFoundException) {
                    // When no activity can handle the intent, the failure is only reported, and
                    // navigate still returns null.
                    ErrorReporter.report(e)
                }
            }
        }


        return null
    }

    /**
     * No entry is ever pushed, so there is never anything to pop.
     */
    override fun popBackStack() = true

    class Destination(navigator: Navigator<out NavDestination>) : NavDestination(navigator)
}
