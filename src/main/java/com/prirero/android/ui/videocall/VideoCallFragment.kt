/*
 * Runs the call screen around CallSupport's call manager. onViewCreated connects with the token,
 * api key and session id taken from the arguments, then feeds the view model's participant list to
 * a two-column grid: the active speaker adapter fills the first, full-width cell and tiles fill
 * the rest. The manager's publisher flow fills the corner preview, its call events go to
 * VideoCallFragmentSubscribeClosure1x3, and an unmute result from the back stack unmutes once.
 * Collectors run in the view's lifecycle scope, so they end with the view.
 */
package com.prirero.android.ui.videocall

import android.app.PictureInPictureParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.RumViewManagerScopeClosure2
import com.prirero.android.databinding.FragmentVideoCallBinding
import com.prirero.android.databinding.RowVideoCallSingleBinding
import com.vattenfall.prirero.R
import core.ActiveSpeakerAdapter
import core.ActiveSpeakerHost
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import o.CallSupport
import o.ParticipantTile
import o.SessionViewModel

/**
 * The call screen: connects the call's session, shows the active speaker (with oneself on top), this device's camera in
 * the corner and every participant as a tile of the grid (name, initials, video, muted mark), and carries the call's
 * buttons (mute, camera, participants list, hang up). A tap on the active speaker scrolls to the grid.
 */
class VideoCallFragment : Fragment(), ActiveSpeakerHost, ActiveSpeakerHost.Actions {

    override val actions: ActiveSpeakerHost.Actions get() = this

    /**
     * The factory lambda reads the three arguments only when viewModel is first used; each one
     * must be present, or the !! throws.
     */
    private val viewModel: SessionViewModel by ViewModelLazy(
        SessionViewModel::class,
        VideoCallFragmentSpecialInlinedViewModelsDefaultClosure2(VideoCallFragmentSpecialInlinedViewModelsDefaultClosure(this)),
        {
            val args = requireArguments()
            SessionViewModel.Factory(args.getString(ARG_TOKEN)!!, args.getString(ARG_API_KEY)!!, args.getString(ARG_SESSION_ID)!!)
        }
    )

    /**
     * Taken once when the fragment is built; mute state, publisher and stream states are read from
     * the manager, not kept here.
     */
    private val callManager = CallSupport.callManager()

    private var _binding: FragmentVideoCallBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws.
     */
    private val binding get() = _binding!!

    private val tiles = TileAdapter()
    private lateinit var activeSpeaker: ActiveSpeakerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVideoCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation and is given the application context, not the fragment's.
        callManager.connect(requireContext().applicationContext, viewModel.apiKey, viewModel.sessionId, viewModel.token)

