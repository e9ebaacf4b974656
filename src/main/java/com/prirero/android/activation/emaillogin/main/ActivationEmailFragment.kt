/*
 * Shows the email entry page and forwards its events to EmailPagePresenter. Each edit of the
 * address goes to onEmailChanged, the button goes to onSubmit, and policy checkbox clicks go to
 * onRequirementsChanged. The presenter drives the page back through the hint, description, error
 * and notices setters, and reads the current address through emailInputValue. Depending on the
 * server's answer, it moves on to the success page or to the form page with further fields.
 */
package com.prirero.android.activation.emaillogin.main

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import app.ActivationPageContract
import app.EmailPagePresenter
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentEmailActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement

/** The email activation page: an address (or a short code), the brand's policies; the server mails a PIN. */
class ActivationEmailFragment : ActivationPageFragment(), ActivationPageContract.View {
    private lateinit var binding: FragmentEmailActivationBinding
    private val presenter by lazy { EmailPagePresenter(arguments, this) }

    /**
     * Reads the text live from the field each time, and a null Editable becomes an empty string.
     */
    override val emailInputValue: String get() = binding.emailEditText.text?.toString().orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEmailActivationBinding.inflate(inflater, container, false)
        button = binding.button
        progressBar = binding.progressBar
        descriptionTextView = binding.emailInputDescription
        binding.emailEditText.doAfterTextChanged { presenter.onEmailChanged(it?.toString().orEmpty()) }
        binding.button.setOnClickListener { presenter.onSubmit() }
        // start runs only after the binding and listeners exist, because it may call back into the
        // setters below.
        presenter.start()
        return binding.root
    }

    override fun displayEmailInputHint(hint: String?) {
        binding.emailTextInput.hint = hint
    }

    override fun displayEmailInputDescription(description: String?) {
        binding.emailInputDescription.text = description
    }

    /**
     * Each call adds one more policy view to the container, so a second call shows the policies
     * twice.
     */
    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        binding.prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun showNoticesHtml(html: String) {
        binding.noticesHtml.visibility = View.VISIBLE
        // FROM_HTML_MODE_COMPACT needs API 24 or later. Together with LinkMovementMethod, it makes
        // links in the notices tappable.
        binding.noticesHtml.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        binding.noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showErrorOnTextInputField(message: String) {
        binding.emailTextInput.error = message
    }

    override fun showBackEndErrorDialog(errorMessage: String?, errorCode: Int) {
        showBackEndErrorDialog(errorCode, null)
    }

    override fun showActivationSuccess(bundle: Bundle) {
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }

    /** The page with the further fields the server asks for. */
    override fun showActivationForm(bundle: Bundle) {
        showFragment(R.id.to_fragment_email_form, bundle, true, false)
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onRequirementsChanged()
    }
}
