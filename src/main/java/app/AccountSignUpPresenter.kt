/*
 * Drives the account sign-up form. initialize fills labels from the current AccountLogin page and
 * may add legal policy boxes. Every field, password and consent callback ends in validateForm,
 * which enables the button only when consents are accepted and both passwords match. A click hides
 * the button, shows progress and observes the sign-up result through signUpObserver. Success and
 * failure handlers both restore the button and hide progress before showing a dialog or the
 * confirmation screen.
 */
package app

import android.os.Bundle
import com.prirero.android.R
import com.prirero.android.activation.account.DsAccountLoginSignUpResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o.Localizer
import o.Logger
import o.ModelProvider
import o.ServiceLocator as AppCoroutines
import androidx.lifecycle.Observer as ListObserver

class AccountSignUpPresenter(
    private val userName: String,
    private val email: String,
    override val view: AccountSignUpContract.View
) : ActivationPresenter(view), AccountSignUpContract.Presenter {

    /**
     * Resolved once at construction; every label, consent flag and confirmation text below is read
     * from this page.
     */
    private val activationType = getCurrentPage(ActivationInfo.Type.AccountLogin.id)

    /**
     * Created on first use, so every sign-up attempt reports through this same observer instance.
     */
    private val signUpObserver by lazy {
        ListObserver<NetworkResult<DsAccountLoginSignUpResponse>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // A Success whose ok flag is false is treated like an Error and shows the
                    // auth-failed dialog.
                    if (result.data.ok) {
                        showSignUpSuccess()
                    } else {
                        showAuthFailedDialog()
                    }
                }
                is NetworkResult.Error -> {
                    Logger.error(result.exception)
                    showAuthFailedDialog()
                }
                is NetworkResult.Loading -> {
                    // Loading only logs; the progress bar shown in onButtonClicked stays until
                    // Success or Error arrives.
                    Logger.message("account sing up...")
                }
            }
        }
    }

    override fun initialize() {
        // Policy boxes are loaded and shown only when requireLegalConsent is false; validateForm
        // uses the same condition.
        if (activationType.requireLegalConsent.not()) {
            loadLegalRequirements()
            // An empty list adds nothing here; requirements that arrive later are added by
            // onLegalRequirementsLoaded.
            if (legalRequirements.isNotEmpty()) {
                view.addPrireRoPolicies(legalRequirements)
            }
        }

        // Each label passes the page's own value and a localization key to Localizer.withFallback.
        view.displayPasswordInputHint(Localizer.withFallback(activationType.passwordLabel, "activation.account_login_screen.password_label"))
        view.displayPasswordConfirmationInputHint(Localizer.withFallback(activationType.confirmPasswordLabel, "activation.account_login_screen.confirm_password_label"))
        view.displayPasswordConfirmNotMatch(Localizer.withFallback(activationType.hintPasswordKey, "activation.account_login_screen.hint_password_match"))
        view.displayButtonText(Localizer.withFallback(activationType.signUpButtonTitle, "activation.account_login_screen.signup_button_title"))
        view.hideProgressBar()
        view.showButton()
        // The button starts disabled and is enabled only once validateForm passes.
        view.disableButton()

        // Notices are shown only when present and non-empty, localized with activationInfo.i18n.
        activationType.noticesHtml?.takeIf(String::isNotEmpty)?.let {
            view.showNoticesHtml(translator.localize(it, activationInfo.i18n))
        }
    }

    /** The brand's requirements arrive after the page started: their boxes are shown then. */
    override fun onLegalRequirementsLoaded() {
        if (activationType.requireLegalConsent.not() && legalRequirements.isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
        }
        validateForm()
    }

    override fun onFieldsChanged() {
        validateForm()
    }

    /**
     * The button is hidden and progress shown first; both showAuthFailedDialog and
     * showSignUpSuccess undo this.
     */
    override fun onButtonClicked() {
        view.hideButton()
        view.showProgressBar()
        // The password is read from the view at click time, while email and userName come from the
        // constructor.
        ModelProvider.accountModel().signUp(
            email,
            view.getPasswordInputValue(),
            getBrand(),
            userName
        ).observe(view.lifecycleOwner, signUpObserver)
    }

    override fun onPasswordChanged(password: String) {
        // A blank password updates the description and revalidates the form at once, without storing.
        if (password.isBlank()) {
            view.displayPasswordDescription("The password must be at least 5 characters long", R.color.colorDanger)
            validateForm()
        } else {
            // Each non-blank keystroke launches its own coroutine without cancelling earlier ones.
            // Typing "ab" quickly stores "a" and then "ab", each about 500 ms after its keystroke.
            AppCoroutines.scope.launch {
                delay(500L)
                storePassword(password)
                validateForm()
            }
        }
    }

    override fun onConfirmPasswordChanged(text: String) {
        validateForm()
    }

    fun validateForm() {
        // When requireLegalConsent is true, the legal check counts as passed.
        val isLegalRequirementsAccepted = if (activationType.requireLegalConsent.not()) areAllLegalRequirementsAccepted() else true

        val passwordValue = view.getPasswordInputValue()
        val passwordIsMatch = view.getPasswordConfirmationInputValue().let { confirm ->
            if (confirm.isNotBlank() && confirm.contentEquals(passwordValue)) {
                view.displayPasswordConfirmMatch("Match")
                true
            } else {
                view.displayPasswordConfirmNotMatch("Passwords must match")
                false
            }
        }

        // The infix and evaluates both values, which are already computed; the button is enabled
        // only when both are true.
        if (isLegalRequirementsAccepted and passwordIsMatch) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onConsentChanged(consentId: Int?) {
        // The consent is updated before revalidating so that areAllLegalRequirementsAccepted sees
        // the new state.
        updateConsent(consentId)
        validateForm()
    }

    private fun showAuthFailedDialog() {
        view.showErrorDialog(
            title = translator.translate("account.auth_failed.title"),
            message = translator.translate("account.auth_failed.text"),
            labelPositiveButton = translator.translate("account.auth_failed.button")
        )

        // The button is shown again so the user can retry after closing the dialog.
        view.showButton()
        view.hideProgressBar()
    }

    private fun showSignUpSuccess() {
        // These are the arguments for the email confirmation screen; the user's email and an empty
        // form-values map travel with the texts.
        val emailFragmentArgs = Bundle().apply {
            putString("title", Localizer.withFallback(activationType.signUpConfirmationTitle, "activation.account_login_screen.sign_up_confirmation_title"))
            putString("message", Localizer.withFallback(activationType.signUpConfirmationText, "activation.account_login_screen.sign_up_confirmation_text"))
            putString("button_text", Localizer.withFallback(activationType.signUpConfirmationOpenEmailButton, "activation.account_login_screen.sign_up_confirmation_open_email_button"))
            putString("question_text", Localizer.withFallback(activationType.signUpConfirmationSecondaryText, "activation.account_login_screen.sign_up_confirmation_secondary_text"))
            putString("resend_text", Localizer.withFallback(activationType.signUpConfirmationSecondaryButtonTitle, "activation.account_login_screen.sign_up_confirmation_secondary_button_title"))
            putString("user_email", email)
            putBoolean("is_account_activation", true)
            putSerializable("form_values_arg", HashMap<String, String>())
        }

        view.showButton()
        view.hideProgressBar()
        view.showActivationSuccess(emailFragmentArgs)
    }
}
