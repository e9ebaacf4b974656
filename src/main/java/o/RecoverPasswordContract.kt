package o

import android.os.Bundle

/** The account login's password recovery: mails a reset link to the account's address. */
interface RecoverPasswordContract {
    interface View : app.ActivationContract.View {
        fun displayEmailInputHint(emailInputHint: String)
        fun getEmailInputValue(): String
        fun setEmailInputValue(email: String)
        fun showRecoverSuccess(bundle: Bundle)
        fun showErrorOnEmailInputField(errorMessage: String)
    }

    interface Presenter {
        fun onViewCreated()
        fun onRecoverClicked()
        fun onEmailChanged(email: String)
    }
}
