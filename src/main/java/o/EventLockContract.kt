package o

import com.prirero.android.lock.data.LockFieldType

/** The event lock code change: the settings' code preference is the view, EventLockPresenter the presenter. */
interface EventLockContract {
    interface View {
        fun onSettingEnabled()
        fun onPinLock()
        fun clearErrors()
        fun showFieldError(fieldType: LockFieldType, error: String)
        fun onSaved()
        fun showMessage(message: String)
    }

    interface Presenter {
        fun onPasswordChange(oldPassword: String, newPassword: String, confirmPassword: String)
    }
}
