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
import androidx.compose.runtime.currentComposer
import o.LiveStreamViewModel
import o.SubmissionState

/**
 * One live stream: its player, Q&A, poll and reactions. Opening it starts watching the stream, leaving it stops
 * watching.
 */
class LiveStreamComposeFragment : Fragment() {

    lateinit var viewModel: LiveStreamViewModel
        private set

    val liveStreamId: String
        get() = requireArguments().getString(ARG_LIVE_STREAM_ID)!!

    val title: String?
        get() = requireArguments().getString(ARG_TITLE)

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
                // The screen's compiled composition root, handed this composition's composer
                LiveStreamComposeFragmentOnCreateViewClosure1x1x1(this@LiveStreamComposeFragment).invoke(currentComposer, 0)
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

/**
 * Whether the back press leaves the screen to something else: a successful third-party submission not yet handled
 * closes the screen itself on its way to the submission's url (LifecycleObserverImpl).
 */
internal fun LiveStreamViewModel.isExitRequired() = (submissionState.value as? SubmissionState.Success)?.handled == false

internal typealias `LiveStreamComposeFragment$onCreateView$1$1$1$onPrireRoUrl$1` = LiveStreamComposeFragmentOnCreateViewOnSpotMeUrlClosure1x1x1x1

internal val LiveStreamComposeFragmentOnCreateViewOnSpotMeUrlClosure1x1x1x1.INSTANCE get() = this
