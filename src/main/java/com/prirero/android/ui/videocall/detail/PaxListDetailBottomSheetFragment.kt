/*
 * Shows a bottom sheet that lists call participants in a RecyclerView, using an adapter built on
 * the same view model that supplies the list. onCreateView inflates the binding, and onViewCreated
 * sets up the adapter, the divider, the localized title and the close button, then observes the
 * participant list and the dismiss event. A dismiss event closes the sheet and then asks the
 * hosting activity for picture-in-picture, but only if that activity implements
 * PictureInPictureListener. onDestroyView removes the close listener and drops the binding.
 */
package com.prirero.android.ui.videocall.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirero.android.databinding.DialogVideoCallPaxListBinding
import com.vattenfall.prirero.R
import common.PictureInPictureListener
import o.CallSupport
import o.ConversationDetailsViewModel as PaxListViewModel
import o.Localizer
import o.PaxAdapter as PaxListAdapter
import o.RumViewManagerScope as VideoCallCoordinator

/**
 * Bottom sheet listing call participants; the coordinator defaults to the shared call manager so
 * the framework can recreate it with the no-argument constructor.
 */
class PaxListDetailBottomSheetFragment(
    private val coordinator: VideoCallCoordinator = CallSupport.callManager()
) : BottomSheetDialogFragment() {

    private val viewModel: PaxListViewModel by viewModels()

    private var _binding: DialogVideoCallPaxListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then, so
     * only use it while the view exists.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: PaxListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogVideoCallPaxListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter outlives the view, so when onViewCreated runs again after view recreation
        // the existing adapter and its submitted list are reused.
        if (!::adapter.isInitialized)
            adapter = PaxListAdapter(viewModel)

        binding.list.adapter = adapter

        // A divider is added only when the list has none, so dividers never stack; if the drawable
        // cannot be loaded, the default divider drawable stays.
        if (binding.list.itemDecorationCount == 0) {
            val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_line_pax_list)?.let { drawable ->
                itemDecoration.setDrawable(drawable)
            }
            binding.list.addItemDecoration(itemDecoration)
        }

        binding.title.let {
            it.text = Localizer["video_calls.labels.participants"]
        }

        binding.close.setOnClickListener {
            findNavController().navigateUp()
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // adapter is never fed once the binding is cleared.
        viewModel.participants.observe(viewLifecycleOwner) { paxList ->
            adapter.submitList(paxList)
        }

        // The sheet is dismissed first, and only then is picture-in-picture requested from the
        // activity.
        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismiss()
            enterPictureInPicture()
        }
    }

    private fun enterPictureInPicture() {
        val activity = activity as? PictureInPictureListener
        activity?.onPictureInPictureRequested()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This must run before _binding is set to null, because the binding getter throws once it
        // is null.
        binding.close.setOnClickListener(null)
        _binding = null
    }
}
