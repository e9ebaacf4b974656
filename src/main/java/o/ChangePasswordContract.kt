/*
 * Defines how the password change page and its presenter talk to each other. The presenter reads
 * the two entered values through the View. It sends back hints, a description with a color code,
 * and match or mismatch messages. It can also open the account login fragment or show an error
 * dialog.
 */
package o

import app.ActivationContract

/** The password change page (opened by a password-reset link) and its presenter. */
interface ChangePasswordContract {
    interface View : ActivationContract.View {
        val passwordInputValue: String
        val passwordConfirmationInputValue: String

        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String)
        fun displayPasswordDescription(description: String, colorCode: Int)
        fun displayPasswordConfirmNotMatch(message: String)
        fun displayPasswordConfirmMatch(message: String)
        fun showAccountLoginFragment()
        fun showErrorDialog(title: String, body: String, buttonText: String)
    }

    interface Presenter {
        fun populateTexts()
        fun onPasswordSubmitted(password: String)
        /**
         * The length may be null, so implementations must handle a field that reports no length.
         */
        fun onPasswordFieldChanged(length: Int?)
        fun onConfirmFieldChanged()
        fun submitPasswordChange()
    }
}
