/*
 * Drives the forgotten-password page. onViewCreated fills its texts, most from the account-login
 * page's own labels or a fallback key, and prefills the address. onRecoverClicked checks the
 * address and starts the inherited resetPassword. The two overridden result callbacks then restore
 * the button and show either the confirmation or an error.
 */
package o

import android.util.Patterns
import androidx.core.os.bundleOf
import app.MainApplication
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.models.ActivationInfo

/**
 * Asks the server to mail the password reset link of the entered account (app.ActivationPresenter.resetPassword),
 * then shows that the mail was sent.
 */
class RecoverPasswordPresenter(
    private val userEmail: String,
    @Suppress("unused") private val passwords: PasswordDataModel<*>,
    override val view: RecoverPasswordContract.View,
) : app.ActivationPresenter(view), RecoverPasswordContract.Presenter {
    private val activationType = getCurrentPage(ActivationInfo.Type.AccountLogin.id)
    /**
     * Holds the last submitted, trimmed address, so the success bundle carries what was sent
     * rather than the constructor's userEmail.
     */
    private var email = userEmail

    override fun onViewCreated() {
        view.displayTitleText(translate(activationType.forgottenPasswordLabel ?: "activation.account_login_screen.forgotten_password_label"))
        view.displayDescriptionText(translate(activationType.forgottenPasswordDescription ?: "activation.account_login_screen.forgotten_password_description"))
        view.displayEmailInputHint(translate(activationType.emailPlaceholder ?: "activation.account_login_screen.email_placeholder"))
        view.displayButtonText(translate("general.continue"))
        view.hideProgressBar()
        view.setEmailInputValue(userEmail)
        // Sets the button's starting state for the prefilled address; a blank userEmail leaves it
        // disabled.
        onEmailChanged(userEmail)
    }

    /**
     * Only blankness gates the button; the format is checked on submit, so "a b" enables it and
     * then fails the pattern.
     */
    override fun onEmailChanged(email: String) = if (email.isBlank()) view.disableButton() else view.enableButton()

    override fun onRecoverClicked() {
        email = view.getEmailInputValue().trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showErrorOnEmailInputField(Localizer.translate("account.email.invalid"))
            return
        }
        // The button stays hidden while the request runs, and both result callbacks show it again.
        view.hideButton()
        view.showProgressBar()
        resetPassword(email, MainApplication.getInstance().getUriScheme())
    }

    override fun onResetPasswordSucceeded() {
        view.hideProgressBar()
        view.showButton()
        view.showRecoverSuccess(bundleOf(
            "email" to email,
            "title" to translate(activationType.passwordResetConfirmationTitle ?: "activation.account_login_screen.password_reset_confirmation_title"),
            "message" to translate(activationType.passwordResetConfirmationText ?: "activation.account_login_screen.password_reset_confirmation_text"),
        ))
    }

    override fun onResetPasswordFailed() {
        view.hideProgressBar()
        view.showButton()
        view.showErrorOnEmailInputField(translate("account.password_reset.failed"))
    }
}
