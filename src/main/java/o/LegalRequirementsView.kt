/*
 * Declares the contract for the legal requirements screen. A View shows policies, notices HTML,
 * email hints and errors, and the activation form or its success. A Presenter learns when the view
 * is ready and when the email changes, and a navigation callback reports a Boolean.
 */
package o

import android.os.Bundle
import androidx.navigation.NavDirections as NavigationTarget
import app.BasePageContract as BaseContract

import com.prirero.android.legalrequirements.data.LegalRequirement

import java.util.ArrayList

interface LegalRequirementsView: ScreenContract {
    interface View: BaseContract.View {
        fun showErrorOnTextInputField(errorMessage: String)
        fun displayEmailInputDescription(emailInputDescription: String)
        fun getEmailInputValue(): String
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
        fun showActivationForm(bundle: Bundle)
        fun showActivationSuccess(bundle: Bundle)
        fun displayEmailInputHint(emailInputHint: String)
    }

    interface Presenter: BaseContract.Presenter {
        fun onViewReady()
        fun onEmailChanged(email: String)
    }

    fun onNavigation(screen: NavigationTarget): Boolean
}
