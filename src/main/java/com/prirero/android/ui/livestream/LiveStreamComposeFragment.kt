package com.prirero.android.ui.livestream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import o.LiveStreamContent
import o.LiveStreamViewModel

/**
 * One live stream: its player, Q&A, poll and reactions. Opening it starts watching the stream, leaving it stops
 * watching.
 */
class LiveStreamComposeFragment : Fragment() {

    lateinit var viewModel: LiveStreamViewModel
        private set

    val liveStreamId: String
        get() = requireArguments().getString(ARG_LIVE_STREAM_ID)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = LiveStreamViewModel()
        viewModel.setSessionId(liveStreamId)
        lifecycleScope.launch { viewModel.fetchInteraction() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiveStreamContent(
                    viewModel,
                    liveStreamId,
                    requireArguments().getString(ARG_TITLE),
                    LiveStreamComposeFragmentOnCreateViewActivityEnterPipModeClosure1x1x1x1(this@LiveStreamComposeFragment),
                    LiveStreamComposeFragmentOnCreateViewOnFinishClosure1x1x1x1(this@LiveStreamComposeFragment)
                )
            }
        }

    override fun onDestroy() {
        viewModel.dispose()
        super.onDestroy()
    }

    companion object {
        private const val ARG_LIVE_STREAM_ID = "live_stream_id"
        private const val ARG_TITLE = "title"

        @JvmStatic
        fun newInstance(liveStreamId: String, title: String?) = LiveStreamComposeFragment().apply {
            arguments = bundleOf(ARG_LIVE_STREAM_ID to liveStreamId, ARG_TITLE to title)
        }
    }
}
