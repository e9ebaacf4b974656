/*
 * Drives an email PIN activation screen: it reads launch arguments into presenter state, fills the
 * view's texts, lets the user resend the email or open a mail app, and submits the entered PIN.
 * readArguments has to run before displayContent and the other actions, because it sets email,
 * activationType and the temporary token that they read. A successful resend stores a fresh
 * temporaryPinToken, and submitPin sends that token with the PIN and form values. The answer
 * reaches a lazily built observer, which saves the returned token or shows an error. A nested
 * LineHeightSpan rescales font metrics to a fixed line height.
 */
package o

import android.graphics.Paint
import android.os.Bundle
import android.text.style.LineHeightSpan

import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult

import java.util.HashMap
import app.BaseActivationPresenter
import o.Logger as ActivationLogger

class EmailPinPresenter private constructor(
        private val token: String,
        private val arguments: Bundle?,
        val view: EmailActivationScreen.ActivationView,
        executor: ActivationExecutor
) : BaseActivationPresenter(view as BaseActivationScreen.BaseView, executor), EmailActivationScreen.ActivationContract {

    /**
     * Supplies the executor from ActivationDependencies; the private constructor accepts any
     * executor.
     */
    constructor(token: String, arguments: Bundle?, view: EmailActivationScreen.ActivationView) :
            this(token, arguments, view, ActivationDependencies.executor())

    private lateinit var activationType: ActivationInfo.ActivationType
    lateinit var email: String
    private var isRecoverPassword: Boolean = false
    /**
     * Stays empty until readArguments finds a token or a resend succeeds; a nonempty value at
     * start shows the PIN layout at once.
     */
    var temporaryPinToken = ""
    private var formValues = HashMap<String, String>()

    /**
     * Built on first use, so every submitPin call attaches this same observer instance.
     */
    private val validateTokenObserver: LiveDataObserver<NetworkResult<*>> by lazy {
        LiveDataObserver<NetworkResult<*>> { message ->


            if (message is NetworkResult.Success<*>) {
                val invitationToken = (message.data as DsInvitationTokenResponse)
                        .token
                // Captures the current email so the save callback uses the value read at success
                // time.
                val userEmail = email
                with(ActivationDependencies.repository()) {
                    // The event list opens only from saveToken's completion callback, after the
                    // token is stored.
                    saveToken(userEmail,
                            invitationToken) {
                        view.showEventListFragment(userEmail)
                    }
                }
            } else if (message is NetworkResult.Error) {
                val throwable = message.exception
                ActivationLogger.logException(throwable)
                val kineticErrorCode = message.httpCode
                view.showInvalidCodeLayout()
                view.clearPinFields(2000);
                // Codes 1159, 1161, 1162 and 1163 each show their own localized text under the
                // PIN; any other code opens the back-end error dialog with that code; a missing
                // code leaves only the invalid-code layout.
                if (kineticErrorCode != null) {
                    when (kineticErrorCode) {
                        1159 -> view.displayInvalidCodeText(localize("activation.email_login_screen.expired_pin_code"))
                        1161 -> view.displayInvalidCodeText(localize("activation.email_login_screen.invalid_pin_code"))

                        1162 -> view.displayInvalidCodeText(localize("activation.email_login_screen.reached_limit_pin_code"))
                        1163 -> view.displayInvalidCodeText(localize("activation.email_login_screen.invalid_pin_code_limit"))

                        else -> {
                            (view as BaseActivationScreen.BaseView).showBackEndErrorDialog(kineticErrorCode, null)
                        }
                    }

                }
            } else if (message is NetworkResult.Loading) {
                ActivationLogger.logDebug("validating token...")
            }


        }
    }

    override fun readArguments() {
        // Throws when arguments are null; otherwise the smart cast lets the lines below read
        // arguments without safe calls.
        arguments!!
        isRecoverPassword = arguments.getBoolean("is_recover_password", false)
        // Account activation or password recovery both select the AccountLogin type; everything
        // else uses Standard.
        activationType = (if (arguments.getBoolean("is_account_activation") or isRecoverPassword)
            activationTypeFor(ActivationInfo.Type.AccountLogin.id)
        else activationTypeFor(ActivationInfo.Type.Standard.id))

        this.email = arguments.getString("user_email", "")

        this.temporaryPinToken = arguments.getString("temporary_pin_token", "")
        if (temporaryPinToken.isNotEmpty()) view.showPinLayout()

        val tempVal = arguments.getSerializable("form_values_arg")
        // Without this key the empty map stays, so submitPin still sends a map.
        if (tempVal != null) this.formValues = tempVal as HashMap<String, String>
    }

    override fun displayContent() {
        if(arguments==null) return
        view.displayTitleText(arguments.getString("title", ""))
        // Every "{0}" in the message is replaced by two line breaks followed by the email.
        view.displayDescriptionText(arguments.getString("message").orEmpty()
                .replace("{0}", "\n\n$email"))
        // The question text appears only while no temporary token exists.
        if (temporaryPinToken.isBlank()) {
            view.displayQuestionText(arguments.getString("question_text", ""))
        }
        view.hideProgressBar()
        //Start buttons localize texts
        view.displayOpenEmailText(arguments.getString("button_text", ""))
        view.displayResendText(arguments.getString("resend_text", ""))
    }

    /**
     * When offline, only the dialog is shown and no request starts.
     */
    override fun resendEmail() {
        if (!ConnectivityChecker.isOnline()) {
            view.showNoInternetDialog()
            return
        } else {
            view.hideResendText()
            view.showProgressBar()
            // Recovery goes through resetPassword; onResetSucceeded and onResetFailed restore the
            // same view state as the callback below.
            if (isRecoverPassword) {
                resetPassword(email, token)
                return
            }

            object : ActivationCallback() {
                override fun onSuccess(response: Any) {


                    val data = response as DsEmailActivationResponse
                    val responseToken = data.token
                    // The next submitPin sends the token from the latest resend.
                    temporaryPinToken = responseToken
                    view.hideProgressBar()
                    view.showResendText()
                    showEmailSentDialog()
                    // The 120 countdown starts only for a nonempty token, while the sent dialog is
                    // shown in every case.
                    if (responseToken.isNotEmpty()) {
                        view.startResendCountDown(arguments?.getString("resend_text", ""), 120);
                    }
                }

                /**
                 * Failure only restores the buttons and logs; temporaryPinToken keeps its old
                 * value.
                 */
                override fun onError(throwable: Throwable) {
                    val errorMessage = throwable.message
                    view.hideProgressBar()
                    view.showResendText()
                    ActivationLogger.logError(errorMessage)
                }
            }.execute(email, nextRequestId())

        }
    }

    override fun openEmail() {
        view.openEmailApp()
    }

    override fun onResetSucceeded() {
        view.hideProgressBar()
        view.showResendText()
        showEmailSentDialog()
    }

    override fun onResetFailed() {
        view.hideProgressBar()
        view.showResendText()
        view.showToastMessage("Error, check your email and try again :(")
    }

    override fun submitPin(pinValue: CharSequence) {
        val loginData = EmailPinRequestData(pinValue.toString(), temporaryPinToken, formValues)
        // Each submit takes a new request id; the result is observed under the view's lifecycle
        // owner.
        val requestId = nextRequestId()
        ActivationServiceProvider.service().validateTokenInvitation(loginData, requestId).observe(view.lifecycleOwner, validateTokenObserver)
    }


    override fun refreshResendText() {
        view.displayResendText(arguments?.getString("resend_text", ""));
    }

    /**
     * Falls back to generic dialog keys when the activation type has no resend title or message;
     * activationType must already be set.
     */
    fun showEmailSentDialog() {
        DialogHelper.showDialog(view as BaseActivationScreen.BaseView, localize(activationType.emailResendDialogTitle
                ?: "activation.email_login_screen.dialog_title"), localize(activationType.emailResendDialogMessage
                ?: "activation.email_login_screen.dialog_message"), localize("general.ok"), null)
    }

    class ScaledLineHeightSpan private constructor() : LineHeightSpan {

        private var targetLineHeight = 0f

        constructor(lineHeight: Float) : this() {
            this.targetLineHeight = lineHeight
        }

        override fun chooseHeight(text: CharSequence, start: Int, end: Int,
                                  spanstartVertical: Int, lineHeight: Int,
                                  fontMetricsInt: Paint.FontMetricsInt) {
            // A zero or negative height returns early, which avoids dividing by zero below and
            // leaves the metrics unchanged.
            val originalHeight = fontMetricsInt.descent - fontMetricsInt.ascent
            if (originalHeight <= 0) {
                return
            }
            // The target is rounded up. Descent is scaled by target over original height, then
            // ascent is set so that descent minus ascent equals the target exactly. Example:
            // ascent -20, descent 5 (height 25), target 30.5 → 31; descent = ceil(5×31/25) = 7,
            // ascent = 7−31 = −24.
            val targetHeight = Math.ceil(targetLineHeight.toDouble()).toFloat().toInt()
            fontMetricsInt.descent = Math.ceil(
                    fontMetricsInt.descent.toDouble() * (targetHeight.toFloat() / originalHeight).toDouble()).toInt()
            fontMetricsInt.ascent = fontMetricsInt.descent - targetHeight
        }
    }
}
