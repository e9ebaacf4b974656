/*
 * Runs the account login screen for a fixed email and device id. start fills the hint, button and
 * forgot-password texts from the current activation page, or from default translation keys when
 * the page leaves them null. onPasswordChanged enables login only for a non-blank password.
 * onLoginClicked checks connectivity, swaps the button for a progress bar and observes the sign-in
 * result with loginObserver. A success with no error starts a coroutine that fetches the account,
 * saves it with the token and opens the event list; every failure goes through showLoginError.
 */
package o

import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult

import androidx.lifecycle.coroutineScope
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.Logger as LogHelper

class AccountLoginPresenter(private val deviceId: String, private val email: String, override val view: AccountLoginContract.View) : app.ActivationPresenter(view),
        AccountLoginContract.Presenter {

    /**
     * Page settings for the AccountLogin type; each nullable text here overrides its default
     * translation key.
     */
    private val activationType = getCurrentPage(ActivationInfo.Type.AccountLogin.id)

    /**
     * Lazy, so every login attempt observes with this one instance.
     */
    private val loginObserver: androidx.lifecycle.Observer<NetworkResult<DsInvitationTokenResponse>> by lazy {
        androidx.lifecycle.Observer { result ->
            if (result is NetworkResult.Success<*>) {
                val response = result.data as DsInvitationTokenResponse
                // A success can still carry an error text; only a null or empty error counts as a
                // login.
                if (response.error.isNullOrEmpty()) {
                    val token = response.token
                    val handler = LoginErrorHandler(
                        CoroutineExceptionHandler
                            .Key
                    )
                    // Tied to the view's lifecycle; uncaught exceptions go to the handler, which
                    // only logs them.
                    view.lifecycleOwner.lifecycle.coroutineScope.launch(handler) {
                        val utils = ServiceLocator.miscUtils
                        // Runs the closure built from the token on the utilities dispatcher, then
                        // resumes here.
                        val accountResult = withContext(utils.dispatcher, MiscUtilsClosure26(token, utils))
                        // A non-success account result restores the controls and shows the login
                        // error.
                        if (accountResult is NetworkResult.Success<*>) {
                            val invitationResponse = accountResult.data as InvitationResponse
                            // The event list opens only after the account and token are saved.
                            utils.database.getUploadWorkerDao().insertAccount(DBAccount(invitationResponse.account,
                                DBAccount.Type.AccountLogin, getBrand(), identifier = email, token = token))
                            view.showEventListFragment(
                                invitationResponse
                                    .account
                            )

                        } else {
                            showLoginError()
                        }
                    }
                } else {
                    showLoginError()
                }
            } else if (result is NetworkResult.Error) {
                // A transport error is logged, then treated like a wrong password.
                LogHelper.logError(result.exception)
                showLoginError()
            } else if (result is NetworkResult.Loading) {
                // Loading only logs, because onLoginClicked already showed the progress bar.
                LogHelper.log("account sing in...")
            }
        }
    }

    override fun start() {
        // The button stays disabled until onPasswordChanged sees a non-blank password.
        view.disableButton()
        view.hideProgressBar()
        view.displayPasswordInputHint(translate(activationType.passwordPlaceholder ?: "activation.account_login_screen.password_placeholder"))
        view.displayButtonText(translate(activationType.loginButtonTitle ?: "activation.account_login_screen.login_button_title"))
        view.displayForgotPasswordText(translate(activationType.forgottenPasswordLabel ?: "activation.account_login_screen.forgotten_password_label"))
    }

    override fun onForgotPasswordClicked() {
        view.showRecoverPasswordFragment(email)
    }

    override fun onLoginClicked() {
        // When offline, no controls change and only the dialog appears.
        if (NetworkWatcher.isOnline()) {
            view.hideButton()
            view.hideForgotPasswordText()
            view.showProgressBar()
            ModelProvider.accountModel()
                .signIn(email, view.getPasswordInputValue(), getBrand(), deviceId)
                .observe(view.lifecycleOwner, loginObserver)
        } else {
            view.showNoInternetDialog()
        }
    }

    /**
     * Undoes the swap made by onLoginClicked and marks the password field.
     */
    fun showLoginError() {
        view.hideProgressBar()
        view.showButton()
        view.showForgotPasswordText()
        view.showErrorOnPasswordInputField(
            translate(activationType.accountLoginWrongPassword ?: "activation.account_login_screen.wrong_password")
        )
    }

    override fun onPasswordChanged() {
        // A password of only whitespace keeps the button disabled.
        if (view.getPasswordInputValue().isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}
