/*
 * Drives the event lock screen: on creation it tells the view whether the lock setting is enabled
 * and whether the current event uses a PIN lock. A password change checks the old, new and
 * confirmation values, showing each failure as a field error on the view. Only when every check
 * passes is the new password saved through EventLockManager, followed by a success or error
 * message.
 */
package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

class EventLockPresenter(
    private val store: EventLockManager,
    private val view: EventLockContract.View
) : EventLockContract.Presenter {

    private val settings = LockSettings.Holder.getInstance()

    private val strings = Localizer

    init {
        if (settings.enabled) {
            view.onSettingEnabled()
        }

        val event = ServiceLocator.repository.event

        with(event.eventLockProperties) {
            if (this != null && LockType.fromValue(lockType) == LockType.PIN) {
                view.onPinLock()
            }
        }
    }

    override fun onPasswordChange(oldPassword: String, newPassword: String, confirmPassword: String) {
        val event = ServiceLocator.repository.event

        var message = ""

        // The event must have lock properties here, since a null value throws.
        with(event.eventLockProperties!!) {
            // With no saved lock this is null, so any old password fails the first check.
            var eventLockCode = EventLockManager.loadLock()?.lockPassword

            val minLength = minLength

            view.clearErrors()

            // Verify if password matches
            if (eventLockCode != oldPassword) {
                message = strings.translate("event_lock.error.old_password_wrong")

                view.showFieldError(LockFieldType.OLD_PASSWORD, message)
            }
            if (newPassword.isEmpty()) {
                message = strings.translate("event_lock.error.password_empty")

                view.showFieldError(LockFieldType.PASSWORD, message)
            }
            if (newPassword != confirmPassword) {
                message = strings.translate("event_lock.error.password_different")

                view.showFieldError(LockFieldType.CONFIRM_PASSWORD, message)
            }
            if (newPassword.length < minLength) {
                message = strings.translate("event_lock.error.password_length", minLength)

                view.showFieldError(LockFieldType.PASSWORD, message)
            }
            if (newPassword == oldPassword) {
                message = strings.translate("event_lock.error.same_old_password")

                view.showFieldError(LockFieldType.PASSWORD, message)
            }

            // message stays empty only if no check failed; for example, an empty new password with
            // minLength 4 fails both the empty and length checks, so nothing is saved.
            if (message.isEmpty()) {
                val saved = EventLockManager.saveLock(EventLockUserData(newPassword))

                if (saved) {
                    view.onSaved()

                    view.showMessage(strings.translate("event_lock.message.code_saved"))
                } else {
                    view.showMessage("ERROR!")
                }
            }
        }
    }
}
