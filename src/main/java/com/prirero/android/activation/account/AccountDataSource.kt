/*
 * Declares the contract an account data source meets for AccountDataModel: five calls, each taking
 * a FeatureHeader first and returning LiveData of a NetworkResult, so results arrive through
 * observation rather than as direct return values.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import o.`SystemInfo$BatteryStatus` as FeatureHeader

interface AccountDataSource {
    fun checkExists(featureHeader: FeatureHeader, email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>>

    fun singIn(featureHeader: FeatureHeader, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsInvitationTokenResponse>>

    fun singUp(featureHeader: FeatureHeader, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>>

    fun revokeTokenInvitation(featureHeader: FeatureHeader, invitationToken: String): LiveData<out NetworkResult<DsPublicLoginExtraResponse>>

    /**
     * paging carries the page index from AccountDataModel.validateTokenInvitation, and dataRequest
     * carries its EmailPinRequestData.
     */
    fun validateTokenInvitation(featureHeader: FeatureHeader, dataRequest: EmailPinRequestData, paging: Int): LiveData<out NetworkResult<DsInvitationTokenResponse>>
}
