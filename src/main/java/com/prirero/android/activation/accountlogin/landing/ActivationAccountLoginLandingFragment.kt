/*
 * The account login page's view: it inflates the email form, forwards each email edit and each
 * enabled button press to AccountEmailPresenter, and starts that presenter once the views are
 * bound. The presenter answers through the View methods here, filling in the hint, the policy
 * boxes, the notices and the errors. At the end it picks the password page for an existing account
 * or the sign-up page for a new one, and both moves go through the base class's showFragment.
 */
package com.prirero.android.activation.accountlogin.landing

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
import com.prirero.android.activation.accountlogin.password.ActivationAccountPasswordFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.AccountEmailContract
import o.AccountEmailPresenter

/** The account login page (ActivationInfo type account_login): the account's email, then its password. */
class ActivationAccountLoginLandingFragment : ActivationPageFragment(), AccountEmailContract.View {
    private lateinit var emailTextInput: TextInputLayout
    private lateinit var policyContainer: LinearLayout
    private lateinit var noticesHtml: TextView
    /**
     * Built on first use, which is in onCreateView, with the app's URI scheme and this fragment as
     * its view.
     */
    private val presenter by lazy { AccountEmailPresenter(app.MainApplication.getInstance().getUriScheme(), this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_account_login_manual_activation, container, false)
        emailTextInput = view.findViewById(R.id.emailTextInput)
        policyContainer = view.findViewById(R.id.prireRoPolicyContainer)
        noticesHtml = view.findViewById(R.id.noticesHtml)
        // button and progressBar are the base class's fields. They are set before
        // presenter.start() because the base class's showButton, hideButton, enableButton and
        // disableButton use button without a null check.
        button = view.findViewById(R.id.button)
        progressBar = view.findViewById(R.id.progressBar)
        emailTextInput.editText?.doAfterTextChanged { presenter.onEmailChanged(it.toString()) }
        // isButtonEnabled is false while the button is missing or disabled, and then the press
        // reaches no presenter.
        button.setOnClickListener { if (isButtonEnabled) presenter.onSubmit() }
        presenter.start()
        return view
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * A policy box tick takes the same presenter path as a resume.
     */
    override fun onPolicyCheckBoxClicked() = presenter.onResume()

    override val emailInputValue: String get() = emailTextInput.editText?.text.toString()

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        // Each call appends another policy view, and the container is not cleared first.
        policyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun displayEmailInputHint(emailInputHint: String) {
        emailTextInput.hint = emailInputHint
    }

    override fun showNoticesHtml(html: String) {
        noticesHtml.visibility = View.VISIBLE
        noticesHtml.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showErrorOnEmailInputField(errorMessage: String) {
        emailTextInput.error = errorMessage
    }

    override fun showExistingAccount(email: String) {
        // With addToBackStack true and clearBackStack false, showFragment adds no popUpTo, so back
        // returns to this email page.
        showFragment(R.id.to_fragment_account_password, bundleOf(ActivationAccountPasswordFragment.USER_EMAIL_ARG to email), true, false)
    }

    override fun showNewAccount(email: String) {
        showFragment(R.id.to_fragment_account_sign_up, bundleOf(EMAIL_ARG to email), true, false)
    }
}
