package com.prirero.android.lock

import com.prirero.android.databinding.FragmentLockNewBinding
import o.Localizer

/**
 * Shows on the lock form why [code] and its [confirmation] can't be the new lock code, in the texts under [keys]
 * ("app_lock" or "event_lock"); true when they can.
 */
internal fun FragmentLockNewBinding.checkNewCode(code: String, confirmation: String, minLength: Int, keys: String): Boolean {
    passwordTextInputLayout.error = when {
        code.isEmpty() -> Localizer.translate("$keys.error.password_empty")
        code.length < minLength -> Localizer.translate("$keys.error.password_length", minLength)
        else -> null
    }
    passwordConfirmTextInputLayout.error =
        if (code != confirmation) Localizer.translate("$keys.error.password_different") else null
    return passwordTextInputLayout.error == null && passwordConfirmTextInputLayout.error == null
}
