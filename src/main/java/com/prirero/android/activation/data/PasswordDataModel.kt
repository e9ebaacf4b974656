package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import support.SystemInfo.BatteryStatus
import support.TextKeys

/**
 * Forwards each password operation to the data source, building a fresh BatteryStatus from a
 * TextKeys value as the first argument of every call; each call returns the data source's LiveData
 * unchanged.
 */
class PasswordDataModel<out S : PasswordDataSource>(private val dataSource: S) {

    fun resetPassword(
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> =
        dataSource.resetPassword(BatteryStatus(TextKeys.resetPasswordKey()), email, appSchemeId, appBranding)

    /**
     * Strength checks build BatteryStatus from TextKeys.write(), while password changes use
     * TextKeys.read().
     */
    fun checkPasswordStrength(password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> =
        dataSource.checkPasswordStrength(BatteryStatus(TextKeys.write()), password)

    fun changePassword(token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> =
        dataSource.changePassword(BatteryStatus(TextKeys.read()), token, newPassword)
}
