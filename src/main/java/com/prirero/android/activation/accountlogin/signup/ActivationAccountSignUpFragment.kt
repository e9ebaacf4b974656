/*
 * The sign-up page for an email that has no account: it binds the password form and passes every
 * edit of both fields, each policy box tick and each button press to AccountSignUpPresenter. It
 * calls initialize() once all views are bound. The presenter talks back through the View methods
 * with hints, a coloured password description, match messages, the policy boxes and notices, and
 * error dialogs. On success it opens the email success page with the bundle it builds.
 */
package com.prirero.android.activation.accountlogin.signup

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import app.AccountSignUpContract
import app.AccountSignUpPresenter
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement

/** The sign-up page of an account login with an email that has no account yet: the new password, twice. */
class ActivationAccountSignUpFragment : ActivationPageFragment(), AccountSignUpContract.View {
    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var passwordConfirmTextInput: TextInputLayout
    private lateinit var passwordDescription: TextView
    private lateinit var passwordConfirmDescription: TextView
    private lateinit var policyContainer: LinearLayout
    private lateinit var noticesHtml: TextView
    private val presenter by lazy {
        // Built on first use with the URI scheme and the email that the login page passed under
        // EMAIL_ARG. With no email there, it gets an empty string.
        AccountSignUpPresenter(app.MainApplication.getInstance().getUriScheme(), requireArguments().getString(EMAIL_ARG).orEmpty(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_account_login_creation, container, false)
        passwordTextInput = view.findViewById(R.id.passwordTextInput)
        passwordConfirmTextInput = view.findViewById(R.id.passwordConfirmTextInput)
        passwordDescription = view.findViewById(R.id.passwordDescriptionTextView)
        passwordConfirmDescription = view.findViewById(R.id.passwordConfirmDescriptionTextView)
        policyContainer = view.findViewById(R.id.prireRoPolicyContainer)
        noticesHtml = view.findViewById(R.id.noticesHtml)
        button = view.findViewById(R.id.button)
        // button and progressBar go to the base class before initialize(), because its button
        // methods such as enableButton use button without a null check.
        progressBar = view.findViewById(R.id.progressBar)
        passwordTextInput.editText?.doAfterTextChanged { presenter.onPasswordChanged(it.toString()) }
        passwordConfirmTextInput.editText?.doAfterTextChanged { presenter.onConfirmPasswordChanged(it.toString()) }
        button.setOnClickListener { presenter.onButtonClicked() }
        presenter.initialize()
        return view
    }

    /**
     * The tick itself is not passed on, and the presenter gets null.
     */
    override fun onPolicyCheckBoxClicked() = presenter.onConsentChanged(null)

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        // Clearing first means a repeated call replaces the policy view instead of stacking
        // another one.
        policyContainer.removeAllViews()
        policyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    /**
     * The success page is pushed without clearing the back stack.
     */
    override fun showActivationSuccess(bundle: Bundle) = showFragment(R.id.to_fragment_email_success, bundle, true, false)

    override fun showErrorDialog(title: String, message: String, labelPositiveButton: String) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message).setPositiveButton(labelPositiveButton, null).show()
    }

    override fun showNoticesHtml(html: String) {
        noticesHtml.visibility = View.VISIBLE
        // Html.FROM_HTML_MODE_COMPACT needs API 24, and LinkMovementMethod makes the links in the
        // notices respond to taps.
        noticesHtml.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordTextInput.hint = passwordInputHint
    }

    override fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String) {
        passwordConfirmTextInput.hint = passwordConfirmationInputHint
    }

    override fun displayPasswordDescription(description: String, colorCode: Int) {
        passwordDescription.text = description
        // colorCode is a colour resource id, looked up against the page's context.
        passwordDescription.setTextColor(ContextCompat.getColor(requireContext(), colorCode))
    }

    override fun displayPasswordConfirmNotMatch(message: String) {
        passwordConfirmDescription.text = message
    }

    override fun displayPasswordConfirmMatch(message: String) {
        passwordConfirmDescription.text = message
    }

    /**
     * Read fresh from the field on each call, so the presenter gets the current text.
     */
    override fun getPasswordInputValue(): String = passwordTextInput.editText?.text.toString()

    override fun getPasswordConfirmationInputValue(): String = passwordConfirmTextInput.editText?.text.toString()
}
