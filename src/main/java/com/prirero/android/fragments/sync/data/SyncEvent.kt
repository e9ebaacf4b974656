/*
 * Sealed base class for the sync events, which records whether each event has already been
 * consumed.
 */
package com.prirero.android.fragments.sync.data

sealed class SyncEvent(private val isFloodAction: Boolean = false) {

    var hasBeenHandled = false
        private set

    open val type: SyncEventType = SyncEventType.UNKNOWN

    /**
     * The first call marks the event handled and returns it, and later calls return null; flood
     * actions are returned every time.
     */
    fun getContentIfNotHandled(): SyncEvent? {
        return if (hasBeenHandled && !isFloodAction) {
            null
        } else {
            hasBeenHandled = true
            this
        }
    }

    fun peekContent(): SyncEvent = this
}
