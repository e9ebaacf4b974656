/*
 * Revokes a token invitation and reports each stage to observers of a MutableLiveData. The request
 * is built by source.buildRevokeTokenInvitation and run through RemoteUrlLoader.execute on
 * source.ioDispatcher. The response is then turned into a DsPublicLoginExtraResponse by
 * source.handleResponse, and any Throwable along the way becomes a NetworkResult.Error.
 */
package com.prirero.android.activation.account

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import okhttp3.Response
import o.`SystemInfo$BatteryStatus` as RemoteUrlLoader
import androidx.lifecycle.MutableLiveData as ResultPublisher

// Publishes Loading, then the outcome of the revoke call made on the IO dispatcher.
internal class AccountNetworkDataSourceRevokeTokenInvitationClosure1x1(
        private val publisher: ResultPublisher<NetworkResult<DsPublicLoginExtraResponse>>,
        private val source: AccountNetworkDataSource,
        private val remoteUrlLoader: RemoteUrlLoader,
        private val token: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        publisher.setValue(NetworkResult.Loading)
        publisher.setValue(withContext<NetworkResult<DsPublicLoginExtraResponse>>(source.ioDispatcher) {
            // Declared outside try so the catch can still attach the HTTP status when execute
            // returned but handleResponse threw; it stays null if building or executing the
            // request failed.
            var response: Response? = null
            try {
                response = RemoteUrlLoader.execute(source.buildRevokeTokenInvitation(remoteUrlLoader, token))
                NetworkResult.Success(
                        source.handleResponse(response, AccountNetworkDataSourceRevokeTokenInvitationClosure1x1x1x1(source))
                )
            } catch (e: Throwable) {
                NetworkResult.Error(e, response?.code)
            }
        })
    }
}
