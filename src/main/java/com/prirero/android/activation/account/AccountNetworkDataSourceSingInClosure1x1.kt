/*
 * Signs a user in with email, password, branding and scheme, and delivers the outcome through a
 * MutableLiveData. After Loading, source.buildSignInRequest builds the request, it is executed on
 * source.ioDispatcher, and source.parseDsInvitationTokenResponse parses it. The Success or Error
 * that withContext returns is published once execution is back in the caller's context.
 */
package com.prirero.android.activation.account

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import okhttp3.Response
import o.`SystemInfo$BatteryStatus` as RemoteUrlLoader
import androidx.lifecycle.MutableLiveData as ResultPublisher

// Publishes Loading, then the outcome of the sign-in call made on the IO dispatcher.
internal class AccountNetworkDataSourceSingInClosure1x1(
        private val publisher: ResultPublisher<NetworkResult<DsInvitationTokenResponse>>,
        private val source: AccountNetworkDataSource,
        private val remoteUrlLoader: RemoteUrlLoader,
        private val email: String,
        private val password: String,
        private val branding: String,
        private val scheme: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both setValue calls sit outside withContext, so observers see Loading before the network
        // work starts; LiveData.setValue must be called on the main thread.
        publisher.setValue(NetworkResult.Loading)
        publisher.setValue(withContext<NetworkResult<DsInvitationTokenResponse>>(source.ioDispatcher) {
            var response: Response? = null
            try {
                response = RemoteUrlLoader.execute(
                        source.buildSignInRequest(remoteUrlLoader, email, password, branding, scheme)
                )
                NetworkResult.Success(source.handleResponse(response, source::parseDsInvitationTokenResponse))
            } catch (e: Throwable) {
                NetworkResult.Error(e, response?.code)
            }
        })
    }
}
