/*
 * Shows a confirm dialog for leaving a video call, with its four texts looked up by key from the
 * CallSupport string provider. Hang up marks the call manager's session as not connected, launches
 * RumViewManagerScopeClosure2 on the manager's scope and dispatcher, then finishes and removes the
 * host activity's task, while stay only dismisses. The binding exists only between onViewCreated
 * and onDestroyView.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallHangUpBinding
import kotlinx.coroutines.launch
import o.CallSupport
import app.RumViewManagerScopeClosure2
import android.app.Activity as TaskFinisher

class HangUpDialogFragment : DialogFragment(R.layout.dialog_video_call_hang_up) {

    private var _binding: DialogVideoCallHangUpBinding? = null
    /**
     * Throws if read while _binding is null, outside the view's lifetime.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogVideoCallHangUpBinding.bind(view).also { binding ->
            val provider = CallSupport.stringProvider()
            binding.title.setText(provider.text("video_calls.dismiss.title"))
            binding.subtitle.setText(provider.text("video_calls.dismiss.message"))
            binding.hangUp.setText(provider.text("video_calls.dismiss.confirm_action"))
            binding.stay.setText(provider.text("video_calls.dismiss.cancel_action"))

            // If the host is not an Activity, a click does nothing at all.
            binding.hangUp.setOnClickListener {
                (activity as? TaskFinisher)?.let { finisher ->
                    val callManager = CallSupport.callManager()
                    callManager.sessionState.connected = false
                    callManager.scope.launch(callManager.dispatcher, block = RumViewManagerScopeClosure2(callManager))
                    finisher.finishAndRemoveTask()
                }
            }
            binding.stay.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Three quarters of the screen width, truncated: a 1080-pixel screen gives 810.
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()
            it.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.hangUp.setOnClickListener(null)
        binding.stay.setOnClickListener(null)
        _binding = null
    }
}
