/*
 * Sync event of type ERROR carrying an error code, a message and the hasAccount flag.
 */
package com.prirero.android.fragments.sync.data

data class ErrorSync(
        val errorCode: Int,
        val message: String,
        val hasAccount: Boolean
) : SyncEvent() {
    override val type get() = SyncEventType.ERROR

}
