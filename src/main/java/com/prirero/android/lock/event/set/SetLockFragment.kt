/*
 * Builds a full-screen, non-cancelable dialog that reads the current event from
 * ServiceLocator.repository and fills its texts from the event's lock properties, falling back to
 * localized strings when there are none. The OK button passes both fields to setCode. setCode
 * validates them through checkNewCode with the event's minimum length, then hands the code to
 * EventLockManager.saveLock. The dialog closes only when that save reports success. The binding
 * exists from onCreateView to onDestroyView, so setCode must cope with it being null.
 */
package com.prirero.android.lock.event.set

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.FragmentLockNewBinding
import com.prirero.android.lock.checkNewCode
import com.prirero.android.lock.data.LockType
import o.EventLockManager
import o.EventLockUserData
import o.Localizer
import o.ServiceLocator

/**
 * Asks the user to choose the current event's lock code (code and confirmation, as long as the event's lock asks)
 * and keeps it with EventLockManager; it cannot be dismissed without a code.
 */
class SetLockFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold the view
     * hierarchy after the view is gone; null outside that window.
     */
    private var binding: FragmentLockNewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar)
        // Back presses and outside taps cannot close the dialog; the only dismiss call here is in
        // setCode, after a successful save.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLockNewBinding.inflate(inflater, container, false)
        this.binding = binding
        val event = ServiceLocator.repository.event
        val properties = event.eventLockProperties
        binding.eventName.text = event.eventName
        binding.lockTitle.text = properties?.lockTitle ?: Localizer.translate("event_lock.set.title")
        binding.lockDescription.text = properties?.lockSubtitle ?: Localizer.translate("event_lock.set.subtitle")
        binding.passwordTextInputLayout.hint = Localizer.translate("event_lock.label.password")
        binding.passwordConfirmTextInputLayout.hint = Localizer.translate("event_lock.label.confirm_password")
        // Only a lock whose type parses as PIN switches both fields to a numeric, masked keyboard.
        // With no properties, or any other type, the layout's own input types stay.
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
        // A click that arrives after onDestroyView finds no binding and is ignored.
        val binding = binding ?: return
        // With no lock properties the minimum length passed is 0. A false result stops here, so
        // nothing is saved and the dialog stays open.
        if (!binding.checkNewCode(code, confirmation, ServiceLocator.repository.event.eventLockProperties?.minLength ?: 0, "event_lock")) return
        // If saveLock returns false, the dialog stays open and the user can try again.
        if (EventLockManager.saveLock(EventLockUserData(code))) {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
    }
}
