/*
 * Defines the activation page's view and presenter: the view exposes the entered email and
 * password, shows hints, notices HTML and legal policies, and either activates or prompts to
 * reopen an event, while the presenter is told of readiness, field edits, submission and failed
 * activation.
 */
package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement

interface ActivationPageContract {
    interface View : app.ActivationContract.View {
        fun getEmailInputValue(): String

        fun getPasswordInputValue(): String

        fun displayEmailInputHint(emailInputHint: String)

        fun displayPasswordInputHint(passwordInputHint: String)

        fun showNoticesHtml(
            html: String
        )

        /**
         * Receives the code together with the email-bearing ActivationPlus that the presenter
         * builds when no stored event matches the code.
         */
        fun activateWithActivationPlus(
            activationCode: String,
            activationPlus: NodeInfo.ActivationPlus
        )

        fun showReopenEventDialog(
            activationCode: String,
            title: String,
            message: String
        )

        fun addPrireRoPolicies(
            legalRequirements: ArrayList<LegalRequirement>
        )
    }

    interface Presenter {
        fun onViewReady()

        fun onSubmitClicked()

        fun continueWithCode(code: String)

        fun onFieldsChanged()

        fun onEmailChanged(
            email: String
        )

        fun onPasswordChanged(
            password: String
        )

        fun onActivationFailed()
    }
}
