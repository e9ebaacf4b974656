package o

import com.prirero.android.legalrequirements.data.LegalRequirement

/** The account login's email step: an existing account goes on to its password, a new one to the sign-up. */
interface AccountEmailContract {
    interface View : app.ActivationContract.View {
        val emailInputValue: String
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun displayEmailInputHint(emailInputHint: String)
        fun showNoticesHtml(html: String)
        fun showErrorOnEmailInputField(errorMessage: String)
        fun showExistingAccount(email: String)
        fun showNewAccount(email: String)
    }

    interface Presenter {
        fun start()
        fun onResume()
        fun onSubmit()
        fun onRequestFailed()
        fun onEmailChanged(email: String)
    }
}
