/*
 * Declares the activation screen's contract as four nested interfaces. View navigates between
 * login and activation fragments, shows dialogs, toasts and progress, and styles and toggles the
 * main button. PasswordView shows password hints and match feedback and reads both inputs.
 * ActionListener receives next, select, back and dismiss events, and Presenter activates a code,
 * clears cached passwords, applies the theme and detaches. Only signatures are declared, so call
 * order and shared state rest with the implementations.
 */
package app

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.legalrequirements.data.LegalRequirement

interface ActivationContract {
    interface View {
        val lifecycleOwner: LifecycleOwner

        /**
         * With the defaults, a call giving only id and bundle asks for the fragment to be added to
         * the back stack without clearing it; the two flags are independent and may both be set.
         */
        fun showFragment(id: Int, bundle: Bundle, addToBackStack: Boolean = true, clearBackStack: Boolean= false)

        fun showEventListFragment(email: String)
        fun showActivationListPageFragment()
        fun showActivationSsoFragment()
        fun showActivationEventLoginFragment()
        fun showActivationUniversalLoginFragment()
        fun showActivationEmailLoginFragment()
        fun showActivationAccountLoginLandingFragment()
        fun showActivationThirdPartyLoginFragment()
        fun showActivationWithScanFragment()

        fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?)
        fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>)
        fun showToastMessage (message: String)
        fun showNoInternetDialog()

        fun displayTitleText(title: String)
        fun displayDescriptionText(description: String)
        fun displayButtonText(text: String)
        fun setButtonColor(buttonColor: Int)
        fun setButtonFontColor(buttonFontColor: Int)
        fun showButton()
        fun hideButton()
        fun enableButton()
        fun disableButton()
        fun showProgressBar()
        fun hideProgressBar()

        fun showDialog(
            title: String,
            message: String,
            positiveButtonLabel: String,
            negativeButtonLabel: String = "",
            additionalArg: Any? = null
        )
    }

    interface PasswordView {
        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String)
        fun displayPasswordDescription(description: String, colorCode: Int)
        fun displayPasswordConfirmNotMatch (message: String)
        fun displayPasswordConfirmMatch(message: String)

        fun getPasswordInputValue(): String
        fun getPasswordConfirmationInputValue(): String
    }

    interface ActionListener {
        fun onNext()
        fun onSelect(action: String)
        fun onBack()
        fun onDismiss()
    }

    interface Presenter {
        fun detach()
        fun activate(activationCode: String)
        fun clearPasswordCache()
        fun applyTheme()
    }
}
