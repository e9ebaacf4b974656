/*
 * Turns password reset, password change and password strength checks into POST requests and
 * exposes each outcome as LiveData. Each public operation creates a fresh BooleanCallback,
 * launches work on AppCoroutines.scope and returns the callback at once, so callers observe
 * results instead of waiting. changePassword and checkPasswordStrength set Loading first. They
 * then build a request and run it through RemoteUrlLoader.execute on ioDispatcher. The Response
 * goes to handleResponse with a parser method reference, and the result is set as Success or
 * Error. The build methods only assemble parameter maps for buildPostRequest, and the parse
 * methods only deserialize response bodies.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import o.ServiceLocator as AppCoroutines
import o.ApiClient as BaseNetworkDataSource
import androidx.lifecycle.MutableLiveData as BooleanCallback
import o.`SystemInfo$BatteryStatus` as RemoteUrlLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

/**
 * Both dispatchers default to Main and IO and are handed to BaseNetworkDataSource, so callers may
 * supply others.
 */
class PasswordNetworkDataSource
constructor(
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseNetworkDataSource(uiDispatcher, ioDispatcher), PasswordDataSource {

    override fun resetPassword(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        scheme: String,
        branding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> =
        BooleanCallback<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>().apply {
            // The reset flow is delegated to PasswordNetworkDataSourceResetPasswordClosure1x1,
            // which receives the callback, this data source and every argument.
            AppCoroutines.scope.launch(
                block = PasswordNetworkDataSourceResetPasswordClosure1x1(
                    this,
                    this@PasswordNetworkDataSource,
                    remoteUrlLoader,
                    email,
                    scheme,
                    branding
                )
            )
        }

    override fun changePassword(
        remoteUrlLoader: RemoteUrlLoader,
        token: String,
        newPassword: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> =
        BooleanCallback<NetworkResult<DsAccountLoginRecoveryResponse>>().apply {
            AppCoroutines.scope.launch {
                // Loading is set before any I/O, so observers see the pending state even when the
                // request fails at once.
                setValue(NetworkResult.Loading)
                // withContext moves request building, execution and parsing onto ioDispatcher, and
                // only the finished result is set from the launching coroutine.
                setValue(withContext(ioDispatcher) {
                    // Declared outside try so the catch block can read the HTTP code. It stays
                    // null when building or executing throws, and it holds the code when
                    // handleResponse or the parser fails, e.g. a 200 with a malformed body yields
                    // Error(e, 200).
                    var connection: Response? = null
                    try {
                        val request = buildChangePassword(remoteUrlLoader, token, newPassword)
                        connection = RemoteUrlLoader.execute(request)
                        NetworkResult.Success(
                            handleResponse(connection, this@PasswordNetworkDataSource::parseDsAccountLoginRecoveryResponse)
                        )
                    } catch (e: Throwable) {
                        // Any Throwable, including the IOException the build and parse helpers
                        // declare, becomes an Error value, so failures reach observers instead of
                        // escaping the coroutine.
                        NetworkResult.Error(e, connection?.code)
                    }
                })
            }
        }

    override fun checkPasswordStrength(
        remoteUrlLoader: RemoteUrlLoader,
        password: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> =
        BooleanCallback<NetworkResult<DsAccountLoginPasswordCheckResponse>>().apply {
            AppCoroutines.scope.launch {
                setValue(NetworkResult.Loading)
                setValue(withContext(ioDispatcher) {
                    // Same handling as in changePassword: the code is null unless a Response was
                    // obtained.
                    var connection: Response? = null
                    try {
                        val request = buildCheckPasswordStrength(remoteUrlLoader, password)
                        connection = RemoteUrlLoader.execute(request)
                        NetworkResult.Success(
                            handleResponse(connection, this@PasswordNetworkDataSource::parseDsAccountLoginPasswordCheckResponse)
                        )
                    } catch (e: Throwable) {
                        NetworkResult.Error(e, connection?.code)
                    }
                })
            }
        }

    @Throws(IOException::class)
    fun buildResetPassword(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        scheme: String,
        branding: String
    ): Request {
        // mutableMapOf keeps insertion order, so the parameters reach buildPostRequest as email,
        // branding, scheme.
        val params = mutableMapOf<String, String>()
        params["email"] = email
        params["branding"] = branding
        params["scheme"] = scheme
        return remoteUrlLoader.buildPostRequest(params)
    }

    @Throws(IOException::class)
    fun buildChangePassword(remoteUrlLoader: RemoteUrlLoader, token: String, newPassword: String): Request {
        // Two entries, token then newPassword, passed through unchanged with no checks here.
        val params = mutableMapOf<String, String>()
        params["token"] = token
        params["newPassword"] = newPassword
        return remoteUrlLoader.buildPostRequest(params)
    }

    @Throws(IOException::class)
    fun buildCheckPasswordStrength(remoteUrlLoader: RemoteUrlLoader, password: String): Request {
        val params = mutableMapOf<String, String>()
        // Only the raw password is sent, and the strength verdict comes back in the parsed
        // DsAccountLoginPasswordCheckResponse.
        params["password"] = password
        return remoteUrlLoader.buildPostRequest(params)
    }

    @Throws(IOException::class)
    private fun parseDsAccountLoginRecoveryResponse(responseBody: ResponseBody): DsAccountLoginRecoveryResponse {
        // bytes() reads the whole body into memory before mapping it. A body that doesn't fit the
        // type throws, and the caller's catch turns that into Error.
        return ObjectMapperFactory.getMapper().readValue(responseBody.bytes(), DsAccountLoginRecoveryResponse::class.java)
    }

    @Throws(IOException::class)
    private fun parseDsAccountLoginPasswordCheckResponse(responseBody: ResponseBody): DsAccountLoginPasswordCheckResponse {
        return ObjectMapperFactory.getMapper().readValue(responseBody.bytes(), DsAccountLoginPasswordCheckResponse::class.java)
    }

    // Parses the same way as the other parse methods, but it is internal rather than private, so
    // other code in the module can call it.
    @Throws(IOException::class)
    internal fun parseDsAccountLoginPasswordRecoveryResponse(responseBody: ResponseBody): DsAccountLoginPasswordRecoveryResponse {
        return ObjectMapperFactory.getMapper().readValue(responseBody.bytes(), DsAccountLoginPasswordRecoveryResponse::class.java)
    }
}
