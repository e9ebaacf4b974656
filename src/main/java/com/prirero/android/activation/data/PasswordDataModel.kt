/*
 * Forwards password reset, strength check and change calls to a PasswordDataSource, wrapping the
 * matching ApiClient value in a BatteryStatus and returning the source's LiveData.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import o.ApiClient
import o.`SystemInfo$BatteryStatus` as BatteryStatus

/**
 * The out variance on S lets a model over a source subtype stand in for one over its supertype.
 */
class PasswordDataModel<out S : PasswordDataSource>(private val dataSource: S) {

    /**
     * Reset pairs its request with ApiClient.passwordReset.
     */
    fun resetPassword(
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> =
        dataSource.resetPassword(BatteryStatus(ApiClient.passwordReset), email, appSchemeId, appBranding)

    /**
     * Strength checks build BatteryStatus from ApiClient.passwordCheck, while password changes use
     * ApiClient.passwordChange.
     */
    fun checkPasswordStrength(password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> =
        dataSource.checkPasswordStrength(BatteryStatus(ApiClient.passwordCheck), password)

    fun changePassword(token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> =
        dataSource.changePassword(BatteryStatus(ApiClient.passwordChange), token, newPassword)
}
