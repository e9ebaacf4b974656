/*
 * Profile row's events action: each call runs a new OpenEventsListFunction on the fragment.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.functions.OpenEventsListFunction

internal class OpenEventsListAction(private val fragment: SpotManMenuComposeFragment) : Function0<Unit> {
    override fun invoke() {
        OpenEventsListFunction().execute(fragment)
    }
}
