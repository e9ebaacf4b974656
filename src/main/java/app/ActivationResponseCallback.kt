/*
 * Handles the result of an email activation request on behalf of the email page presenter, turning
 * it into navigation or a restored input state. On success it picks one of three outcomes: the
 * account-login confirmation page, the activation form when the response carries form fields, or
 * the standard email confirmation page. Each confirmation bundle takes its texts from the
 * presenter's activation type and falls back to fixed localization keys for the matching screen.
 * On error or failure it hands control back to the presenter, which restores the button and, for
 * back-end failures, shows an error dialog.
 */
package app

import android.os.Bundle
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.tasks.BackEndTask

/**
 * Created per submission by the presenter, which it reads for mode, activation type, localization
 * and the view; activationType is lateinit, so the presenter's start() must have run before any
 * callback fires.
 */
class ActivationResponseCallback internal constructor(
    private val presenter: EmailPagePresenter
) : BackEndCallback() {

    /**
     * The cast throws ClassCastException if the back end delivers any other type, so only
     * DsEmailActivationResponse results are expected here.
     */
    override fun onSuccess(result: Any) {
        // Fetch response (should not be null)
        val response: DsEmailActivationResponse = result as DsEmailActivationResponse

        // In account login mode, always show the confirmation page
        if (presenter.isAccountActivation) {
            // The token is forwarded as the temporary PIN token so the confirmation page can
            // continue the flow.
            val token: String = response.token

            val bundle = Bundle()

            // Each text uses the activation type's configured key when present, otherwise the
            // account_login_screen default, and is then localized.
            bundle.putString(
                "title",
                presenter.localize(
                    presenter.activationType.confirmationTitle ?: "activation.account_login_screen.confirmation_title"
                )
            )
            bundle.putString(
                "message",
                presenter.localize(
                    presenter.activationType.confirmationText ?: "activation.account_login_screen.confirmation_text"
                )
            )
            // The address is passed exactly as typed, not localized or normalized.
            bundle.putString(
                "user_email",
                presenter.view.emailInputValue
            )
            bundle.putString(
                "button_text",
                presenter.localize(
                    presenter.activationType.confirmationOpenEmailButton
                        ?: "activation.account_login_screen.confirmation_open_email_button"
                )
            )
            bundle.putString(
                "question_text",
                presenter.localize(
                    presenter.activationType.confirmationSecondaryText
                        ?: "activation.account_login_screen.confirmation_secondary_text"
                )
            )
            bundle.putString(
                "resend_text",
                presenter.localize(
                    presenter.activationType.confirmationSecondaryButtonTitle
                        ?: "activation.account_login_screen.confirmation_secondary_button_title"
                )
            )
            // These three values mark the page as account activation, carry the token and supply
            // an empty form-value map because no form was filled.
            bundle.putBoolean("is_account_activation", true)
            bundle.putString("temporary_pin_token", token)
            bundle.putSerializable("form_values_arg", HashMap<String, Any>())

            // Restore activation button on view and hide progressbar
            presenter.view.showButton()
            // The button is restored before navigating so the page is usable again if the user
            // returns.
            presenter.view.hideProgressBar()

            // Finally, navigate to next page
            presenter.view.showActivationSuccess(bundle)

            return
        }

        when {
            // A non-empty form list means more fields must be collected, so the whole response
            // goes to the form page instead of a confirmation.
            response.form.size > 0 -> {
                val emailInput = presenter.view.emailInputValue

                val bundle = Bundle()

                bundle.putParcelable("email_activation_response_arg", response)
                // The email is stored with putSerializable, which accepts it because String is
                // Serializable.
                bundle.putSerializable("email_user_arg", emailInput)

                // Restore activation button on view and hide progressbar
                presenter.view.showButton()
                presenter.view.hideProgressBar()

                // Finally, navigate to next page
                presenter.view.showActivationForm(bundle)
            }
            else -> {
                // With no form fields, the flow ends on the confirmation page, like the account
                // branch but with email_login_screen fallback keys.
                val token: String = response.token

                val bundle = Bundle()

                bundle.putString(
                    "title",
                    presenter.localize(
                        presenter.activationType.confirmationTitle
                            ?: "activation.email_login_screen.confirmation_title"
                    )
                )
                bundle.putString(
                    "message",
                    presenter.localize(
                        presenter.activationType.confirmationText
                            ?: "activation.email_login_screen.confirmation_text"
                    )
                )
                bundle.putString(
                    "user_email",
                    presenter.view.emailInputValue
                )
                bundle.putString(
                    "button_text",
                    presenter.localize(
                        presenter.activationType.confirmationOpenEmailButton
                            ?: "activation.email_login_screen.confirmation_open_email_button"
                    )
                )
                bundle.putString(
                    "question_text",
                    presenter.localize(
                        presenter.activationType.confirmationSecondaryText
                            ?: "activation.email_login_screen.confirmation_secondary_text"
                    )
                )
                bundle.putString(
                    "resend_text",
                    presenter.localize(
                        presenter.activationType.confirmationSecondaryButtonTitle
                            ?: "activation.email_login_screen.confirmation_secondary_button_title"
                    )
                )
                // False here lets the confirmation page tell this standard flow apart from account
                // activation.
                bundle.putBoolean("is_account_activation", false)
                bundle.putString("temporary_pin_token", token)
                bundle.putSerializable("form_values_arg", HashMap<String, Any>())

                // Restore activation button on view and hide progressbar
                presenter.view.showButton()
                presenter.view.hideProgressBar()

                // Finally, navigate to next page
                presenter.view.showActivationSuccess(bundle)
            }
        }
    }

    /**
     * onSubmitFailed passes a null exception, so only the button and progress bar are restored and
     * no dialog appears.
     */
    override fun onError(t: Throwable) {
        super.onError(t)

        presenter.onSubmitFailed()
    }

    /**
     * A non-null back-end exception makes the presenter show its message and code in a dialog
     * before restoring the button.
     */
    override fun onFailure(exception: BackEndTask.BackEndException?) {
        super.onFailure(exception)

        presenter.onSubmitFinished(exception)
    }
}
