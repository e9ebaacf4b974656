/*
 * Sync event of type OFFLINE that carries a navDocHome document.
 */
package com.prirero.android.fragments.sync.data

import com.prirero.android.models.navdoc.NavDoc

data class OfflineSync(
        val navDocHome: NavDoc
) : SyncEvent() {
    override val type get() = SyncEventType.OFFLINE
}
