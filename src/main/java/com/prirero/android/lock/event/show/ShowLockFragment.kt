/*
 * Shows a full-screen, non-cancelable dialog asking for the current event's code, and acts as the
 * ANRException.View of a UiRumDebugListener presenter built in onCreateView from EventLockManager
 * and the event. The OK button clears the previous error and hands the typed code to the
 * presenter. Each resume asks the presenter to load the remaining attempts and to check
 * fingerprint use. The presenter calls back into this view to show an error under the field, to
 * show or dismiss a child fingerprint dialog, to close the lock, or to close it and navigate to
 * the event list.
 */
package com.prirero.android.lock.event.show

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import com.prirero.android.databinding.FragmentLockBinding
import com.prirero.android.lock.data.LockType
import com.vattenfall.prirero.R
import o.ANRException
import o.EventLockManager
import o.Localizer
import o.ServiceLocator
import o.UiRumDebugListener

/**
 * The current event's lock: asks for the event's lock code and lets the user in once it matches; too many wrong
 * codes leave the event (UiRumDebugListener decides).
 */
class ShowLockFragment : DialogFragment(), ANRException.View {

    private var binding: FragmentLockBinding? = null

    /**
     * Created anew in each onCreateView; onResume uses it, which relies on onCreateView having run
     * earlier in the fragment lifecycle.
     */
    private lateinit var presenter: ANRException.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLockBinding.inflate(inflater, container, false)
        this.binding = binding
        val event = ServiceLocator.repository.event
        presenter = UiRumDebugListener(EventLockManager, event, this)
        val properties = event.eventLockProperties
        binding.eventName.text = event.eventName
        binding.lockTitle.text = properties?.lockTitle ?: Localizer.translate("event_lock.show.title")
        binding.lockDescription.text = properties?.lockSubtitle ?: Localizer.translate("event_lock.show.subtitle")
        binding.passwordTextInputLayout.hint = Localizer.translate("event_lock.label.password")
        if (properties != null && LockType.fromValue(properties.lockType) == LockType.PIN) {
            binding.password.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        binding.okButton.setOnClickListener {
            // Clears the last message first, so an error from an earlier attempt does not stay on
            // screen while the new code is checked.
            binding.passwordTextInputLayout.error = null
            presenter.checkPassword(binding.password.text.toString())
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the attempt count and the fingerprint
        // prompt are refreshed when the user comes back to this screen.
        presenter.loadLeftAttempts()
        presenter.checkFingerprint()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun showFingerprintDialogOnResume(useFingerprint: Boolean) {
        // The tag lookup keeps a repeated resume from stacking a second fingerprint dialog over
        // one still shown.
        if (useFingerprint && childFragmentManager.findFragmentByTag("fingerprint_dialog") == null) {
            com.prirero.android.lock.event.fingerprint.FingerprintDialog.newInstance().show(childFragmentManager, "fingerprint_dialog")
        }
    }

    override fun disableFingerprintAuth() {
        // Looks up the dialog by the same tag; when none is shown, nothing happens.
        childFragmentManager.findFragmentByTag("fingerprint_dialog")?.let { (it as DialogFragment).dismiss() }
    }

    override fun hideView() {
        dismiss()
    }

    override fun showEventList() {
        dismiss()
        // Closes the lock dialog first, then goes to the event list through the activity's nav
        // host.
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.to_fragment_event_list)
    }

    override fun showError(message: String) {
        // The binding may already be null after onDestroyView; the message is then dropped.
        binding?.passwordTextInputLayout?.error = message
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShowLockFragment = ShowLockFragment()
    }
}
