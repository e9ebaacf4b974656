/*
 * Registers a new account from email, password, branding and scheme. It follows the same
 * Loading-then-result sequence as sign-in, but uses source.buildSignUpRequest and
 * source.parseDsAccountLoginSignUpResponse.
 */
package com.prirero.android.activation.account

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import okhttp3.Response
import o.`SystemInfo$BatteryStatus` as RemoteUrlLoader
import androidx.lifecycle.MutableLiveData as ResultPublisher

// Publishes Loading, then the outcome of the sign-up call made on the IO dispatcher.
internal class AccountNetworkDataSourceSingUpClosure1x1(
        private val publisher: ResultPublisher<NetworkResult<DsAccountLoginSignUpResponse>>,
        private val source: AccountNetworkDataSource,
        private val remoteUrlLoader: RemoteUrlLoader,
        private val email: String,
        private val password: String,
        private val branding: String,
        private val scheme: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        publisher.setValue(NetworkResult.Loading)
        publisher.setValue(withContext<NetworkResult<DsAccountLoginSignUpResponse>>(source.ioDispatcher) {
            var response: Response? = null
            try {
                response = RemoteUrlLoader.execute(
                        source.buildSignUpRequest(remoteUrlLoader, email, password, branding, scheme)
                )
                NetworkResult.Success(source.handleResponse(response, source::parseDsAccountLoginSignUpResponse))
            } catch (e: Throwable) {
                // The status code is present only if execute produced a response: a parse failure
                // on a 200 reply yields Error(e, 200), while a throw from execute itself yields
                // Error(e, null).
                NetworkResult.Error(e, response?.code)
            }
        })
    }
}