        activeSpeaker = ActiveSpeakerAdapter(this)
        binding.videoCallRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Position 0 takes both of the two columns and every other position takes one, so
                // positions 1 and 2 share the second line of the grid.
                override fun getSpanSize(position: Int) = if (position == 0) 2 else 1
            }
        }
        binding.videoCallRecyclerView.adapter = ConcatAdapter(activeSpeaker, tiles)
        viewModel.eventLists.observe(viewLifecycleOwner) { list ->
            activeSpeaker.updateParticipants(list.filter { it.subscriber != null || it.position == 0 })
            tiles.submitList(list.filter { it.subscriber != null })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            callManager.publisher.collect { publisher ->
                binding.containerPip.videoContainer.removeAllViews()
                // A view can have only one parent, so it is removed from any earlier container
                // before it is added; a null publisher leaves the preview empty.
                publisher?.view?.let { v -> (v.parent as? ViewGroup)?.removeView(v); binding.containerPip.videoContainer.addView(v) }
                binding.containerPip.name.text = CallSupport.stringProvider().text("conversation_nav.details.you")
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            callManager.callEvents.collect(VideoCallFragmentSubscribeClosure1x3(this@VideoCallFragment))
        }
        // The unmute dialog's result comes back through this entry's saved state under
        // UNMUTE_ACTION.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<DialogResult>("UNMUTE_ACTION")
            ?.observe(viewLifecycleOwner) { result ->
                if (!result.handled) {
                    // The result is stored back as handled before acting on it, so when the
                    // LiveData delivers it again, for example to a recreated view, it does not
                    // unmute a second time.
                    findNavController().currentBackStackEntry?.savedStateHandle?.set("UNMUTE_ACTION", DialogResult.markHandled(result))
                    callManager.mute(false)
                    showMuteState()
                }
            }

        showMuteState()
        binding.fabMute.setOnClickListener {
            // Flips the manager's mute state, then updates the button from the manager.
            callManager.mute(!callManager.isMuted)
            showMuteState()
        }
        binding.fabDisableCamera.setOnClickListener {
            callManager.publisher.value?.let { publisher ->
                publisher.publishVideo = !publisher.publishVideo
                binding.fabDisableCamera.isSelected = !publisher.publishVideo
            }
        }
        binding.fabSwitchCamera.setOnClickListener { callManager.publisher.value?.cycleCamera() }
        binding.fabPaxList.setOnClickListener { findNavController().navigate(R.id.pax_list) }
        binding.fabPip.setOnClickListener { requireActivity().enterPictureInPictureMode(PictureInPictureParams.Builder().build()) }
        binding.fabHangUp.setOnClickListener { HangUpDialogFragment().show(childFragmentManager, "hang_up") }
    }

    private fun showMuteState() {
        binding.fabMute.isSelected = callManager.isMuted
        // The description names what a tap will do: unmute while muted, mute otherwise.
        binding.fabMute.contentDescription = CallSupport.stringProvider().text(if (callManager.isMuted) "video_calls.unmute" else "video_calls.mute")
    }

    override fun onSpeakerClicked() {
        // Position 1 is the first cell after the full-width first cell.
        binding.videoCallRecyclerView.smoothScrollToPosition(1)
    }

    fun showUnmuteDialog() {
        UnmuteDialogFragment().show(childFragmentManager, "unmute")
    }

    /** The host took this device out of the call: the call ends here. */
    fun showKickedOut() {
        Toast.makeText(requireContext(), CallSupport.stringProvider().text("video_calls.kicked_out"), Toast.LENGTH_LONG).show()
        // Launched on the manager's own scope and dispatcher rather than the view's, so the work
        // is not tied to this view's lifecycle while the activity finishes below.
        callManager.scope.launch(callManager.dispatcher, block = RumViewManagerScopeClosure2(callManager))
        // finishAndRemoveTask also takes the task out of the recent tasks list.
        requireActivity().finishAndRemoveTask()
    }

    fun showMuted() {
        showMuteState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the adapter lets the RecyclerView let go of its holders before the binding is
        // dropped.
        binding.videoCallRecyclerView.adapter = null
        _binding = null
    }

    /** A participant's tile: name, initials (while the video is off), the video and the muted mark. */
    private inner class TileAdapter : ListAdapter<ParticipantTile, TileHolder>(object : DiffUtil.ItemCallback<ParticipantTile>() {
        /**
         * Tiles are matched by equality alone, so a participant whose data changed counts as one
         * item removed and another added, not as an update.
         */
        override fun areItemsTheSame(oldItem: ParticipantTile, newItem: ParticipantTile) = oldItem == newItem
        override fun areContentsTheSame(oldItem: ParticipantTile, newItem: ParticipantTile) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TileHolder(RowVideoCallSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: TileHolder, position: Int) = holder.bind(getItem(position))
    }

    private inner class TileHolder(val row: RowVideoCallSingleBinding) : RecyclerView.ViewHolder(row.root) {
        /** The collectors of the participant this row shows now; a new bind stops them. */
        private var watchers = emptyList<Job>()

        fun bind(tile: ParticipantTile) {
            // A reused holder may still be collecting for its previous participant; cancelling
            // first stops those old flows from writing into this row.
            watchers.forEach { it.cancel() }
            row.name.text = tile.fullName
            // Initials are the first letter of each space-separated word, for example "Ada  Marie
            // Lo" gives "AML"; an empty name gives an empty string.
            row.shortName.text = tile.fullName.split(" ").filter { it.isNotEmpty() }.joinToString("") { it.take(1) }
            row.videoContainer.removeAllViews()
            // Without a subscriber the row shows only the name and initials, and no new collectors
            // start.
            val subscriber = tile.subscriber ?: return
            subscriber.view.let { v -> (v.parent as? ViewGroup)?.removeView(v); row.videoContainer.addView(v) }
            val state = callManager.streamStates[subscriber] ?: return
            // Both jobs run in the view's lifecycle scope, so destroying the view also stops them.
            watchers = listOf(viewLifecycleOwner.lifecycleScope.launch {
                state.audioEnabled.collect { on ->
                    row.name.setCompoundDrawablesRelativeWithIntrinsicBounds(if (on) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0)
                }
            }, viewLifecycleOwner.lifecycleScope.launch {
                // INVISIBLE rather than GONE while video is on, so the initials keep their space
                // in the layout.
                state.videoActive.collect { on -> row.shortName.visibility = if (on) View.INVISIBLE else View.VISIBLE }
            })
        }
    }

    companion object {
        const val ARG_TOKEN = "token"
        const val ARG_API_KEY = "api_key"
        const val ARG_SESSION_ID = "session_id"

        /**
         * Builds the arguments that the view model factory reads; all three must be set.
         */
        fun createArguments(token: String, apiKey: String, sessionId: String): Bundle =
            bundleOf(ARG_TOKEN to token, ARG_API_KEY to apiKey, ARG_SESSION_ID to sessionId)
    }
}
