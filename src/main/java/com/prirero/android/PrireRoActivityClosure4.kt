/*
 * Adapts an Intent into NavDirections, reading the action id and arguments from its extras on each
 * access.
 */
package com.prirero.android

import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavDirections

internal class PrireRoActivityClosure4(private val intent: Intent) : NavDirections {
    /**
     * Returns -1 when the extra is absent.
     */
    override val actionId: Int get() = intent.getIntExtra("NAV_DIRECTIONS_ID", -1)
    /**
     * Empty when the intent has no "NAV_DIRECTIONS_BUNDLE" extra.
     */
    override val arguments: Bundle get() = intent.getBundleExtra("NAV_DIRECTIONS_BUNDLE") ?: Bundle()
}
