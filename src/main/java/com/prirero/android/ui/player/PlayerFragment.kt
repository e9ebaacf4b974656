/*
 * Plays a url full screen through the shared player bridge: onCreateView binds the player view to
 * the bridge, starts the movie named in the arguments and, for feed videos, shows the volume
 * button that matches the mute state. onDestroyView stops the bridge and detaches the view before
 * dropping the binding. createArguments builds the bundle this fragment reads.
 */
package com.prirero.android.ui.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentFeedVideoFullscreenBinding
import common.PlayerBridgeProvider

/**
 * Plays one video full screen in the app's player session; feed videos get the mute toggle.
 */
class PlayerFragment : Fragment() {

    private var binding: FragmentFeedVideoFullscreenBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFeedVideoFullscreenBinding.inflate(inflater, container, false)
        this.binding = binding
        // The bridge comes from a provider; onDestroyView fetches it again in order to stop it.
        val session = PlayerBridgeProvider.getPlayerBridge()
        binding.pvFullScreen.setController(session)
        val showVolume = requireArguments().getBoolean(ARG_FEED_VIDEO)
        // For feed videos exactly one icon is visible, volumeOff while muted and volumeOn
        // otherwise; for other videos both stay gone.
        fun showMuted(muted: Boolean) {
            binding.volumeOff.visibility = if (showVolume && muted) View.VISIBLE else View.GONE
            binding.volumeOn.visibility = if (showVolume && !muted) View.VISIBLE else View.GONE
        }
        binding.volumeOn.setOnClickListener { session.isMuted = true; showMuted(true) }
        binding.volumeOff.setOnClickListener { session.isMuted = false; showMuted(false) }
        showMuted(session.isMuted)
        binding.progressBar.visibility = View.GONE
        // Without a url nothing is started.
        requireArguments().getString(ARG_URL)?.let { session.playMovie(it) }
        return binding.root
    }

    override fun onDestroyView() {
        // Playback is stopped before the controller is cleared, so it does not run on without a
        // view.
        PlayerBridgeProvider.getPlayerBridge().stop()
        binding?.pvFullScreen?.setController(null)
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"
        private const val ARG_FEED_VIDEO = "feed_video"

        @JvmStatic
        fun createArguments(url: String, title: String?, isFeedVideo: Boolean): Bundle =
            bundleOf(ARG_URL to url, ARG_TITLE to title, ARG_FEED_VIDEO to isFeedVideo)
    }
}
