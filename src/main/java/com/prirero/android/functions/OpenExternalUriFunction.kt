/*
 * Opens the value of the "uri" parameter as a URL in a Custom Tab, and does nothing when that
 * parameter is absent.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

class OpenExternalUriFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        parameters[uriParameter]?.let {
            CustomTabsIntent.Builder().build().launchUrl(fragment.requireContext(), Uri.parse(it as String))
        }
    }

    companion object {
        const val uriParameter = "uri"
    }

}
