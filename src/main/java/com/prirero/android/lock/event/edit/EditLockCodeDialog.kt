/*
 * Asks for the old code, the new event lock code and its repetition in an AlertDialog, and passes
 * them to the presenter of the EditLockCodePreference that owns this dialog. It finds that
 * preference by searching its target PreferenceFragmentCompat's screen for the entry whose dialog
 * is this instance; the presenter answers through showError and clearErrors. The showDigitKeyboard
 * argument picks a numeric or a text password keyboard for all three fields, and requireArguments
 * throws if no arguments were set.
 */
package com.prirero.android.lock.event.edit

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import com.prirero.android.databinding.EditLockCodeDialogBinding
import com.prirero.android.lock.data.LockFieldType
import o.Localizer

/**
 * The event lock code change dialog of the settings (target fragment): old code, new code and its confirmation; OK
 * hands them to the code preference's presenter, which shows field errors here or dismisses the dialog once saved.
 */
class EditLockCodeDialog : DialogFragment() {

    private var binding: EditLockCodeDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // onCreateDialog gets no container, so the fragment's layoutInflater is used, and the view
        // becomes the AlertDialog's content.
        val binding = EditLockCodeDialogBinding.inflate(layoutInflater)
        this.binding = binding
        binding.eventLockSubtitle.text = Localizer.translate("event_lock.settings.subtitle")
        binding.oldPasswordTextInputLayout.hint = Localizer.translate("event_lock.label.old_password")
        binding.newPasswordTextInputLayout.hint = Localizer.translate("event_lock.label.new_password")
        binding.newPasswordConfirmTextInputLayout.hint = Localizer.translate("event_lock.label.confirm_password")
        val inputType = if (requireArguments().getBoolean("showDigitKeyboard")) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        listOf(binding.oldPasswordTextInputEditText, binding.newPasswordTextInputEditText, binding.newPasswordConfirmTextInputEditText)
            .forEach { it.inputType = inputType }
        // The null listeners still create both buttons; the positive one gets its real handler
        // once the dialog is shown.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(Localizer.translate("event_lock.settings.title"))
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // OK keeps the dialog open: the presenter dismisses it once the new code is saved.
        dialog.setOnShowListener {
            // getButton returns the button only once the dialog is shown, hence this listener;
            // replacing the default click means a tap no longer closes the dialog, so field errors
            // stay visible.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // When no owning preference is found, the tap does nothing.
                preference()?.presenter?.onPasswordChange(
                    binding.oldPasswordTextInputEditText.text.toString(),
                    binding.newPasswordTextInputEditText.text.toString(),
                    binding.newPasswordConfirmTextInputEditText.text.toString()
                )
            }
        }
        return dialog
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    /** The code preference of the settings screen that owns this dialog. */
    @Suppress("DEPRECATION")
    private fun preference(): EditLockCodePreference? {
        // Only a PreferenceFragmentCompat target has a screen to search; any other target, or
        // none, gives null.
        val screen = (targetFragment as? PreferenceFragmentCompat)?.preferenceScreen ?: return null
        return find(screen)
    }

    /**
     * Searches nested groups depth first and matches by identity, so only the preference holding
     * this very instance counts; the first match wins.
     */
    private fun find(group: PreferenceGroup): EditLockCodePreference? {
        for (i in 0 until group.preferenceCount) {
            val preference = group.getPreference(i)
            if (preference is EditLockCodePreference && preference.dialog === this) return preference
            if (preference is PreferenceGroup) find(preference)?.let { return it }
        }
        return null
    }

    fun showError(fieldType: LockFieldType, error: String) {
        // Once onDestroy has cleared the binding, errors are dropped.
        val binding = binding ?: return
        when (fieldType) {
            LockFieldType.OLD_PASSWORD -> binding.oldPasswordTextInputLayout.error = error
            LockFieldType.PASSWORD -> binding.newPasswordTextInputLayout.error = error
            // Any other field type leaves the fields as they are.
            LockFieldType.CONFIRM_PASSWORD -> binding.newPasswordConfirmTextInputLayout.error = error
            else -> {}
        }
    }

    fun clearErrors() {
        val binding = binding ?: return
        // Resets all three fields, so an earlier error stays on none of them.
        binding.oldPasswordTextInputLayout.error = null
        binding.newPasswordTextInputLayout.error = null
        binding.newPasswordConfirmTextInputLayout.error = null
    }
}
