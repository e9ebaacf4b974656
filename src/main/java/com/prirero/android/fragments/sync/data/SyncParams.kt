/*
 * Process-wide singleton holding the sync screen's navigation flags. The setters return the object
 * so calls can be chained, and each value persists until it is overwritten.
 */
package com.prirero.android.fragments.sync.data

/**
 * Simple holder for navigation parameters
 */
object SyncParams {
    private var isOpenFromEventList = false
    var isInvitation = false
        private set
    /**
     * Defaults to true, so offline data is loaded unless a caller sets it to false.
     */
    private var loadOfflineData: Boolean = true

    // Builder-like setters, each returns this holder
    fun openedFromEventList(isOpenFromEventList: Boolean) = apply { this.isOpenFromEventList = isOpenFromEventList }

    fun isAnInvitation(isInvitation: Boolean) = apply { this.isInvitation = isInvitation }

    fun withLoadOfflineData(shouldLoadOfflineData: Boolean) = apply {
        this.loadOfflineData = shouldLoadOfflineData
    }

    fun shouldLoadOfflineData() = loadOfflineData
    val isOpenedFromTheEventList get() = isOpenFromEventList
}
