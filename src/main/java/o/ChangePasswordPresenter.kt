/*
 * Runs the password reset screen: it fills the view with localized texts, rechecks length and
 * confirmation on each edit, and sends the change request. submitPasswordChange swaps the button
 * for a progress bar and observes the request result with one shared observer. A result whose ok
 * is true opens the account login screen, and anything else ends in the failure dialog.
 * onPasswordSubmitted only runs the strength check, after a short delay.
 */
package o

import com.prirero.android.activation.data.DsAccountLoginRecoveryResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o.Logger as AppLog
import o.ServiceLocator as Coroutines
import androidx.lifecycle.Observer as ListObserver

class ChangePasswordPresenter(private val accountId: String, val changePasswordView: ChangePasswordContract.View) : app.ActivationPresenter(changePasswordView), ChangePasswordContract.Presenter {
  /**
   * Built on first use and then reused, so every submit observes its result with this same
   * instance.
   */
  private val observer by lazy {
    ListObserver<NetworkResult<DsAccountLoginRecoveryResponse>> {
      when (it) {
        is NetworkResult.Success -> when (it.data.ok) {
          true -> {
            changePasswordView.hideProgressBar()
            changePasswordView.showButton()
            changePasswordView.showAccountLoginFragment()
          }
          else -> showResetFailed()
        }
        is NetworkResult.Error -> {
          AppLog.logError(it.exception)
          showResetFailed()
        }
        is NetworkResult.Loading -> AppLog.log("changing password...")
      }
    }
  }

  override fun populateTexts() {
    changePasswordView.hideProgressBar()
    changePasswordView.disableButton()
    // A missing translation shows as empty text rather than failing.
    changePasswordView.displayTitleText(Localizer.translate("account.account_reset_password.title") ?: "")
    changePasswordView.displayDescriptionText(Localizer.translate("account.account_reset_password.subtitle") ?: "")
    changePasswordView.displayPasswordInputHint(Localizer.translate("account.account_reset_password.password") ?: "")
    changePasswordView.displayPasswordConfirmationInputHint(Localizer.translate("account.account_reset_password.confirm_password") ?: "")
    changePasswordView.displayPasswordConfirmNotMatch(Localizer.translate("account.account_reset_password.confirm_password_match") ?: "")
    changePasswordView.displayButtonText(Localizer.translate("account.account_reset_password.save_password") ?: "")
  }

  override fun onPasswordSubmitted(password: String) {
    // Launched on the shared scope so the caller returns at once; the strength check starts about
    // 500 ms later.
    Coroutines.scope.launch {
      delay(500)
      performPasswordChange(password)
    }
  }

  /**
   * A null length counts as 0, so it shows the short-password warning.
   */
  override fun onPasswordFieldChanged(length: Int?) {
    checkPasswordLength(length)
    validatePasswords()
  }

  override fun onConfirmFieldChanged() {
    validatePasswords()
  }

  private fun validatePasswords() {
    val password = changePasswordView.passwordInputValue
    val confirmPassword = changePasswordView.passwordConfirmationInputValue
    // Check if passwords match, enabled button if true
    val couldMatch = (confirmPassword.isNotBlank() && confirmPassword.contentEquals(password))
    when (couldMatch) {
      true -> {
        changePasswordView.displayPasswordConfirmMatch("Match")
        changePasswordView.enableButton()
      }
      else -> {
        changePasswordView.displayPasswordConfirmNotMatch("Passwords must match")
        changePasswordView.disableButton()
      }
    }
  }

  override fun submitPasswordChange() {
    // The button stays hidden until the observer shows it again on success or failure, which
    // blocks duplicate submits.
    changePasswordView.hideButton()
    changePasswordView.showProgressBar()
    // The password is read from the view at this moment, not taken from onPasswordSubmitted.
    ModelProvider.passwordModel().changePassword(accountId, changePasswordView.passwordInputValue).observe(changePasswordView.lifecycleOwner, observer)
  }

  /** Checks the typed password's strength at the server (its score is kept by password). */
  private fun performPasswordChange(password: String) = checkPasswordStrength(password)

  /** A password shorter than 5 characters is told at once. */
  private fun checkPasswordLength(length: Int?) {
    // Length 4 shows the warning, and length 5 clears it.
    if ((length ?: 0) < 5) {
      changePasswordView.displayPasswordDescription("The password must be at least 5 characters long", com.prirero.android.R.color.colorDanger)
    } else {
      // Empty text clears the warning; the colour argument is unchanged.
      changePasswordView.displayPasswordDescription("", com.prirero.android.R.color.colorDanger)
    }
  }

  /**
   * Shared by the error branch and a not-ok success; it restores the button so the user can retry.
   */
  fun showResetFailed() {
    changePasswordView.hideProgressBar()
    changePasswordView.showButton()
    changePasswordView.showErrorDialog(
      title = Localizer.translate("account.recover_failed.title") ?: "",
      body = Localizer.translate("account.recover_failed.text") ?: "",
      buttonText = Localizer.translate("account.recover_failed.button") ?: ""
    )
  }
}
