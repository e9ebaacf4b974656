/*
 * Drives the email activation page: start() sets the mode and activation type from the launch
 * bundle and fills the view's hints, button label and notices. The submit button stays disabled
 * until the input is non-blank and all legal requirements are accepted. On submit, input without
 * an '@' is treated as a short code and its legal requirements are loaded; otherwise the address
 * is validated and sent through ActivationResponseCallback. That callback reads the mode and
 * activation type set here, so start() must run first.
 */
package app

import android.os.Bundle
import android.util.Patterns
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask
import java.util.Locale
import o.Injector
import o.LegalRequirementsCallback as ShortCodeRequirementsCallback
import o.Localizer as strings

/**
 * The public constructor supplies the task executor from Injector; the private one takes it as a
 * parameter.
 */
class EmailPagePresenter private constructor(
    private val bundle: Bundle?,
    view: ActivationPageContract.View,
    executor: TaskExecutor
) : BaseActivationPresenter(view as BasePageContract.View, executor), ActivationPageContract.Presenter {

    constructor(bundle: Bundle?, view: ActivationPageContract.View) :
        this(bundle, view, Injector.taskExecutor())

    /**
     * Set only in start() and read by ActivationResponseCallback to choose the account
     * confirmation branch.
     */
    internal var isAccountActivation: Boolean = false
    internal lateinit var activationType: ActivationInfo.ActivationType

    internal val view: ActivationPageContract.View = view

    /** Holds a text segmenter for the given text and locale */
    class LocalizedSegments {
        var segmenter: TextSegmenter? = null

        private constructor()

        /**
         * The segmenter spans the whole text, from zero to its length, in the given locale; the
         * private no-argument constructor leaves it null.
         */
        constructor(locale: Locale, text: CharSequence) {
            segmenter = TextSegmenter(text, text.length, locale)
        }
    }

    override fun start() {

        this.prepare()

        // Policies are added to the view only when at least one legal requirement exists.
        if (!BaseActivationPresenter.getLegalRequirements().isEmpty()) {
            this.view.addPrireRoPolicies(BaseActivationPresenter.getLegalRequirements())
        }

        // A null bundle yields false, and a missing key also reads as false.
        isAccountActivation = bundle?.getBoolean("is_account_activation") ?: false

        if (isAccountActivation) {
            // In account mode, the hint and description come unlocalized from the launch bundle
            // and may be null.
            activationType = fetchActivationType(ActivationInfo.Type.AccountLogin.id)

            view.displayEmailInputHint(
                bundle?.getString("email_hint")
            )
            view.displayEmailInputDescription(
                bundle?.getString("email_description")
            )
        } else {
            activationType = fetchActivationType(ActivationInfo.Type.Standard.id)

            view.displayEmailInputHint(
                localize(activationType.placeholder ?: "activation.email_login_screen.placeholder")
            )
            view.displayEmailInputDescription(
                localize(activationType.hint ?: "activation.email_login_screen.hint")
            )
        }

        this.view.displayButtonText(
            localize(activationType.continueLabel ?: "instantiation.continue_button_title")
        )

        // The button is shown but disabled; only updateButtonState() enables it once input and
        // requirements allow.
        this.view.hideProgressBar()
        this.view.showButton()
        this.view.disableButton()

        activationType.noticesHtml?.let { html ->

            // Ensure empty strings are null too
            val noticesHtml = if (html.isEmpty()) null else html

            noticesHtml?.let { nonNullHtml ->

                val i18n: Map<String, Any> = BaseActivationPresenter.activationInfo.i18n

                // Placeholders in the notice HTML are filled from the activation info's i18n map.
                view.showNoticesHtml(
                    strings.interpolate(nonNullHtml, i18n)
                )
            }
        }
    }

    /**
     * Shows the back-end error, if any, and restores the action button
     */
    fun onSubmitFinished(exception: BackEndTask.BackEndException?) {

        // Handle error of Activation Response
        if (exception != null) {
            view.showBackEndErrorDialog(exception.errorMessage, exception.errorCode)
        }

        // Restore loading/action button
        view.showButton()
        // Runs whether or not an error was shown, so the page always returns to an editable state.
        view.hideProgressBar()
    }

    internal fun onSubmitFailed() {
        onSubmitFinished(null)
    }

    /**
     * Submits the entered email address or short code
     */
    override fun onSubmit() {

        val email = this.view.emailInputValue

        // Shared activation state is reset before either path, so each submission starts fresh.
        BaseActivationPresenter.resetState()

        // Without an '@' the input is treated as a short code whose legal requirements are loaded
        if (!email.contains("@")) {
            // The lookup uses the normalized input, while the callback receives the raw text; the
            // return skips email validation.
            Injector.legalRequirementsManager().getLegalRequirementsForBrandAndShortCode(
                getBrand(),
                EmailNormalizer.normalize(email),
                ShortCodeRequirementsCallback(this, email) as LegalRequirementsManager.LoadLegalRequirementsCallback,
                "ActivationPagePresenter"
            )

            return
        }

        val validEmail = view.emailInputValue.let {
            when {
                it.isBlank() -> {
                    view.showErrorOnTextInputField(
                        "This field cannot be empty"
                    )
                    false
                }
                // A failed pattern check shows the localized invalid message, or an empty string
                // if no translation exists.
                !Patterns.EMAIL_ADDRESS.matcher(it).matches() -> {
                    view.showErrorOnTextInputField(
                        strings.localized("account.email.invalid") ?: ""
                    )
                    false
                }
                else -> true
            }
        }

        // Email must be valid to continue
        if (!validEmail) return

        // Hide loading/action button and show progress bar
        view.hideButton()
        // The progress bar stays until ActivationResponseCallback restores the button on success,
        // error or failure.
        view.showProgressBar()

        // Finally, perform email activation
        ActivationResponseCallback(this).execute(email, BaseActivationPresenter.executor())
    }

    /**
     * The new value is ignored; updateButtonState() reads the view's current input instead.
     */
    override fun onEmailChanged(newEmail: String) {
        updateButtonState()
    }

    override fun onRequirementsChanged() {
        updateButtonState()
    }

    /**
     * For example, "x" with all requirements accepted enables the button, while whitespace only or
     * any unaccepted requirement disables it.
     */
    private fun updateButtonState() =
        if (view.emailInputValue.isBlank() || !allRequirementsAccepted()) {
            view.disableButton()
        } else {
            view.enableButton()
        }
}
