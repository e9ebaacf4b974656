/*
 * Broadcast receiver that refreshes the given SyncFragment's _navView on every intent it receives,
 * and does nothing while that view is null.
 */
package com.prirero.android.fragments.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SyncReceiver internal constructor(private val fragment: SyncFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        fragment._navView?.refresh()
    }
}
