/*
 * Lets the user choose the app lock code in a frameless dialog that cannot be cancelled. The
 * title, subtitle and keyboard come from the cached lock properties, with fixed translation keys
 * as the fallback. OK runs setCode, which checks the fields with checkNewCode, saves the code as a
 * LockState, writes -1 under appLeftAttempts, closes the dialog and then releases the lock through
 * AppLockManager.
 */
package com.prirero.android.lock.app.set

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.AppLockManager
import app.LockPropertiesLoader
import com.prirero.android.databinding.FragmentLockNewBinding
import com.prirero.android.lock.checkNewCode
import com.prirero.android.lock.data.LockType
import o.Localizer
import o.LockState

/**
 * Asks the user to choose the app lock code (code and confirmation, as the app lock's properties ask) and keeps it
 * as the LockState; it cannot be dismissed without a code.
 */
class SetLockFragment : DialogFragment() {

    private var binding: FragmentLockNewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar)
        // Back presses and taps outside are ignored, so only a valid code closes the dialog.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLockNewBinding.inflate(inflater, container, false)
        this.binding = binding
        val properties = LockPropertiesLoader.getInstance().cached
        binding.lockTitle.text = Localizer.translate(properties?.lockTitle ?: "app_lock.set.title")
        binding.lockDescription.text = Localizer.translate(properties?.lockSubtitle ?: "app_lock.set.subtitle")
        binding.passwordTextInputLayout.hint = Localizer.translate("app_lock.label.password")
        binding.passwordConfirmTextInputLayout.hint = Localizer.translate("app_lock.label.password_confirm")
        // Without cached properties, or for another lock type, the fields keep the input type they
        // were inflated with.
        if (properties != null && LockType.fromValue(properties.lockType) == LockType.PIN) {
            binding.password.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            binding.passwordConfirm.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        binding.okButton.setOnClickListener { setCode(binding.password.text.toString(), binding.passwordConfirm.text.toString()) }
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setCode(code: String, confirmation: String) {
        val binding = binding ?: return
        // With no cached minimum length, only an empty code or a mismatched confirmation is
        // refused; with minLength 4, "123" gets the password_length error.
        if (!binding.checkNewCode(code, confirmation, LockPropertiesLoader.getInstance().cached?.minLength ?: 0, "app_lock")) return
        LockState.save(LockState(code))
        // apply() writes the preference in the background; the dialog closes without waiting for
        // it.
        requireContext().getSharedPreferences("appLockPreferences", 0).edit().putInt("appLeftAttempts", -1).apply()
        dismiss()
        // The lock is released only after the code has been saved.
        AppLockManager.getInstance().dismissLock()
    }

    companion object {
        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
    }
}
