/*
 * Runs one invitation-token validation as a coroutine body and publishes its progress and outcome
 * to a live-data holder. The data source builds the request from the loader, PIN data and page
 * index, and it executes on the source's IO dispatcher. The parsed response then becomes a
 * success, a service error or a generic error.
 */
package com.prirero.android.activation.account

import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.MutableLiveData as BooleanCallback
import o.`SystemInfo$BatteryStatus` as RemoteUrlLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import okhttp3.Response

internal class AccountNetworkDataSourceValidateTokenInvitationClosure1x1(
    private val thisApply: BooleanCallback<NetworkResult<DsInvitationTokenResponse>>,
    private val source: AccountNetworkDataSource,
    private val remoteUrlLoader: RemoteUrlLoader,
    private val emailPinRequestData: EmailPinRequestData,
    private val pageIndex: Int
) : suspend (CoroutineScope) -> Unit {

    // Publishes Loading, then the outcome of the token validation run on the IO dispatcher.
    override suspend fun invoke(scope: CoroutineScope) {
        thisApply.setValue(NetworkResult.Loading)
        thisApply.setValue(withContext<NetworkResult<DsInvitationTokenResponse>>(source.ioDispatcher) {
            // Kept outside the try so the catch can still report the HTTP code when parsing
            // throws.
            var response: Response? = null
            try {
                response = RemoteUrlLoader.execute(
                    source.buildValidateTokenInvitation(
                        remoteUrlLoader,
                        emailPinRequestData,
                        pageIndex
                    )
                )
                when (val result = source.handleResponse(response, source::parseDsInvitationTokenResponse,
                    source::handleFailedTokenValidation)) {
                    is DsInvitationTokenResponse -> NetworkResult.Success(result)
                    is ServiceErrorInfo -> NetworkResult.Error(Exception(result.errorText), result.errorCode)
                    // A null or unrecognised parse result falls back to the HTTP message and code.
                    null -> NetworkResult.Error(Exception(response.message), response?.code)
                    else -> NetworkResult.Error(Exception(response.message), response?.code)
                }
            } catch (t: Throwable) {
                // Any throwable becomes an Error, and its code is null if no response arrived.
                NetworkResult.Error(t, response?.code)
            }
        })
    }
}
