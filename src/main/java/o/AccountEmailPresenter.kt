/*
 * Runs the account-login e-mail screen: start shows any legal policies, the input hint, the button
 * text and optional notices HTML, and leaves the continue button disabled. onResume and
 * onEmailChanged re-check the button, so it is enabled only when the field is not blank and, if
 * consent is required, every legal requirement is accepted. onSubmit checks connectivity and
 * e-mail format, swaps the button for a progress bar and observes the account-exists lookup on the
 * view's lifecycle owner. The shared observer restores the button and opens the existing-account
 * or new-account view for the submitted e-mail.
 */
package o

import android.util.Patterns
import com.prirero.android.activation.account.DsPrireRoAccountExistsResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.map
import o.Logger as AppLog

class AccountEmailPresenter(
    private val source:String,override val view:AccountEmailContract.View
) : app.ActivationPresenter(view), AccountEmailContract.Presenter {

    /**
     * Page settings looked up by the account-login type id; requireLegalConsent here gates both
     * the policy display and the button check.
     */
    private val activationType =getCurrentPage(ActivationInfo.Type.AccountLogin.id)

    override fun start(){
        if(activationType.requireLegalConsent){
            loadLegalRequirements()
            // Policies reach the view only when the list is non-empty after loading.
            if (legalRequirements.isNotEmpty()){
                view.addPrireRoPolicies(legalRequirements)
            }
        }

        view.hideProgressBar()
        view.showButton()
        // The button starts disabled here; onResume re-runs the check against the current input.
        view.disableButton()

        view.displayEmailInputHint(translate(
            activationType.emailPlaceholder?:"activation.account_login_screen.email_placeholder"
        ))
        view.displayButtonText(translate("general.continue"))

        activationType.noticesHtml?.let { html ->
            if(html.isNotEmpty()){
                // If the renderer returns null, the unrendered HTML is shown instead.
                val finalHtml=TemplateRenderer.render(html,activationInfo.i18n) ?: html
                view.showNoticesHtml(finalHtml)
            }
        }
    }

    override fun onResume(){
        updateButtonState()
    }

    override fun onSubmit(){
        val email=view.emailInputValue

        // Both early returns happen before hideButton, so the button stays visible for another
        // try.
        if(!NetworkWatcher.isOnline()){
            view.showNoInternetDialog();return
        }
        if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            view.showErrorOnEmailInputField(Localizer.translate(
                "account.email.invalid"
            )?: "");return
        }

        view.hideButton()
        view.showProgressBar()

        val checkSource=ModelProvider.accountModel()
            .checkExists(email,source,getBrand())

        // Pairs each lookup result with the e-mail it was made for.
        // The result carries the e-mail captured at submit, so later typing cannot change the
        // address shown for this lookup.
        val checkResult=checkSource.map { checkExistsResult:NetworkResult<DsPrireRoAccountExistsResponse> -> Pair(email,checkExistsResult) }
        // Each submit maps a new lookup but attaches the same lazily built observer instance.
        checkResult.observe(view.lifecycleOwner,observer)
    }

    override fun onRequestFailed(){
        view.hideProgressBar()
        view.showButton()
    }

    override fun onEmailChanged(email:String){
        updateButtonState()
    }

    private fun updateButtonState(){
        // When consent is not required, the legal check counts as passed.
        val legalRequirementsAccepted=!activationType.requireLegalConsent||areAllLegalRequirementsAccepted()
        // isBlank treats whitespace-only input such as "  " as empty, so the button stays
        // disabled.
        if(!view.emailInputValue.isBlank()&&legalRequirementsAccepted){
            view.enableButton()
        }else{
            view.disableButton()
        }
    }

    /**
     * Loading only logs; Error and Success both hide the progress bar and bring the button back.
     */
    private val observer by lazy{
        androidx.lifecycle.Observer<Pair<String,NetworkResult<DsPrireRoAccountExistsResponse>>>{(email, result) ->
            when(result){
                is NetworkResult.Loading -> {
                    AppLog.log("checking account exists...")
                }
                is NetworkResult.Error -> {
                    AppLog.logError(result.exception)
                    view.hideProgressBar()
                    view.showButton()
                }

                is NetworkResult.Success -> {
                    val exists=result.data.exists

                    view.hideProgressBar()
                    view.showButton()

                    if(exists){
                        view.showExistingAccount(email)
                    }else{
                        view.showNewAccount(email)
                    }
                }
            }
        }
    }
}
