package com.prirero.android

import android.content.Intent
import android.os.Bundle

import o.setDensity

internal class PrireRoActivityClosure4(private val intent: Intent) : setDensity {
    /**
     * Yields -1 when the intent carries no "NAV_DIRECTIONS_ID" extra.
     */
    override fun getActionId(): Int = intent.getIntExtra("NAV_DIRECTIONS_ID", -1)
    /**
     * Null when the intent has no "NAV_DIRECTIONS_BUNDLE" extra.
     */
    override fun getArguments(): Bundle? = intent.getBundleExtra("NAV_DIRECTIONS_BUNDLE")
}
