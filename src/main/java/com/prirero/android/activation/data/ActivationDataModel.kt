/*
 * Loads activation info online or offline into activationInfo and exposes each operation as
 * LiveData of NetworkResult run in a coroutine. The public-app path reuses a code stored in
 * SharedPreferences, and only when none is saved does it fetch and store a new one. A load method
 * must succeed before activateViaPublicApp runs or canActivateWithPublicApp is first read, since
 * both read activationInfo.
 */
package com.prirero.android.activation.data

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o.TplInvitationParser as ActivationDataSource
import shared.ActivationInfoSource
import o.MiscUtilsKt as ActivationRepository
import o.LoadLocalIpJob
import o.MiscUtilsClosure28
import o.TplResponseParser

class ActivationDataModel(
    private val dataSource: ActivationDataSource,
    private val pref: SharedPreferences = app.MainApplication.getInstance().getSharedPreferences(SHARED_PREF_NAME, 0),
    private val repository: ActivationRepository = o.ServiceLocator.miscUtils
) {

    /**
     * Set only by a successful load; reading it earlier throws.
     */
    lateinit var activationInfo: ActivationInfo

    /**
     * Computed once on first read and then cached, so reading it before activationInfo is set
     * keeps it false.
     */
    val canActivateWithPublicApp = lazy {
        this::activationInfo.isInitialized &&
            activationInfo.let { !it.universalAppMode && it.publicApp && it.publicAppUrl != null }
    }

    fun activateViaPublicApp(): LiveData<NetworkResult<String>> = liveData {
        // Reuse a stored public app code; otherwise fetch one and store it.
        checkPublicAppCode()?.takeIf { it.isNotEmpty() }?.let {
            emit(NetworkResult.Success(it))
        } ?: run {
            // Success data is cast to a map and its "code" entry to a String; a differently shaped
            // result throws here.
            withContext(repository.ioDispatcher, MiscUtilsClosure28(repository, activationInfo.publicAppUrl)).run {
                if (this is NetworkResult.Success) {
                    ((data as Map<*, *>)["code"] as String).let { code ->
                        pref.edit().run {
                            putString(PUBLIC_APP_CODE_KEY, code)
                            // commit writes synchronously, so the code is already stored when it
                            // is emitted.
                            commit()
                        }
                        emit(NetworkResult.Success(code))
                    }
                }

                // Errors are re-emitted with their exception and HTTP code; any other result type
                // emits nothing.
                if (this is NetworkResult.Error) {
                    emit(NetworkResult.Error(this.exception, this.httpCode))
                }
            }
        }
    }

    fun activateViaThirdPartyLogin(endpoint: String, branding: String, params: Map<String, String>): LiveData<NetworkResult<TplInvitationResponse>> =
        liveData(block = LoadLocalIpJob(dataSource, endpoint, branding, params, TplResponseParser(dataSource)))

    fun loadActivationInfoOnline() = liveData {
        withContext(Dispatchers.IO) {
            // On success the info is stored before it is emitted, so later calls can read it;
            // failures are emitted as Error rather than thrown.
            runCatching { ActivationInfoSource.online() }.onSuccess { activationInfo = it; emit(NetworkResult.Success(it)) }
                .onFailure { emit(NetworkResult.Error(it)) }
        }
    }

    fun loadActivationInfoOffline() = liveData {
        withContext(Dispatchers.IO) {
            runCatching { ActivationInfoSource.offline() }.onSuccess { activationInfo = it; emit(NetworkResult.Success(it)) }
                .onFailure { emit(NetworkResult.Error(it)) }
        }
    }

    private fun checkPublicAppCode() =
        pref.getString(PUBLIC_APP_CODE_KEY, null)

    companion object {
        const val SHARED_PREF_NAME = "ActivationDataModel.class"
        const val PUBLIC_APP_CODE_KEY = "ActivationDataModel::publicAppCode"
    }
}
