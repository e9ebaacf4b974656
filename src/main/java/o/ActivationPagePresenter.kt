/*
 * Drives the activation page: when the view is ready it fills the labels from the current
 * activation type, falling back to translation keys, and keeps the submit button disabled until
 * email, code and legal acceptance are all present. Submitting looks up legal requirements for the
 * entered code through LoadCallback, which shows the policy dialog, reports an error, or goes
 * straight to submitCode. submitCode then either offers to reopen a matching stored event or hands
 * the view an ActivationPlus to activate with.
 */
package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.launch
import java.util.Locale
import o.Logger as AppLog

class ActivationPagePresenter private constructor(
    override val view: ActivationPageContract.View,
    private val legalRequirementsManager: LegalRequirementsManager
) : app.ActivationPresenter(view), ActivationPageContract.Presenter {
    /**
     * Routes the legal-requirements lookup result for one code back to the presenter: downloaded
     * requirements lead to the policy dialog, a failure to an error dialog, and no requirements to
     * direct submission.
     */
    class LoadCallback internal constructor(
        private val presenter: ActivationPagePresenter, private val code: String
    ) : LegalRequirementsManager.LoadLegalRequirementsCallback {

        override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
            presenter.view.showEventPolicyDialog(code, legalRequirements)
        }

        override fun onDownloadFailed(error: Throwable) {
            AppLog.error(error.toString())
            presenter.view.showBackEndErrorDialog(1721, null)
        }

        override fun onDownloadMissing() {
            presenter.submitCode(code)
        }
    }

    /**
     * Resolved once at construction from the StandardPlus type id; every label and the paxField
     * used later come from it.
     */
    val activationType: ActivationInfo.ActivationType =
        getCurrentPage(ActivationInfo.Type.StandardPlus.id)

    constructor(view: ActivationPageContract.View) : this(
        view,
        ServiceLocator.legalRequirementsManager
    )

    override fun onViewReady() {
        resetLegalRequirements()
        if (legalRequirements.isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
        }
        val labels = activationType
        view.displayTitleText(
            translate(labels.title ?: "activation.event_login_screen.title")
        )
        view.displayDescriptionText(
            translate(labels.text ?: "activation.event_login_screen.text")
        )
        view.displayEmailInputHint(
            translate(
                labels.emailPlaceholder ?: "activation.event_login_screen.email_placeholder"
            )
        )
        view.displayPasswordInputHint(
            translate(
                labels.passwordPlaceholder ?: "activation.event_login_screen.password_placeholder"
            )
        )
        view.displayButtonText(
            translate(
                labels.loginButtonTitle ?: "activation.event_login_screen.login_button_title"
            )
        )
        view.hideProgressBar()
        // Starts disabled; only updateSubmitState enables it.
        view.disableButton()
        // Notices are shown only when non-null and non-empty; if rendering with the i18n map
        // returns null, the raw notices text is shown instead.
        labels.noticesHtml?.let {
            (if (it.isEmpty()) null else it)?.let { notices ->
                view.showNoticesHtml(
                    TemplateRenderer.render(notices, activationInfo.i18n) ?: notices
                )
            }
        }
    }

    override fun onFieldsChanged() {
        updateSubmitState()
    }

    override fun onSubmitClicked() {
        if (NetworkWatcher.isOnline()) {
            view.hideButton()
            view.showProgressBar()
            // The password field's value is used as the activation code, and its ActivationCodes
            // short code is sent with the brand to the lookup.
            val code = view.getPasswordInputValue()
            legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(
                getBrand(),
                ActivationCodes.shortCodeFor(code),
                LoadCallback(this, code),
                "ActivationPagePresenter"
            )
        } else {
            // When offline, the progress bar is hidden and the button restored so the user can
            // retry.
            view.showNoInternetDialog()
            view.hideProgressBar()
            view.showButton()
        }
    }

    // Offers to reopen an event that was already activated, otherwise activates with the entered email
    fun submitCode(code: String) {
        ServiceLocator.scope.launch {
            // Codes are compared case-insensitively under English rules, so a stored "ab12"
            // matches an entered "AB12".
            if (ServiceLocator.repository.database.getUploadWorkerDao().getEvents().any { it.actCode.uppercase(Locale.ENGLISH) == code.uppercase(Locale.ENGLISH) }) {
                view.showReopenEventDialog(
                    code,
                    Localizer.getString("instantiation.already_activated") ?: "",
                    Localizer.getString("instantiation.reopen_activated_event") ?: ""
                )
            } else {
                val activationPlus = NodeInfo.ActivationPlus(
                    activationType.paxField,
                    view.getEmailInputValue()
                )
                view.activateWithActivationPlus(code, activationPlus)
            }
        }
    }

    /**
     * Runs submitCode again for [code], repeating the same check; nothing in the app calls it.
     */
    override fun continueWithCode(code: String) {
        submitCode(code)
    }

    /**
     * Undoes the button hiding and progress bar shown by onSubmitClicked.
     */
    override fun onActivationFailed() {
        view.hideProgressBar()
        view.showButton()
    }

    private fun updateSubmitState() {
        if (view.getEmailInputValue().isNotBlank()
            && view.getPasswordInputValue().isNotBlank()
            && areAllLegalRequirementsAccepted()
        ) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onEmailChanged(email: String) {
        updateSubmitState()
    }

    override fun onPasswordChanged(password: String) {
        updateSubmitState()
    }
}
