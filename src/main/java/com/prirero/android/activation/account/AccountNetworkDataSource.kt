/*
 * Runs the account activation calls (existence check, invitation token validation and revocation,
 * sign-up, sign-in) and exposes each one as a LiveData of NetworkResult. Every public call creates
 * a new MutableLiveData, launches a coroutine on AppScopeHolder.scope and returns the LiveData at
 * once, before any result exists. checkExists does its work inline. The other four calls hand the
 * LiveData, this data source and their arguments to closure classes. The build methods turn the
 * inputs into key maps, sent as POST bodies through remoteUrlLoader.buildPostRequest or, for
 * checkExists, as a GET query. The parse methods read a whole response body into the typed
 * response with the shared ObjectMapper.
 */
package com.prirero.android.activation.account

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import o.ServiceLocator as AppScopeHolder
import o.ApiClient as BaseDataSource
import androidx.lifecycle.MutableLiveData as BooleanCallback
import o.`SystemInfo$BatteryStatus` as RemoteUrlLoader
import o.UrlBuilder

import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * This class handles network calls for account activation.
 */
class AccountNetworkDataSource(
        uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO)
    : BaseDataSource(uiDispatcher, ioDispatcher), AccountDataSource {


    /**
     * Callers get the LiveData before the request starts, so observers first see Loading and then
     * exactly one Success or Error.
     */
    override fun checkExists(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>> = BooleanCallback<NetworkResult<DsPrireRoAccountExistsResponse>>().apply {
        AppScopeHolder.scope.launch {
            setValue(NetworkResult.Loading)
            // The request and the parsing run on ioDispatcher, and withContext hands the value
            // back to the launching context, where setValue publishes it.
            setValue(withContext(ioDispatcher) {
                // This is declared outside the try so the catch block can still read the HTTP
                // code. It stays null if execute throws before returning, and then httpCode is
                // null.
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildCheckExistsRequest(remoteUrlLoader, email, appSchemeId, appBranding))
                    // The parser is passed as a function reference, so handleResponse decides when
                    // the body gets parsed.
                    NetworkResult.Success(handleResponse(response, ::parseDsPrireRoAccountExistsResponse))
                } catch (t: Throwable) {
                    // Any Throwable, from the request or from parsing, becomes an Error here
                    // instead of escaping the coroutine.
                    NetworkResult.Error(t, httpCode = response?.code)
                }
            })
        }
    }

    override fun validateTokenInvitation(
        remoteUrlLoader: RemoteUrlLoader,
        data: EmailPinRequestData,
        page: Int
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>> = BooleanCallback<NetworkResult<DsInvitationTokenResponse>>().apply {
        // The closure receives this@apply, which is the LiveData to fill, and
        // this@AccountNetworkDataSource, which gives it the build and parse methods.
        AppScopeHolder.scope.launch(
            block = AccountNetworkDataSourceValidateTokenInvitationClosure1x1(this@apply, this@AccountNetworkDataSource, remoteUrlLoader, data, page)
        )
    }

    override fun revokeTokenInvitation(
            remoteUrlLoader: RemoteUrlLoader,
            token: String)
            : LiveData<out NetworkResult<DsPublicLoginExtraResponse>> = BooleanCallback<NetworkResult<DsPublicLoginExtraResponse>>().apply {
        AppScopeHolder.scope.launch(
            block = AccountNetworkDataSourceRevokeTokenInvitationClosure1x1(this@apply, this@AccountNetworkDataSource, remoteUrlLoader, token)
        )
    }

    override fun singUp(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        password: String,
        appBranding: String,
        appSchemeId: String
    ): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>> = BooleanCallback<NetworkResult<DsAccountLoginSignUpResponse>>().apply {
        AppScopeHolder.scope.launch(
            block = AccountNetworkDataSourceSingUpClosure1x1(this@apply, this@AccountNetworkDataSource, remoteUrlLoader, email, password, appBranding, appSchemeId)
        )
    }

    override fun singIn(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        password: String,
        appBranding: String,
        appSchemeId: String
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>> = BooleanCallback<NetworkResult<DsInvitationTokenResponse>>().apply {
        AppScopeHolder.scope.launch(
            block = AccountNetworkDataSourceSingInClosure1x1(this@apply, this@AccountNetworkDataSource, remoteUrlLoader, email, password, appBranding, appSchemeId)
        )
    }

    //region Build Request
    @VisibleForTesting
    fun buildValidateTokenInvitation(remoteUrlLoader: RemoteUrlLoader, data: EmailPinRequestData, page: Int): Request {
        // The POST body has four keys: code, token, page and form.
        var model = mutableMapOf<String, Any?>("code" to data.pinDigits)
        model["token"] = data.temporaryPinToken
        model["page"] = page

        val f = mutableMapOf<String, String?>()
        // This copies formValues key by key into a new String? map, so the body holds its own map.
        // For example, formValues {"name" to "A"} gives form = {"name": "A"}.
        data.formValues.keys.forEach { key -> f[key] = data.formValues[key] }
        model["form"] = f

        return remoteUrlLoader.buildPostRequest(model)
    }

    @VisibleForTesting
    fun buildRevokeTokenInvitation(remoteUrlLoader: RemoteUrlLoader, token: String): Request {
        // The revoke body carries only the token.
        var model = mutableMapOf<String, Any?>("token" to token)
        return remoteUrlLoader.buildPostRequest(model)
    }

    @VisibleForTesting
    fun buildSignUpRequest(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        password: String,
        appBranding: String,
        appSchemeId: String
    ): Request {
        // This body has the same keys as buildSignInRequest, so in these builders only the
        // remoteUrlLoader passed in tells sign-up and sign-in apart.
        var model = mutableMapOf<String, Any?>("email" to email)
        model["password"] = password
        model["branding"] = appBranding
        model["scheme"] = appSchemeId

        return remoteUrlLoader.buildPostRequest(model)
    }

    @VisibleForTesting
    fun buildSignInRequest(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        password: String,
        appBranding: String,
        appSchemeId: String
    ): Request {
        var model = mutableMapOf<String, Any?>("email" to email)
        model["password"] = password
        model["branding"] = appBranding
        model["scheme"] = appSchemeId

        return remoteUrlLoader.buildPostRequest(model)
    }

    @VisibleForTesting
    fun buildCheckExistsRequest(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): Request {
        val model = mutableMapOf("email" to email)
        model["branding"] = appBranding
        model["scheme"] = appSchemeId

        // Unlike the POST builders, this request is assembled here directly, as a GET with
        // remoteUrlLoader.headers attached.
        return Request.Builder()
            .url(UrlBuilder.withQuery(remoteUrlLoader.url, model))
            .get()
            .headers(remoteUrlLoader.headers)
            .build()
    }
    //endregion

    //region Handle Response
    @VisibleForTesting
    fun handleFailedTokenValidation(response: Response): ServiceErrorInfo? = response.body?.parseServiceErrorInfo()

    /**
     * bytes() reads the entire body into memory and consumes it, so each ResponseBody can be
     * parsed only once.
     */
    @VisibleForTesting
    fun parseDsPrireRoAccountExistsResponse(responseBody: ResponseBody): DsPrireRoAccountExistsResponse =
            ObjectMapperFactory.getMapper().readValue(responseBody.bytes(), DsPrireRoAccountExistsResponse::class.java)

    @VisibleForTesting
    fun parseDsInvitationTokenResponse(responseBody: ResponseBody): DsInvitationTokenResponse = ObjectMapperFactory.getMapper().readValue(responseBody.bytes(), DsInvitationTokenResponse::class.java)

    @VisibleForTesting
    fun parseDsAccountLoginSignUpResponse(responseBody: ResponseBody): DsAccountLoginSignUpResponse = ObjectMapperFactory.getMapper().readValue(responseBody.bytes(), DsAccountLoginSignUpResponse::class.java)

    @VisibleForTesting
    fun parseDsPublicLoginExtraResponse(responseBody: ResponseBody): DsPublicLoginExtraResponse = ObjectMapperFactory.getMapper().readValue(responseBody.bytes(), DsPublicLoginExtraResponse::class.java)

    /**
     * This parses an error body into ServiceErrorInfo. handleFailedTokenValidation returns null
     * when the response has no body.
     */
    private fun ResponseBody.parseServiceErrorInfo(): ServiceErrorInfo =
            ObjectMapperFactory.getMapper().readValue(bytes(), ServiceErrorInfo::class.java)
    //endregion
}
