/*
 * Sync event with no data whose type is START_ACTIVATION.
 */
package com.prirero.android.fragments.sync.data

class StartActivationSync : SyncEvent() {
    override val type get() = SyncEventType.START_ACTIVATION
}
