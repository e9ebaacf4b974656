/*
 * Splits the app lock screen into two sides: the view shows texts, errors, fingerprint and reset
 * states, while the listener takes lifecycle steps and user input. No call order between them is
 * set here.
 */
package lock

import o.LockScreenView

/** The app lock screen (LockView) and its presenter (LockListener, [LockPresenter]). */
interface LockContract {
    interface LockView : LockScreenView.Dismissible {
        fun showFingerprintText(text: String)
        fun showForgotPasswordText(text: String)
        fun showPasswordHint(hint: String)
        fun showEditCodeText(text: String)
        /**
         * The flag decides whether the fingerprint prompt appears when the screen resumes.
         */
        fun showFingerprintDialogOnResume(useFingerprint: Boolean)
        fun disableFingerprintAuth()
        fun clearError()
        fun showError(message: String)
        fun hidePasswordField()
        fun disableTouchListener()
        fun showAlertText(text: String)
        fun setToolbarMenuResetMode()
        fun showToastMessage(message: String)
        fun disableRecoverPassword()
    }

    interface LockListener {
        fun onFingerprintToggled(checked: Boolean)
        fun observeProperties()
        fun onResume()
        fun onShown()
        fun onPasswordEntered(password: String)
        fun onForgotPassword()
    }
}
