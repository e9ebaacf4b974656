/*
 * Sync event with no data whose type is EVENT_LOADING.
 */
package com.prirero.android.fragments.sync.data

class EventLoadingSync : SyncEvent() {
    override val type get() = SyncEventType.EVENT_LOADING
}
