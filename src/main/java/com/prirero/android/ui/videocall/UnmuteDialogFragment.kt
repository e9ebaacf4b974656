/*
 * Shows a dialog asking to unmute, with texts looked up by key from the CallSupport string
 * provider. Pressing unmute stores a new unhandled DialogResult under the key UNMUTE_ACTION in the
 * saved state of the navigation back stack's current entry, then dismisses, while cancel only
 * dismisses. The binding lives between onViewCreated and onDestroyView, and onStart sizes the
 * window to three quarters of the screen width.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallUnmuteBinding
import o.CallSupport

class UnmuteDialogFragment : DialogFragment(R.layout.dialog_video_call_unmute) {

    private var _binding: DialogVideoCallUnmuteBinding? = null
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogVideoCallUnmuteBinding.bind(view).also { binding ->
            val provider = CallSupport.stringProvider()
            binding.title.setText(provider.text("video_calls.unmute_modal.title"))
            binding.subtitle.setText(provider.text("video_calls.unmute_modal.hint"))
            binding.unmute.setText(provider.text("video_calls.unmute"))
            binding.cancel.setText(provider.text("video_calls.dismiss.cancel_action"))

            binding.unmute.setOnClickListener {
                // Each press stores a result with a new random id, so two presses give unequal
                // values because the id takes part in data class equality; with no current entry
                // nothing is stored, but the dialog still closes.
                findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
                    savedStateHandle.set("UNMUTE_ACTION", DialogResult())
                }
                dismiss()
            }
            binding.cancel.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()
            it.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unmute.setOnClickListener(null)
        binding.cancel.setOnClickListener(null)
        _binding = null
    }
}
