/*
 * Wraps an AccountDataSource so callers can reach the account endpoints without building a
 * FeatureHeader themselves. Each method constructs a FeatureHeader from its own ApiClient member,
 * forwards its other arguments unchanged by name to the matching data source method, and returns
 * that method's LiveData as is. No state is kept beyond the data source given to the constructor,
 * so the calls can be made in any order.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import o.ApiClient
import o.`SystemInfo$BatteryStatus` as FeatureHeader

/**
 * Access point for managing account data.
 */
class AccountDataModel<out T: AccountDataSource>(private val dataSource: T) {
    fun checkExists(email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>> = dataSource.checkExists(
        featureHeader = FeatureHeader(ApiClient.checkExists),
        email = email,
        appSchemeId = appSchemeId,
        appBranding = appBranding
    )

    /**
     * Forwards to singIn on the data source; signUp takes the same four strings, and only the
     * ApiClient member inside the header and the response type differ.
     */
    fun signIn(email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsInvitationTokenResponse>> = dataSource.singIn(
        featureHeader = FeatureHeader(ApiClient.signIn),
        email = email,
        password = password,
        branding = branding,
        scheme = scheme
    )

    fun signUp(email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>> = dataSource.singUp(
        featureHeader = FeatureHeader(ApiClient.signUp),
        email = email,
        password = password,
        branding = branding,
        scheme = scheme
    )

    fun revokeTokenInvitation(token: String): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> = dataSource.revokeTokenInvitation(
        featureHeader = FeatureHeader(ApiClient.tokenRevoke),
        invitationToken = token
    )

    /**
     * pageIndex reaches the data source as paging, with no range check here.
     */
    fun validateTokenInvitation(emailPinRequestData: EmailPinRequestData, pageIndex: Int): LiveData<out NetworkResult<DsInvitationTokenResponse>> = dataSource.validateTokenInvitation(
        featureHeader = FeatureHeader(ApiClient.tokenValidate),
        dataRequest = emailPinRequestData,
        paging = pageIndex
    )
}
