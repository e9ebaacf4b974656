/*
 * Pairs the password step's view, which reads the typed password and shows hints, errors and the
 * forgot-password link, with a presenter that reacts to clicks and edits.
 */
package o

/** The account login's password step: sign in, or recover a forgotten password. */
interface AccountLoginContract {
    interface View : app.ActivationContract.View {
        fun getPasswordInputValue(): String
        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayForgotPasswordText(forgotPasswordText: String)
        fun showErrorOnPasswordInputField(errorMessage: String)
        fun hideForgotPasswordText()
        fun showForgotPasswordText()
        /**
         * Opens password recovery for the given email.
         */
        fun showRecoverPasswordFragment(email: String)
    }

    interface Presenter {
        fun start()
        fun onForgotPasswordClicked()
        fun onLoginClicked()
        fun onPasswordChanged()
    }
}
