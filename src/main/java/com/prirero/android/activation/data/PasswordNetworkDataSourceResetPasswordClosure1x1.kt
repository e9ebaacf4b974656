/*
 * Runs a password reset request as a suspend lambda. It first posts Loading to the listener, then
 * switches to the data source's IO dispatcher. There it builds the request from the email, scheme
 * id and branding, executes it and parses the reply. Finally it posts either Success or Error.
 */
package com.prirero.android.activation.data

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData as BooleanCallback
import o.`SystemInfo$BatteryStatus` as RemoteUrlLoader
import okhttp3.Response

// Posts the loading state, then the outcome of the password reset request.
internal class PasswordNetworkDataSourceResetPasswordClosure1x1(
    private val listener: BooleanCallback<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>,
    private val dataSource: PasswordNetworkDataSource,
    private val remoteUrlLoader: RemoteUrlLoader,
    private val email: String,
    private val appSchemeId: String,
    private val appBranding: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.postValue(NetworkResult.Loading)
        val result: NetworkResult<DsAccountLoginPasswordRecoveryResponse> = withContext(dataSource.ioDispatcher) {
            // Declared outside the try so the catch can attach the HTTP status when a failure
            // comes after the response arrived; if execute itself throws, the status passed is
            // null.
            var responseJson: Response? = null
            try {
                responseJson = RemoteUrlLoader.execute(
                    dataSource.buildResetPassword(remoteUrlLoader, email, appSchemeId, appBranding)
                )
                NetworkResult.Success(dataSource.handleResponse(responseJson, dataSource::parseDsAccountLoginPasswordRecoveryResponse))
            } catch (e: Throwable) {
                NetworkResult.Error(e, responseJson?.code)
            }
        }
        listener.postValue(result)
    }
}
