package com.prirero.android.lock.app.show

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.AppLockManager
import app.LockPropertiesLoader
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.fingerprint.FingerprintDialog
import com.prirero.android.databinding.FragmentLockBinding
import com.prirero.android.lock.data.LockType
import o.Localizer
import o.LockScreenView
import o.LockState

/**
 * The app lock: asks for the app lock code and lets the user in once it matches; each wrong code uses up one of
 * the attempts the app lock's properties allow.
 */
class ShowLockFragment : DialogFragment(), LockScreenView.Dismissible {

    private var binding: FragmentLockBinding? = null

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
        binding.okButton.setOnClickListener { checkCode(binding.password.text.toString()) }
        return binding.root
    }

    /** Where the app lock's properties allow it, the fingerprint dialog is offered over the lock. */
    override fun onResume() {
        super.onResume()
        if (LockPropertiesLoader.getInstance().cached?.isFingerprintAllowed == true && LockState.load() != null &&
            childFragmentManager.findFragmentByTag("fingerprint_dialog") == null) {
            FingerprintDialog.newInstance().show(childFragmentManager)
        }
    }

    override fun dismiss(callback: LockScreenView.Dismissible.DismissCallback) {
        val activity = requireActivity() as PrireRoActivity
        dismiss()
        callback.onDismissed(activity)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun checkCode(code: String) {
        val binding = binding ?: return
        if (code.isEmpty()) return
        val preferences = requireContext().getSharedPreferences("appLockPreferences", 0)
        if (LockState.load()?.lockPassword == code) {
            preferences.edit().putInt("appLeftAttempts", -1).apply()
            binding.passwordTextInputLayout.error = null
            dismiss()
            AppLockManager.getInstance().dismissLock()
            return
        }
        val stored = preferences.getInt("appLeftAttempts", -1)
        val left = (if (stored == -1) LockPropertiesLoader.getInstance().cached?.maxFailedAttempts ?: 0 else stored) - 1
        preferences.edit().putInt("appLeftAttempts", left).apply()
        binding.passwordTextInputLayout.error = Localizer.translate("app_lock.error.password_wrong", left)
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShowLockFragment = ShowLockFragment()
    }
}
