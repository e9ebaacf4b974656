/*
 * The password-reset page: the presenter gets the token from the fragment arguments and hears
 * every edit of both password fields and each button press. It drives the page back through the
 * View methods with hints, a coloured description, match messages and error dialogs, and when done
 * it moves to the activation list page. populateTexts runs only after the title, description,
 * button and progress bar are handed to the base class, whose display methods skip null views.
 */
package com.prirero.android.activation.accountlogin.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentAccountResetPasswordBinding
import o.ChangePasswordContract
import o.ChangePasswordPresenter

/** The password change page a password-reset link opens: the new password, twice, for the link's token. */
class ActivationAccountResetPasswordFragment : ActivationPageFragment(), ChangePasswordContract.View {
    private lateinit var binding: FragmentAccountResetPasswordBinding
    /**
     * A missing token becomes an empty string, but requireArguments still throws when the fragment
     * has no arguments at all.
     */
    private val presenter by lazy { ChangePasswordPresenter(requireArguments().getString(TOKEN_ARG).orEmpty(), this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountResetPasswordBinding.inflate(inflater, container, false)
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        button = binding.button
        progressBar = binding.progressBar
        binding.passwordTextInput.editText?.doAfterTextChanged {
            // Each edit passes both the new length, which is null when the Editable is null, and
            // the whole text.
            presenter.onPasswordFieldChanged(it?.length)
            presenter.onPasswordSubmitted(it.toString())
        }
        binding.passwordConfirmTextInput.editText?.doAfterTextChanged { presenter.onConfirmFieldChanged() }
        // Unlike the login page, the press is not gated on isButtonEnabled.
        binding.button.setOnClickListener { presenter.submitPasswordChange() }
        presenter.populateTexts()
        return binding.root
    }

    override val passwordInputValue: String get() = binding.passwordTextInput.editText?.text.toString()

    override val passwordConfirmationInputValue: String get() = binding.passwordConfirmTextInput.editText?.text.toString()

    override fun displayPasswordInputHint(passwordInputHint: String) {
        binding.passwordTextInput.hint = passwordInputHint
    }

    override fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String) {
        binding.passwordConfirmTextInput.hint = passwordConfirmationInputHint
    }

    override fun displayPasswordDescription(description: String, colorCode: Int) {
        binding.passwordDescriptionTextView.text = description
        // colorCode is a colour resource id, resolved to a colour against the page's context.
        binding.passwordDescriptionTextView.setTextColor(ContextCompat.getColor(requireContext(), colorCode))
    }

    override fun displayPasswordConfirmNotMatch(message: String) {
        binding.passwordConfirmDescriptionTextView.text = message
    }

    override fun displayPasswordConfirmMatch(message: String) {
        binding.passwordConfirmDescriptionTextView.text = message
    }

    /** The new password is set: back to the activation pages, whose account login takes it. */
    override fun showAccountLoginFragment() = showActivationListPageFragment()

    override fun showErrorDialog(title: String, body: String, buttonText: String) {
        // A null listener on the positive button only dismisses the dialog.
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(body).setPositiveButton(buttonText, null).show()
    }

    companion object {
        /**
         * PrireRoActivity puts a password-reset link's token under this key.
         */
        const val TOKEN_ARG = "resetPasswordToken"
    }
}
