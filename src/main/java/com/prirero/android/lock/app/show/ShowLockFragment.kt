/*
 * Gates the app behind the lock code in a frameless dialog that cannot be cancelled, and acts as
 * LockPresenter's view. onCreateView fills the texts from the cached lock properties, routes OK to
 * onPasswordEntered, then creates the presenter and starts it observing the properties. The
 * presenter answers through the LockView calls, which set errors, hints and alert text, manage the
 * toolbar's forgotten-code item or hide the password field. Once the code is accepted,
 * dismiss(callback) closes the dialog, releases the app lock and hands the activity to the
 * callback.
 */
package com.prirero.android.lock.app.show

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.AppLockManager
import app.LockPropertiesLoader
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.fingerprint.FingerprintDialog
import com.prirero.android.databinding.FragmentLockBinding
import com.prirero.android.lock.data.LockType
import o.Localizer
import o.LockScreenView
import lock.LockContract
import lock.LockPresenter
import o.LockState

/**
 * The app lock: asks for the app lock code and lets the user in once it matches; each wrong code uses up one of
 * the attempts the app lock's properties allow (LockPresenter). Once they are used up, or through the toolbar's
 * forgotten-code item, the presenter has the backend send a reset link to the user's account.
 */
class ShowLockFragment : DialogFragment(), LockContract.LockView {

    private var binding: FragmentLockBinding? = null
    /**
     * Created in onCreateView after the OK listener is set; the listener reads it only on a tap,
     * by which time it exists.
     */
    private lateinit var presenter: LockPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLockBinding.inflate(inflater, container, false)
        this.binding = binding
        val properties = LockPropertiesLoader.getInstance().cached
        binding.lockTitle.text = Localizer.translate(properties?.lockTitle ?: "app_lock.show.title")
        binding.lockDescription.text = Localizer.translate(properties?.lockSubtitle ?: "app_lock.show.subtitle")
        binding.passwordTextInputLayout.hint = Localizer.translate("app_lock.label.enter_master_password")
        if (properties != null && LockType.fromValue(properties.lockType) == LockType.PIN) {
            binding.password.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        binding.okButton.setOnClickListener { presenter.onPasswordEntered(binding.password.text.toString()) }
        presenter = LockPresenter(this)
        presenter.observeProperties()
        return binding.root
    }

    /** Where the app lock's properties allow it, the fingerprint dialog is offered over the lock. */
    override fun onResume() {
        super.onResume()
        // The tag lookup keeps each resume from stacking another fingerprint dialog; a stored
        // LockState is required as well.
        if (LockPropertiesLoader.getInstance().cached?.isFingerprintAllowed == true && LockState.load() != null &&
            childFragmentManager.findFragmentByTag("fingerprint_dialog") == null) {
            FingerprintDialog.newInstance().show(childFragmentManager)
        }
    }

    override fun dismiss(callback: LockScreenView.Dismissible.DismissCallback) {
        // The activity is taken before the dialog is removed, so the callback still receives it.
        val activity = requireActivity() as PrireRoActivity
        dismiss()
        AppLockManager.getInstance().dismissLock()
        callback.onDismissed(activity)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun showFingerprintText(text: String) {}

    override fun showEditCodeText(text: String) {}

    override fun showForgotPasswordText(text: String) {
        val menu = binding?.headerLayout?.menu ?: return
        // Clears the menu first, so repeated calls leave a single forgotten-code item.
        menu.clear()
        menu.add(text).setOnMenuItemClickListener { presenter.onForgotPassword(); true }
    }

    override fun showPasswordHint(hint: String) {
        binding?.passwordTextInputLayout?.hint = hint
    }

    override fun showFingerprintDialogOnResume(useFingerprint: Boolean) {
        // Shows the dialog whatever useFingerprint holds, and without the tag lookup that onResume
        // does.
        FingerprintDialog.newInstance().show(childFragmentManager)
    }

    override fun disableFingerprintAuth() {}

    override fun clearError() {
        binding?.passwordTextInputLayout?.error = null
    }

    override fun showError(message: String) {
        binding?.passwordTextInputLayout?.error = message
    }

    override fun hidePasswordField() {
        // The input and OK are hidden together, which leaves only the texts and the toolbar menu.
        binding?.passwordTextInputLayout?.visibility = View.GONE
        binding?.okButton?.visibility = View.GONE
    }

    override fun disableTouchListener() {
        binding?.root?.setOnTouchListener(null)
    }

    override fun showAlertText(text: String) {
        binding?.lockDescription?.text = text
    }

    override fun setToolbarMenuResetMode() = disableRecoverPassword()

    override fun disableRecoverPassword() {
        // Clearing the menu removes the forgotten-code item added by showForgotPasswordText.
        binding?.headerLayout?.menu?.clear()
    }

    /** Answers of the backend arrive off the main thread. */
    override fun showToastMessage(message: String) {
        // Returns without a toast when the fragment is no longer attached to an activity.
        val activity = activity ?: return
        activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_LONG).show() }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShowLockFragment = ShowLockFragment()
    }
}
