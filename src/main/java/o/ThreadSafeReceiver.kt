/*
 * Presents a reset-password form. showForm fills the view with localized texts and the given
 * email, and onEmailChanged toggles the button. onSubmit checks connectivity and email format,
 * then calls the base presenter's requestPasswordReset. The reset result arrives through
 * onResetSucceeded or onResetFailed, and both restore the button. submittedEmail carries the
 * address from submit to the success callback.
 */
package o

import android.os.Bundle
import android.util.Patterns

import com.prirero.android.models.ActivationInfo
import app.BaseActivationPresenter as AccountPresenter
import app.BasePageContract as AccountContract
import app.TaskExecutor as ThreadPoolExecutorExtKt
import o.NetworkWatcher as Connectivity

class ThreadSafeReceiver private constructor(private val email: String, private val resetPath: String, private val view: ResetPasswordContract.View, executor: ThreadPoolExecutorExtKt) :
  AccountPresenter(view as AccountContract.View, executor),
  ResetPasswordContract.Presenter {

  /**
   * Uses the executor from ExecutorProvider.defaultExecutor().
   */
  constructor(email: String, resetPath: String, view: ResetPasswordContract.View) : this(email, resetPath, view, ExecutorProvider.defaultExecutor())

  /**
   * Text fields on this activation type override the default localization keys used below; each
   * field that is null falls back to its fixed key.
   */
  private val activationType: ActivationInfo.ActivationType = activationTypeFor(ActivationInfo.Type.AccountLogin.id)

  /**
   * Starts as the constructor email and is replaced on each submit that passes validation.
   */
  private var submittedEmail: String = email

  override fun showForm() {
    view.hideProgressBar()
	  view.showButton()
	  view.enableButton()
	  view.setEmailInputValue(email)
	  view.displayTitleText(
		  localized("account.account_reset_password.title")
	  )
	  view.displayDescriptionText(
		  localized("account.account_reset_password.subtitle")
	  )
	  view.displayEmailInputHint(
		  localized("activation.account_login_screen.email_placeholder")
	  )
	  view.displayButtonText(
		  localized(activationType.continueLabel ?: "instantiation.continue_button_title")
	  )
  }

  override fun onEmailChanged(s: String) {
    // Only blankness is checked here, so "   " disables the button while "abc" enables it; the
    // format check waits for submit.
    if (s.isNotBlank()) {
      view.enableButton()
    } else {
      view.disableButton()
    }
  }

  override fun onSubmit() {
    // When offline, only the dialog is shown, with no format check and no request.
    val isEmailValid = if (Connectivity.isOnline()) {
      val isValid = Patterns.EMAIL_ADDRESS.matcher(view.getEmailInputValue()).matches()
      if (isValid.not()) {
        view.showErrorOnEmailInputField(localized("account.email.invalid"))
      }
      isValid
    } else {
      view.showNoInternetDialog()
      false
    }

    if (isEmailValid) {
      view.hideButton()
      view.showProgressBar()
      // Stored so that onResetSucceeded reports the address actually sent, even if the input
      // changes afterwards.
      submittedEmail = view.getEmailInputValue()
      requestPasswordReset(submittedEmail, resetPath)
    }
  }

  override fun onResetSucceeded() {
    view.hideProgressBar()
    view.showButton()
    // showRecoverSuccess receives these keys, and each text uses the activation type's key when
    // present, otherwise its default.
    val bundle = Bundle().apply {
		putString("title", localized(activationType.passwordResetConfirmationTitle ?: "activation.account_login_screen.password_reset.confirmation_title"))
		putString("message", localized(activationType.passwordResetConfirmationText ?: "activation.account_login_screen.password_reset.confirmation_text"))
		// Passes the email the reset request was sent to.
		putString("user_email", submittedEmail)
		putString("button_text", localized(activationType.passwordResetConfirmationOpenEmailButton ?: "activation.account_login_screen.password_reset.confirmation_open_email_button"))
		putString("question_text", localized(activationType.passwordResetConfirmationSecondaryText ?: "activation.account_login_screen.password_reset.confirmation_secondary_text"))
		putString("resend_text", localized(activationType.passwordResetConfirmationSecondaryButtonTitle ?: "activation.account_login_screen.password_reset.confirmation_secondary_button_title"))

		putBoolean("is_recover_password", true)
    }
    view.showRecoverSuccess(bundle)
  }

  /**
   * Restores the button so the user can edit the email and submit again.
   */
  override fun onResetFailed() {
    view.hideProgressBar()
    view.showButton()
    view.showToastMessage("Error, check your email and try again :(")
  }
}
