package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import o.`SystemInfo$BatteryStatus` as RequestContext

/**
 * Every call returns LiveData, so results arrive asynchronously to observers rather than as direct
 * return values.
 */
interface PasswordDataSource {
    /**
     * Checks the strength of the given [password].
     */
    fun checkPasswordStrength(
        requestContext: RequestContext,
        password: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>>

    /**
     * Changes the password from [currentPassword] to [newPassword].
     */
    fun changePassword(
        requestContext: RequestContext,
        currentPassword: String,
        newPassword: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>>

    /**
     * Resets the password using the given [token].
     */
    fun resetPassword(
        requestContext: RequestContext,
        token: String,
        newPassword: String,
        newPasswordCopy: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>>
}
