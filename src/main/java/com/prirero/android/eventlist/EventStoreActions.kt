/*
 * Extension functions on MiscUtilsKt that use its database and api. They remove an installed event
 * along with its analytics events, remove an account, and fetch a third-party client's invitations
 * as a NetworkResult.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import o.MiscUtilsKt
import retrofit2.HttpException

/** Removes an installed event and the analytics events kept for it. */
internal suspend fun MiscUtilsKt.removeEvent(event: PrireRoEvent) {
    val dao = database.getUploadWorkerDao()
    dao.deleteEvent(event)
    // The analytics events are deleted by the event's appEIDPID, after the event row itself.
    dao.deleteAnalyticsEvents(event.appEIDPID)
}

internal suspend fun MiscUtilsKt.removeAccount(account: DBAccount) = database.getUploadWorkerDao().deleteAccount(account)
internal suspend fun MiscUtilsKt.deleteAccount(account: DBAccount) = removeAccount(account)

/** Loads the invitations of a third-party client account from its endpoint, sending the account's credentials. */
internal suspend fun MiscUtilsKt.tplInvitation(endpoint: String, params: Map<String, Any>?): NetworkResult<InvitationResponse> = try {
    // Null credentials are sent as an empty map. A thrown exception becomes an Error without a
    // code, while an unsuccessful response becomes an Error carrying its HTTP status, for example
    // 401.
    val response = api.post(endpoint, params ?: emptyMap())
    if (response.isSuccessful) {
        NetworkResult.Success(ObjectMapperFactory.getMapper().convertValue(response.body(), InvitationResponse::class.java))
    } else {
        NetworkResult.Error(HttpException(response), response.code())
    }
} catch (e: Exception) {
    NetworkResult.Error(e)
}
