/*
 * Picks one of two layouts from the arguments. Without a temporary_pin_token, the page is static:
 * a title, a message and an open-mail button. With a token, it is the PIN entry page, run by
 * EmailPinPresenter. On that page, typing the sixth digit submits the PIN, and the presenter calls
 * back to show the invalid-code text, clear the field, and show, hide or count down the resend
 * text. The countdown runs in the view's lifecycle scope, so it is cancelled when the view is
 * destroyed.
 */
package com.prirero.android.activation.emaillogin.success

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.MainApplication
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentEmailActivationSuccessPinBinding
import kotlinx.coroutines.launch
import o.BaseActivationScreen
import o.EmailActivationScreen
import o.EmailPinPresenter

/**
 * The page after a mail was sent: its title and text, and a button to open the mail app (the password reset link);
 * with a temporary PIN token, the page where the mailed PIN is entered.
 */
class ActivationEmailSuccessFragment : ActivationPageFragment(), EmailActivationScreen.ActivationView, BaseActivationScreen.BaseView {
    /**
     * Built lazily, and the static page never touches it, so no presenter is built there.
     */
    internal val presenter by lazy { EmailPinPresenter(MainApplication.getInstance().getUriScheme(), arguments, this) }
    internal lateinit var resendTextView: TextView
    /**
     * Null on the static page, so the PIN-page setters that use it do nothing there through safe
     * calls.
     */
    private var pinBinding: FragmentEmailActivationSuccessPinBinding? = null
    private lateinit var pinField: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A null token and an empty token both choose the static page.
        if (requireArguments().getString("temporary_pin_token").isNullOrEmpty()) {
            val view = inflater.inflate(R.layout.fragment_email_activation_success, container, false)
            titleTextView = view.findViewById<TextView>(R.id.title)
            descriptionTextView = view.findViewById<TextView>(R.id.description)
            displayTitleText(requireArguments().getString("title").orEmpty())
            displayDescriptionText(requireArguments().getString("message").orEmpty())
            view.findViewById<View>(R.id.openEmailButton).setOnClickListener {
                startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL))
            }
            return view
        }
        val binding = FragmentEmailActivationSuccessPinBinding.inflate(inflater, container, false)
        pinBinding = binding
        titleTextView = binding.title
        descriptionTextView = binding.description
        progressBar = binding.progressBar
        resendTextView = binding.resend
        // One numeric field holds the whole PIN, not one field per digit.
        pinField = EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_NUMBER; tag = "pin" }
        binding.digitPlaceholder.addView(pinField, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Submits only when the length is exactly PIN_LENGTH, for example when the sixth digit is
        // typed. Pasted text of seven digits is not submitted.
        pinField.doAfterTextChanged { if (it != null && it.length == PIN_LENGTH) presenter.submitPin(it) }
        binding.openEmailLabel.setOnClickListener { presenter.openEmail() }
        binding.resend.setOnClickListener { presenter.resendEmail() }
        // readArguments runs before displayContent. Both run after the views above are assigned,
        // because the presenter's callbacks write into those views.
        presenter.readArguments()
        presenter.displayContent()
        return binding.root
    }

    override fun showPinLayout() {
        pinBinding?.digitPlaceholder?.visibility = View.VISIBLE
    }

    override fun showInvalidCodeLayout() {
        pinBinding?.invalidPin?.visibility = View.VISIBLE
    }

    override fun clearPinFields(delayMillis: Int) {
        // The clear is posted to run delayMillis later, so 1000 clears the field one second after
        // the call. The text change then fires doAfterTextChanged with length 0, which does not
        // submit.
        pinField.postDelayed({ pinField.text.clear() }, delayMillis.toLong())
    }

    override fun displayInvalidCodeText(text: String) {
        pinBinding?.invalidPin?.text = text
    }

    /** The PIN page asks nothing besides the PIN. */
    override fun displayQuestionText(text: String) {}

    override fun displayOpenEmailText(text: String) {
        pinBinding?.openEmailLabel?.text = text
    }

    override fun displayResendText(text: String?) {
        resendTextView.text = text
    }

    override fun hideResendText() {
        resendTextView.visibility = View.GONE
    }

    override fun showResendText() {
        resendTextView.visibility = View.VISIBLE
    }

    override fun startResendCountDown(resendText: String?, seconds: Int) {
        viewLifecycleOwner.lifecycleScope.launch(block = ActivationEmailSuccessFragmentStartResendCountDownClosure(seconds, this, resendText.orEmpty()))
    }

    override fun openEmailApp() {
        startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL))
    }

    private companion object {
        /** the mailed PIN's digits */
        const val PIN_LENGTH = 6
    }
}
